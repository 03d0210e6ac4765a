package com.selbelor.utilities.buttonclass;

/*
 * Told which button the user touched
 */

public interface IButtonInterface {

	/**
	 * Called from IsButtonPointerPressed with the id given to the button's constructor.
	 */
	public void ButtonClickNotification(int aButtonId);

}
