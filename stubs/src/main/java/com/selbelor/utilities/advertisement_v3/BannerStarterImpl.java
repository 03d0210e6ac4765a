package com.selbelor.utilities.advertisement_v3;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * Stand-in for the advertisement SDK (advertisement_v3) the game was built with: it shows no ads. A full screen ad
 * goes straight on to the screen meant to follow it, once the display has done what it is doing (a screen asks for an
 * ad with itself to follow as it is being shown), and the exit ad (no next screen) ends the MIDlet. This is the free
 * build, so IsFullFile() is always false.
 */
public class BannerStarterImpl
{
	public static BannerStarterImpl mAdsHandler=new BannerStarterImpl();
	public static BannerStarterImpl mBannerAdsHandler=mAdsHandler;
	public static String mBlockFileName;
	public static Displayable vservDisplayable;

	public static boolean IsFullFile()
	{
		return false;
	}

	/**
	 * @param aNext the screen after the ad, or null to end the MIDlet
	 */
	public static void LaunchFullScreenAds(Displayable aNext)
	{
		if(aNext==null)
		{
			MMITMainMidlet.mMidlet.notifyDestroyed();
		}
		else
		{
			ShowAfterAd(aNext);
		}
	}

	public void StartFullScreenAdsSkipIfFull(Displayable aNext)
	{
		ShowAfterAd(aNext);
	}

	private static void ShowAfterAd(final Displayable aNext)
	{
		final Display display=MMITMainMidlet.GetDisplay();
		display.callSerially(new Runnable()
		{
			public void run()
			{
				if(display.getCurrent()!=aNext)
				{
					display.setCurrent(aNext);
				}
			}
		});
	}

	public boolean IsAdsClicked(int aX, int aY, boolean aTop, boolean aBottom)
	{
		return false;
	}

	public void DrawGraphics(Graphics g, boolean aTop, boolean aBottom, IBannerChangeCallback aCallback, int aX, int aY, Canvas aCanvas)
	{
	}

	public void vservAdReceived(Object aAdObject)
	{
	}

	public void vservAdFailed(Object aAdObject)
	{
	}

	public void inneractiveOnReceiveAd()
	{
	}

	public void inneractiveOnFailedToReceiveAd()
	{
	}

	public void inneractiveOnReceiveDefaultAd()
	{
	}
}
