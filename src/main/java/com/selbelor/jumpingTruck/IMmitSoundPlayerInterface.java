package com.selbelor.jumpingTruck;

/*
 * 
 * Interface through which the sound player tells that a sound has played to the end
 * 
 */

public interface IMmitSoundPlayerInterface {
	
	/**
	 * The game compares aPlayerNumber with the ids it passes to playSoundMP3.
	 */
	public void MMITSoundPlayCompleted( int aPlayerNumber );

}
