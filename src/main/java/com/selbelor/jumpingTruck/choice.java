/*
 * Lets the player pick one of two vehicles before a game. The press chooses the folder that `Car`
 * loads its sprites from, stores that box's corner for the highlight, and the release then shows
 * the game canvas. Images and the touch boxes are rebuilt on every `showNotify` and dropped on
 * `hideNotify`.
 */
package com.selbelor.jumpingTruck;

import com.selbelor.utilities.MMITMidlet.IExitNotifierInterface;
import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.advertisement_v3.BannerStarterImpl;
import com.selbelor.utilities.buttonclass.ButtonClass;
import com.selbelor.utilities.buttonclass.IButtonInterface;
import com.selbelor.utilities.rectangle.Rectangle;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class choice extends Canvas implements IButtonInterface
{
	private static final int BUTTON_ID_BACK=1;
	private ButtonClass mBack; // Back Button let's user to Get Back To The Mainmenu
	private Image mBackground;
	private Image mSelection;
	private boolean isPressed=false;
	private int Xcord=0;
	private int Ycord=0;
	private Rectangle mFirst;
	private Rectangle mSecond;
	private MainMIDlet mMidlet;
	
	/**
	 * `Car`'s constructor loads `mPath+"1.png"` to `"3.png"`, e.g. `"car2/2.png"`. So the choice
	 * must be set before a `Car` is built, and it stays `"car/"` if nothing is picked.
	 */
	public static String mPath="car/";
	
	protected void showNotify() {
		super.showNotify();
		mBack=new ButtonClass("button/backp1.png", "button/backps1.png", 1, 1, BUTTON_ID_BACK, this);
		mBack.SetCordinates(MMITMainMidlet.GetScreenWidth()-mBack.GetWidthOfImage()-2,MMITMainMidlet.GetScreenHeight()-mBack.GetHeightOfImage()-2);
		mBackground=MMITMainMidlet.loadImage("choice/selection.jpg");
		mSelection=MMITMainMidlet.loadImage("choice/button.png");
		mFirst=new Rectangle(13, 66,180, 208, false);
		mSecond=new Rectangle(210,66,386,208,false);
	}
	
	protected choice(MainMIDlet aMidlet) {
		setFullScreenMode(true);
		mMidlet=aMidlet;

		// The hardware back key goes through the same handler as the on-screen back button.
		MMITMainMidlet.SetBackCommand(this, new IExitNotifierInterface() {
			public void Exit() {
				ButtonClickNotification(BUTTON_ID_BACK);
			}
		});
	}

	protected void hideNotify() {
		super.hideNotify();
		mBackground=null;
		mSelection=null;
		mBack.ClearButton();
		System.gc();
	}
	
	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		if(!MMITMainMidlet.IsHardwareBackKeySupported())
		{
			// The back button is tested only when it is drawn. A hit returns early, so the same
			// tap cannot also pick a vehicle.
			if(mBack.IsButtonPointerPressed(x, y))
			{
				repaint();
				return;
			}
		}
		if(mFirst.contains(x, y))
		{
			isPressed=true;
			mPath="car/";
			Xcord=mFirst.GetX();
			Ycord=mFirst.GetY();
			
		}
		else if(mSecond.contains(x, y))
		{
			isPressed=true;
			mPath="car2/";
			Xcord=mSecond.GetX();
			Ycord=mSecond.GetY();
		}
		repaint();
		
		
	}
	protected void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);
		// A press outside both boxes leaves `isPressed` false, so its release does nothing.
		// Clearing the flag means the highlight is gone when this canvas shows again.
		if(isPressed)
		{
			isPressed=false;
			mMidlet.mDisplay.setCurrent(mMidlet.mGameCanvas);
		}
		
	}
	
	protected void paint(Graphics g) {
		g.drawImage(mBackground, 0, 0, 0);
		if(isPressed)
		{
			g.drawImage(mSelection, Xcord, Ycord,0);
		}
		if (!MMITMainMidlet.IsHardwareBackKeySupported()) {
			mBack.DrawButtons(g);
		}
	}
	public void ButtonClickNotification(int aButtonId) {
		
		switch (aButtonId) {
		case BUTTON_ID_BACK :
			BannerStarterImpl.mAdsHandler.StartFullScreenAdsSkipIfFull(MainMIDlet.mMaintMidletS.mMainMenu);
			
			break;

		default:
			break;
		}
		
	}

}
