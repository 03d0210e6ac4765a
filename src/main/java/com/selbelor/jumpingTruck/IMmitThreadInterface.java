package com.selbelor.jumpingTruck;

/*
 * 
 * Interface for background thread communication interface
 * 
 */

public interface IMmitThreadInterface {
	
	/**
	 * Receives the number of the background thread that is notifying.
	 */
	public void MMITThreadNotificationCallback( int aThreadNumber );

}
