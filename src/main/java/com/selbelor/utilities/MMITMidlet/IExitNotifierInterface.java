package com.selbelor.utilities.MMITMidlet;

/*
 * Told when the user asks to leave a screen with its back command
 */

public interface IExitNotifierInterface {

	/**
	 * Called for any command on a screen set up with SetBackCommand.
	 */
	public void Exit();

}
