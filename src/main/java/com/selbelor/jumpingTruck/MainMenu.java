package com.selbelor.jumpingTruck;

import com.selbelor.utilities.MMITMidlet.IExitNotifierInterface;
import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.advertisement_v3.BannerStarterImpl;
import com.selbelor.utilities.advertisement_v3.IBannerChangeCallback;
import com.selbelor.utilities.buttonclass.ButtonClass;
import com.selbelor.utilities.buttonclass.IButtonInterface;
import com.selbelor.utilities.canvas.AboutCanvas;
import com.selbelor.utilities.canvas.ShowAlert;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * Main menu display various button option for users
 */
public class MainMenu extends Canvas implements IButtonInterface {

	/**
	 * IDs run 1 to 8 in array order, so button i carries ID i+1 and loads menu/(i+1).png;
	 * ButtonClickNotification switches on these values.
	 */
	private final int BUTTON_ID_PLAY = 1;
	private final int BUTTON_ID_MORE_APPS = 2;
	private final int BUTTON_ID_ABOUT = 3;
	private final int BUTTON_ID_ADD = 4;
	private final int BUTTON_ID_SCORE = 5;
	private final int BUTTON_ID_HELP = 6;
	private final int BUTTON_ID_FACEBOOK = 7;
	private final int BUTTON_ID_EXIT = 8;

	private boolean isShowAds = false;

	/**
	 * Always 8 slots; showNotify fills all of them through LoadButton, and paint, touch and
	 * hideNotify then index every one.
	 */
	ButtonClass mMenuButton[] = new ButtonClass[8];

	Image mBackground=null; // Background Image
	private MainMIDlet mMidlet; // MAinMIDLET Class
	
	/**
	 * This is the constructor of the MainMenu Class
	 * @param aMidlet
	 * 
	 */

	protected MainMenu(MainMIDlet aMidlet) 
	{
		setFullScreenMode(true); // Set its Full Screen
		// mMidlet is set before the back listener below can call mMidlet.close().
		mMidlet = aMidlet; // Assigns the Reference of MainMIDlet

		//Setting the back key listener
		MMITMainMidlet.SetBackCommand(this, new IExitNotifierInterface() {
			public void Exit() {
				mMidlet.close();
			}
		});
	}
	/**
	 * This function Loads Button For Menu
	 * 
	 * 
	 */

