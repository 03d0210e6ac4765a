package com.selbelor.utilities.advertisement_v3;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Stand-in for the advertisement SDK's short promo: there is no promo to draw or touch, and no browser it opened.
 */
public class ShortPromo
{
	public static Object mUcBrowser=null;

	public static void paint(int aX, int aY, int aWidth, int aHeight, Graphics g, Canvas aCanvas)
	{
	}

	public static boolean pointerPressed(int aX, int aY)
	{
		return false;
	}
}
