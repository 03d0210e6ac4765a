package com.nokia.mid.ui;

/**
 * Stand-in for the Nokia UI API's DeviceControl of the phone. The emulator has no backlight to keep on, so
 * there is nothing to do.
 */
public class DeviceControl
{
	/**
	 * This does nothing here, unlike Nokia's DeviceControl, which sets the lights.
	 */
	public static void setLights(int aNumber, int aLevel)
	{
	}
}