	public void LoadButton() // Load Button Named as Menu Button
	{

		int xCordi = 0; // This will be the x axis of the image
		int yCordi = 0; // This will be the y axis of the image
		int margin = 5; // It can be used as padding or margin or any purpose

		int buttonId[] = { BUTTON_ID_PLAY, BUTTON_ID_MORE_APPS, BUTTON_ID_ABOUT, BUTTON_ID_ADD,
				BUTTON_ID_SCORE, BUTTON_ID_HELP, BUTTON_ID_FACEBOOK,
				BUTTON_ID_EXIT };

		for (int i = 0; i < 8; i++) // 8 is the number of Buttons 
		{
			// The ADD handler also opens the facebook page in the full file, matching this image.
			if (i == 3) // In the full file the button at index 3 shows the fb image
			{
				if (BannerStarterImpl.IsFullFile() == true) {
					mMenuButton[i] = new ButtonClass("menu/fb.png",
							"menu/fbs.png", 0, 0, buttonId[i], this); // FB Index is 3 so change image according to it
				} else {
					mMenuButton[i] = new ButtonClass("menu/" + (i + 1) + ".png", "menu/"
							+ (i + 1) + "s.png", 0, 0, buttonId[i], this);
				}
			} else if (i == 7 && MMITMainMidlet.IsHardwareBackKeySupported()) {
				// With a hardware back key the exit button's place shows rate us
				mMenuButton[i] = new ButtonClass("menu/rateus.png", "menu/rateusp.png",
						0, 0, buttonId[i], this);
			} else {
				mMenuButton[i] = new ButtonClass("menu/" + (i + 1) + ".png", "menu/"
						+ (i + 1) + "s.png", 0, 0, buttonId[i], this);  // Load the default image as mentioned in the string format 
			}

			// Fixed spots fit the 400x240 design size: play at 300,100, score at 295,140, more
			// apps at 295,180. Corner buttons use the image size; e.g. a 40x40 about image on
			// 400x240 lands at 355,195, leaving a 5 pixel margin.
			if (i == 0) {
				xCordi = 300;
				yCordi = 100;

			} else if (i <= 3) {
				if (i == 1) {
					xCordi = 295;
					yCordi = 180;
					
				} else if (i == 2) {
					xCordi = MMITMainMidlet.GetScreenWidth()
							- (mMenuButton[i].GetWidthOfImage() + margin);
					yCordi = MMITMainMidlet.GetScreenHeight()
							- (mMenuButton[i].GetHeightOfImage() + margin);
				} // i==3
				else {
					xCordi = MMITMainMidlet.GetScreenWidth()
							- mMenuButton[i].GetWidthOfImage();
					yCordi = 0;
				}
			} else {
				if (i == 4) {
					xCordi = 295;
					yCordi = 140;
				} else if (i == 5) {
					// Placed its own width plus 10 from the left, so with help and exit both 40
					// wide, help starts at 50, 5 pixels right of exit's edge at 45.
					xCordi = mMenuButton[i].GetWidthOfImage() + margin * 2;
					yCordi = MMITMainMidlet.GetScreenHeight()
							- mMenuButton[i].GetHeightOfImage() - margin;
				} else if (i == 6) {
					xCordi = 0;
					yCordi = 0;
				} else if (i == 7) {
					xCordi = margin;
					yCordi = MMITMainMidlet.GetScreenHeight()
							- mMenuButton[i].GetHeightOfImage() - margin;
				}

			}

			mMenuButton[i].SetCordinates(xCordi, yCordi);

		}
	}
	
	/**
	 * ShowNotify is the predefined function of Canvas
	 * 
	 * Whenever Canvas is visible will launch full screen ads if requested, loads the background image and set button coordinates
	 * 
	 */

	protected void showNotify() {
		super.showNotify();
		
		// About and Help set isShowAds, so coming back from them shows one full-screen ad; the
		// flag is cleared so later shows skip it.
		if(isShowAds==true)
		{
			BannerStarterImpl.mAdsHandler.StartFullScreenAdsSkipIfFull(this);
			isShowAds=false;
		}
		

		// Reloaded on every show because hideNotify drops the image and clears all buttons.
		mBackground = MMITMainMidlet.loadImage("menu/menu.jpg"); // Will load image for background
		
		
		

		LoadButton(); // Load the Buttons on the MainMenu Canvas as showNotify is predefined function of Canvas

	}
	/**
	 * 
	 * Whenever Canvas is hiding will make all the reference of image and buttons to null
	 * 
	 */

	protected void hideNotify() {
		super.hideNotify();

		mBackground = null;

		for (int i = 0; i < 8; i++)

		{
			mMenuButton[i].ClearButton(); // Clear the Each Button
		}
		System.gc(); // Call the garbage collector
	}

