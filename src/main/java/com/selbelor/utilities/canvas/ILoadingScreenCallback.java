package com.selbelor.utilities.canvas;

/*
 * Gets the body of the page a loading screen fetched, or "" when the request failed
 */

public interface ILoadingScreenCallback {

	/**
	 * Called once per handler, possibly off the display's event thread.
	 */
	public void LoadingCanvasCallback(String aData);

}
