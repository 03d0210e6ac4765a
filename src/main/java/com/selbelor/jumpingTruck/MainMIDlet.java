package com.selbelor.jumpingTruck;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.advertisement_v3.BannerStarterImpl;
import com.selbelor.utilities.buttonclass.ButtonClass;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class MainMIDlet extends MIDlet
{
	// Game related variables
	public SubmitScore mSubmitScore;
	public Display mDisplay; // Display
	public MainMenu mMainMenu;
	public SoundCheck mSoundCheck;
	public MainGameCanvas mGameCanvas;
	public choice mChoice;
	private SplashScreenView mSplashScreenView; // public Class to show splash screen
	public static MainMIDlet mMaintMidletS; // This is static variable that holds Insatnce of MainMidlet class throughout the program
	public ScoreCanvas mScoreCanvas;
	public static int GameScore; // Game Score
	public static int GameCoin=0; // Initially Game Coin Counter is set to Zero
	public static boolean IsShowScore=true; // True to Show Score
	public static boolean IsGameInitialized=false;
	
	public static String GameCode="GirlsStuntRider"; // Game Code
	
	@Override
	public void startApp() throws MIDletStateChangeException // Midlet start 
	{
		if(mDisplay!=null) // resumed after pauseApp: the game goes on where it stood
		{
			return;
		}
		// Sound starts off on every fresh launch; a resume returns above this and keeps the
		// player's choice.
		ButtonClass.SetSoundStatus(false);
		mMaintMidletS=this; // Assign the Reference of MainMidlet class
		mDisplay=Display.getDisplay(this); // Get the Display of this MIDlet
		
		String BLOCK_FILE="GirlsStuntRider_J2me"; // block file name of this game

		// Needs mDisplay already set, and runs before startMainApp because the MainMenu
		// constructor registers its back key through MMITMainMidlet.
		MMITMainMidlet.InitializeMMITMidlet(400,240,this,mDisplay,BLOCK_FILE); // This is to Intialize the MMIT Services
		startMainApp(); // Just For Loading The Graphic or UI And Used For Design Purpose
	}

	@Override
	public void pauseApp() {
	}

	@Override
	public void destroyApp(boolean unconditional)
			throws MIDletStateChangeException {
	}
	
	/**
	 * This Function is called To Show SplashScreen
	 * 
	 * 
	 */
	
	public void StartSplashScreen()
	{
		mSplashScreenView=new SplashScreenView(3000);
		BannerStarterImpl.LaunchFullScreenAds(mSplashScreenView); // Launch full Screen ads using MMIT Services
	}
	
	/**
	 * Creates and shows the Main Menu
	 */
	public void StartMainMenu()
	{
		// A fresh SubmitScore and MainMenu are built on every call, replacing the menu made in
		// startMainApp.
		if(mMainMenu!=null)
		{
			mMainMenu=null;
		}
		mSubmitScore=new SubmitScore();
		mMainMenu=new MainMenu(this);
		mDisplay.setCurrent(mMainMenu);
	}
	
	/**
	 * Creates and shows the sound settings canvas
	 */
	
	public void StartSoundCheck()
	{
		if(mSoundCheck!=null)
		{
			mSoundCheck=null;
		}
		mSoundCheck=new SoundCheck();
		mDisplay.setCurrent(mSoundCheck);
	}
	
	/**
	 * Exits the game
	 * 
	 */
	
	public void close()
	{
		MMITExit(false);
	}

	/**
	 * Ad notifications forwarded to the ads handlers
	 * 
	 */
	public void vservAdReceived(Object aAdObject) {
		BannerStarterImpl.mBannerAdsHandler.vservAdReceived(aAdObject);
	}
	
	
	public void vservAdFailed(Object aAdObject) {
		BannerStarterImpl.mBannerAdsHandler.vservAdFailed(aAdObject);
	}
	
	public void inneractiveOnReceiveAd() {
		BannerStarterImpl.mAdsHandler.inneractiveOnReceiveAd();
	}

	public void inneractiveOnFailedToReceiveAd() {
		BannerStarterImpl.mAdsHandler.inneractiveOnFailedToReceiveAd();
	}

	public void inneractiveOnClickAd() {
		
	}
	
		
	public void inneractiveOnSkipAd() {
	}

	public void inneractiveOnReceiveDefaultAd() {
		BannerStarterImpl.mAdsHandler.inneractiveOnReceiveDefaultAd();
	}

	public void constructorMainApp() { // Nothing To Do Here
	}

	/**
	 * Builds every shared screen once; later code only switches to them, e.g. MainMenu shows
	 * mChoice and mScoreCanvas. The splash starts last, after all of them exist.
	 */
	public void startMainApp() // Launch the UI Of whole Game
	{
		mMainMenu=new MainMenu(this); // Loads the MainMenu
		mGameCanvas=new MainGameCanvas(); // Loads the Game Canvas
		mScoreCanvas=new ScoreCanvas(this); // Loads the High Score Canvas
		mChoice=new choice(this); // Loads the Choice Canvas
		
		StartSplashScreen();
	}

	public void resumeMainApp()
	{
		Display display = Display.getDisplay(this);
		// Shows the canvas stored by LaunchAdsProvider1 for a mid ad; before any such call it is
		// whatever BannerStarterImpl holds.
		display.setCurrent(BannerStarterImpl.vservDisplayable);
	}

	
	
	
	public void LaunchAdsProvider1(int AdsNumber, Canvas displayable) {
			  
		// 1 maps to start, 2 to mid and stores the canvas for resumeMainApp, and any other value
		// to end after calling destroyApp.
		String showAds = null;
		if (AdsNumber == 1) {
			showAds = "start";
		} else if (AdsNumber == 2) {
			BannerStarterImpl.vservDisplayable = displayable;
			
			showAds = "mid";
		} else {
			try {
				destroyApp(true);
			} catch (MIDletStateChangeException ex) {
			    ex.printStackTrace();
			}
			showAds = "end";
		}
		Hashtable config = new Hashtable();
		
		if(showAds == "start") {
		    config.put("viewMandatory", "true");
		}
		config.put("zoneId", "9065");
		config.put("showAt",showAds);
	    
	}
	
	/**
	 * Exits the game through the full screen ads
	 * 
	 */
	
	
	
	
	public void MMITExit(boolean aDirectExit)
	{
		// Exit goes through the full-screen ads with null in place of a screen; aDirectExit does
		// not change this.
		BannerStarterImpl.LaunchFullScreenAds(null);
	}
	
	
}
