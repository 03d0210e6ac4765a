package com.selbelor.utilities.tools;

import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps values by name in the record store, so that they survive a restart
 */
public class FileHandler
{
	/**
	 * @return the value kept under the key, or the default when there is none
	 */
	public static synchronized String ReadData(String aKey, String aDefault)
	{
		try
		{
			// false: an absent store throws RecordStoreNotFoundException, a RecordStoreException,
			// and the default is returned.
			RecordStore store=RecordStore.openRecordStore(aKey, false);
			try
			{
				if(store.getNumRecords()>0)
				{
					// One store per key, holding at most one record. The first record id is 1.
					return new String(store.getRecord(1), "UTF-8");
				}
			}
			finally
			{
				// Runs on return too, so every open is matched by a close.
				store.closeRecordStore();
			}
		}
		catch(RecordStoreException ex) // nothing kept under this key yet
		{
		}
		catch(IOException ex)
		{
		}
		return aDefault;
	}

	public static synchronized void WriteData(String aKey, String aValue)
	{
		try
		{
			RecordStore store=RecordStore.openRecordStore(aKey, true);
			try
			{
				byte[] data=aValue.getBytes("UTF-8");
				// The first write adds record 1 and later writes overwrite it.
				if(store.getNumRecords()==0)
				{
					store.addRecord(data, 0, data.length);
				}
				else
				{
					store.setRecord(1, data, 0, data.length);
				}
			}
			finally
			{
				store.closeRecordStore();
			}
		}
		catch(RecordStoreException ex)
		{
			ex.printStackTrace();
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
	}
}
