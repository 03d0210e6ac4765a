package com.selbelor.jumpingTruck;

/*
 *  
 *  MMITThread class perform independent work on the background which is used to run anyWork in the background.
 *  using the call back method to notify the thread has updated
 *
 */

public class MMITThread extends Thread {
	
	/**
	 * Volatile so StopThread from another thread ends the loop; the current callback and sleep
	 * still finish first.
	 */
	private volatile boolean mThreadLoop;
	
	private IMmitThreadInterface mCallbak;
	
	private int mSleeptime ;
	
	private int mThreadNumber ;
	
	public MMITThread( IMmitThreadInterface aNotifier , int aNumber ) {
		
		mCallbak = aNotifier;
		
		mThreadLoop = true;
		
		mThreadNumber = aNumber;
		
	}
	
	public void StartThread( int aSleepTime )
	{
		mSleeptime = aSleepTime;
		
		start();
	}

	public void SetSleepTime( int aSleepTime )
	{
		mSleeptime = aSleepTime ;
	}
	
	public void StopThread() 
	{
		mThreadLoop = false;
	}
	
	public void run() {
	
		// Calls back first, then sleeps, so a start fires at once; a new sleep time applies from
		// the next sleep. An interrupt only ends that sleep early.
		while ( mThreadLoop ) 
		{
			if (mCallbak != null) 
			{
				mCallbak.MMITThreadNotificationCallback(mThreadNumber);
			}
			try {
				
				Thread.sleep(  mSleeptime  );
				
			} catch ( InterruptedException ex ) {
				
				ex.printStackTrace();

			}
		}
	}

}
