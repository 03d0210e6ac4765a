package com.selbelor.utilities.MMITMidlet;

import com.selbelor.utilities.advertisement_v3.BannerStarterImpl;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The MMIT services a game starts with: the size it is designed for, its display, its images,
 * the browser and the back key
 */
public class MMITMainMidlet
{
	/**
	 * Set by InitializeMMITMidlet; until then the getters return null or 0.
	 */
	public static MIDlet mMidlet;
	private static Display mDisplay;
	private static int mScreenWidth;
	private static int mScreenHeight;

	/**
	 * Keeps the design size, the MIDlet and its display, and hands the block file name to the ads
	 */
	public static void InitializeMMITMidlet(int aWidth, int aHeight, MIDlet aMidlet, Display aDisplay, String aBlockFileName)
	{
		// This is the size the caller designs for, not one measured from the device. Layout code
		// positions against it.
		mScreenWidth=aWidth;
		mScreenHeight=aHeight;
		mMidlet=aMidlet;
		mDisplay=aDisplay;
		BannerStarterImpl.mBlockFileName=aBlockFileName;
	}

	public static int GetScreenWidth()
	{
		return mScreenWidth;
	}

	public static int GetScreenHeight()
	{
		return mScreenHeight;
	}

	public static Display GetDisplay()
	{
		return mDisplay;
	}

	/**
	 * Loads an image of the game's resources
	 * 
	 * @param aPath path under /res/
	 * 
	 * @return the image, or null when there is none
	 */
	public static Image loadImage(String aPath)
	{
		try
		{
			// "/res/" is prefixed, so "gameImage/x.png" loads "/res/gameImage/x.png". A missing
			// image gives null, which callers then draw.
			return Image.createImage("/res/"+aPath);
		}
		catch(IOException ex)
		{
			return null;
		}
	}

	/**
	 * Asks the device to open the page
	 */
	public static void LaunchBrowser(String aUrl)
	{
		try
		{
			// If no handler is found, the stack trace is printed and nothing else happens.
			mMidlet.platformRequest(aUrl);
		}
		catch(ConnectionNotFoundException ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * The device reports a hardware back key with the system property com.selbelor.hardwareBackKey=true
	 */
	public static boolean IsHardwareBackKeySupported()
	{
		// An absent property counts as no hardware back key.
		return "true".equals(System.getProperty("com.selbelor.hardwareBackKey"));
	}

	/**
	 * Gives the screen a back command that tells the notifier
	 */
	public static void SetBackCommand(Displayable aDisplayable, final IExitNotifierInterface aNotifier)
	{
		// setCommandListener replaces the screen's earlier listener. Every command on it then
		// calls Exit, not only Back.
		aDisplayable.addCommand(new Command("Back", Command.BACK, 1));
		aDisplayable.setCommandListener(new CommandListener()
		{
			public void commandAction(Command aCommand, Displayable aScreen)
			{
				aNotifier.Exit();
			}
		});
	}
}
