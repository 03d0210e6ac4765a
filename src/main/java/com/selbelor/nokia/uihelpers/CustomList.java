package com.selbelor.nokia.uihelpers;

import javax.microedition.lcdui.Display;

/**
 * Helpers for custom drawn lists
 */
public class CustomList
{
	/**
	 * @return the list colours of the device's theme: background, text and row border
	 */
	public static int[] createTheme(Display aDisplay)
	{
		// Order: background, text, border, at indices 0, 1 and 2, each an 0xRRGGBB colour.
		return new int[] {aDisplay.getColor(Display.COLOR_BACKGROUND), aDisplay.getColor(Display.COLOR_FOREGROUND),
				aDisplay.getColor(Display.COLOR_BORDER)};
	}
}
