package com.selbelor.utilities.advertisement_v3;

/**
 * Stand-in for the advertisement SDK's banner callback: told when the banner changes, so the screen repaints.
 */
public interface IBannerChangeCallback
{
	public void BannerChangedNotification(boolean aShowingAds);
}
