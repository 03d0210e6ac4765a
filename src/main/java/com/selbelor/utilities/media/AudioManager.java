package com.selbelor.utilities.media;

/**
 * The one audio manager of the MIDlet. The splash screen plays no sample through it, so stopAll has none to stop
 */
public class AudioManager
{
	private static AudioManager mInstance;

	/**
	 * aCallback is not kept. Every call returns the instance the first call made.
	 */
	public static AudioManager getInstance(IAudioManagerCallback aCallback)
	{
		if(mInstance==null)
		{
			mInstance=new AudioManager();
		}
		return mInstance;
	}

	public void stopAll()
	{
	}
}
