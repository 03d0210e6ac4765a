package com.selbelor.jumpingTruck;

//--- callbak for the loading screen load the game

public interface LoadingFlagCallBack {
	
	/**
	 * The loading screen passes a Flag string, and implementers decide what each value does.
	 */
	public void LoadFlag( String Flag );

}
