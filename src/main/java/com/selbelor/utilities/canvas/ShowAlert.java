package com.selbelor.utilities.canvas;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Displayable;

/**
 * Alerts the game shows
 */
public class ShowAlert
{
	/**
	 * Shows the text until the user dismisses it, then the next screen
	 */
	public static void ShowHelp(String aTitle, String aText, Displayable aNext)
	{
		Alert alert=new Alert(aTitle, aText, null, AlertType.INFO);
		// With FOREVER the alert stays until the user dismisses it.
		alert.setTimeout(Alert.FOREVER);
		// aNext shows after dismissal; MIDP rejects an Alert here.
		MMITMainMidlet.GetDisplay().setCurrent(alert, aNext);
	}
}
