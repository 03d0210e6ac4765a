/*
 * Full-screen start-up prompt that draws a menu background, a centred popup and two image buttons,
 * and stores the player's sound choice in the static isSoundPlay flag before moving to the main
 * menu. Images and buttons are built in showNotify and released in hideNotify, so paint and
 * pointerPressed rely on the canvas being shown first. Button presses come back through
 * ButtonClickNotification, keyed by the ids 1 and 2 given to the buttons.
 */
package com.selbelor.jumpingTruck;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.advertisement_v3.BannerStarterImpl;
import com.selbelor.utilities.advertisement_v3.IBannerChangeCallback;
import com.selbelor.utilities.buttonclass.ButtonClass;
import com.selbelor.utilities.buttonclass.IButtonInterface;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SoundCheck extends Canvas implements IButtonInterface
{
	private Image 		mBackgroundImage;
	private Image 		mPopupImage;
	private ButtonClass mYesButton;
	private ButtonClass mNoButton;
	
	/**
	 * Static, so the choice outlives this canvas; it stays false until button id 1 is pressed.
	 */
	public static  boolean isSoundPlay=false;
	
	public SoundCheck()
	{
		setFullScreenMode(true);
	}
	
	protected void showNotify() 
	{
		super.showNotify();
				
		ButtonClass.SetSoundStatus(false);
		
		mBackgroundImage = MMITMainMidlet.loadImage("menu/menu.jpg");
		
		mPopupImage = MMITMainMidlet.loadImage("gameImage/popup.png");
		
		mYesButton = new ButtonClass("gameImage/1.png","gameImage/1s.png", 0, 0, 1, this);
		
		mNoButton = new ButtonClass("gameImage/2.png", "gameImage/2s.png",0, 0, 2, this);
		
		mYesButton.SetCordinates(120, 170);
		
		mNoButton.SetCordinates(230, 170);
	}
	
	protected void pointerPressed(int x, int y) 
	{
		super.pointerPressed(x, y);
		
		BannerStarterImpl.mAdsHandler.IsAdsClicked(x, y, true, false);
		
		mYesButton.IsButtonPointerPressed(x, y);
		
		mNoButton.IsButtonPointerPressed(x, y);
		
		repaint();
	}
	
	protected void hideNotify() 
	{
		super.hideNotify();
		
		mBackgroundImage=null;
		
		mPopupImage=null;
		
		mYesButton.ClearButton();
		
		mNoButton.ClearButton();
	}
	
	/**
	 * Id 1 turns sound on and id 2 turns it off; any other id leaves the flag unchanged, and every
	 * id still opens the main menu.
	 */
	public void ButtonClickNotification(int id) 
	{
		switch (id) 
		{
		case 1: // sound on
			
			SoundCheck.isSoundPlay=true;

			break;
		case 2: // sound off

			SoundCheck.isSoundPlay=false;

			break;

		default:
			break;
		}
		
		MainMIDlet.mMaintMidletS.StartMainMenu();
	}
	
	protected void paint(Graphics g) 
	{
		g.drawImage(mBackgroundImage, 0, 0, 0);
		
		// Centres the popup horizontally: a 360-wide screen and a 240-wide popup give x = 60.
		g.drawImage(mPopupImage, (MMITMainMidlet.GetScreenWidth()-mPopupImage.getWidth())/2, 90, 0);
		
		mYesButton.DrawButtons(g);
		
		mNoButton.DrawButtons(g);
		
		BannerStarterImpl.mAdsHandler.DrawGraphics(g,true, false,new IBannerChangeCallback()
		{
			public void BannerChangedNotification(boolean mShowingAds) 
			{
				repaint();
			}
		}
		,70,18,this);
	}
}