	/**
	 * PointerPressed is the predefined function of Canvas , Which will be used to handle the Touch or Pointer
	 * Function is called when user press the screen onto device
	 * 
	 */
	
	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);

		// In Case of Touch When Banner Ads is Displaying on screen
		
		if(BannerStarterImpl.mAdsHandler.IsAdsClicked(x, y, true, false)==true)
		{
			// A touch on the banner is taken by the ads and never reaches the buttons.
			return;
		}
	
		for (int j = 0; j < 8; j++)

		{
			// In the full file slot 6 is neither drawn nor touchable; facebook is reached through
			// slot 3 instead.
			if (j == 6) // if index =6 which can be Facebook
			{
				if (BannerStarterImpl.IsFullFile() == false) // if its not
																// full file
				{
					mMenuButton[j].IsButtonPointerPressed(x, y);
					repaint(); // Repaints the screen

				}
			} else {
				mMenuButton[j].IsButtonPointerPressed(x, y);	
				repaint(); // Repaints the screen

			}
		}
	
	}
	
	/**
	 * It is used for the Rendering of GUI and Drawing Purpose
	 * Function repsonsible to draw the * Buttons * Image * 
	 * 
	 */

	
	public void paint(Graphics g) {
		// Anchor 0 means TOP|LEFT; the background goes first, the buttons over it, and the banner
		// last on top.
		g.drawImage(mBackground, 0, 0, 0);

		for (int i = 0; i < 8; i++) {
			if (i == 6) // If its Facebook Button
			{
				if (BannerStarterImpl.IsFullFile() == false) // If its not Full
																// File
				{
					mMenuButton[i].DrawButtons(g);
				}
			} else {
				mMenuButton[i].DrawButtons(g);

			}
		}
		// Draws the banner ads and repaints when the banner changes
		
		BannerStarterImpl.mAdsHandler.DrawGraphics(g,true,false,new IBannerChangeCallback() {
			
			public void BannerChangedNotification(boolean mShowingAds) {
				repaint();
			}
		},50,15,this);

	}

	/**
	 * 
	 * ButtonClickNotification is the implementation of IButtonInterface
	 * 
	 */

	
	public void ButtonClickNotification(int aButtonId) {

		switch (aButtonId)   // The switch case Function will identify the id of button which is set during the button Creation 
		{
		case BUTTON_ID_PLAY:
			// mChoice is built once in startMainApp and reused here.
			mMidlet.mDisplay.setCurrent(mMidlet.mChoice); // Set the Choice Canvas
			

			break;
	
		case BUTTON_ID_MORE_APPS:
			MMITMainMidlet
					.LaunchBrowser("http://apps.example/moreapps/j2me/moreapps.aspx?client=100");
			break;

		case BUTTON_ID_ABOUT:
			isShowAds = true;
			AboutCanvas mAboutCanvas = new AboutCanvas("appicon.png", this);
			mAboutCanvas.setBackgroundColor(8051965);
			mMidlet.mDisplay.setCurrent(mAboutCanvas);
			break;
		case BUTTON_ID_ADD:
			if (BannerStarterImpl.IsFullFile() == true) {
				MMITMainMidlet
						.LaunchBrowser("https://www.facebook.com/pages/Example-Games/100000000000000");
			} else {
				MMITMainMidlet
						.LaunchBrowser("http://apps.example/buyapps/buyapps.aspx?id="
								+ BannerStarterImpl.mBlockFileName
								+ "&clientid=100&platform=j2me&adsstatus=1");
			}
			break;
		case BUTTON_ID_SCORE:
			MainMIDlet.IsShowScore=true;
			mMidlet.mDisplay.setCurrent(mMidlet.mScoreCanvas);
			break;
		case BUTTON_ID_HELP:
			isShowAds = true;
			ShowAlert.ShowHelp("Help", mhelpData, this);

			break;
		// open facebook page
		case BUTTON_ID_FACEBOOK:
			MMITMainMidlet.LaunchBrowser("https://www.facebook.com/pages/Example-Games/100000000000000");
			break;
		// exit from app, or open the rate-us page when a hardware back key exists
		case BUTTON_ID_EXIT:
			// Follows LoadButton: with a hardware back key slot 7 shows the rate-us image, so this
			// opens that page instead of exiting.
			if (!MMITMainMidlet.IsHardwareBackKeySupported()) {
				mMidlet.close(); // Exit From the Game			
			} else {
				MMITMainMidlet
						.LaunchBrowser("http://www.apps.example/moreapps/rateus/mmit_rate_us.aspx?id="
								+ BannerStarterImpl.mBlockFileName
								+ "&clientid=100&platform=j2me&adsstatus=1");
			}
			break;
		default:
			break;
		}

	}

	private String mhelpData = "Tap screen to start the game.\n"
			+ "On seeing the arrow tap screen to jump the bike to avoid collision.\n"
			+ "Fuel tank icon will refill the bike tank.\n"
			+ "Boost up icon will allow the bike to jump by itself."; // Help Data For This Game

}
