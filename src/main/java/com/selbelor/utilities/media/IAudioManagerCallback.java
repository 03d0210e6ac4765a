package com.selbelor.utilities.media;

/*
 * Told when the audio manager's player has played its sample to the end
 */

public interface IAudioManagerCallback {

	/**
	 * Gets the number of the player whose sample ended.
	 */
	public void AudioManagerCompleted(int aPlayerNumber);

}
