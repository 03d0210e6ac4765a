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
	public SubmitScore mSubmitScore ;
	
	public Display mDisplay ;

	public MainMenu mMainMenu ;
	
	public SoundCheck mSoundCheck ;
	
	public MainGameCanvas mGameCanvas ;
	
	private SplashScreenView mSplashScreenView ;

	public static MainMIDlet mMaintMidletS ;
	
	public ScoreCanvas mScoreCanvas ;
	
	public static int GameScore ;
	
	public static int GameCoin = 0;
	
	public static boolean IsShowScore = true ;
	
	public static boolean IsGameInitialized = false ;
	
	public static String GameCode = "SkaterBoy";

	public void startApp() throws MIDletStateChangeException 
	{
		mMaintMidletS = this ;
		
		mDisplay = Display.getDisplay( this ) ;
		
		ButtonClass.SetSoundStatus(false);
		
		String BLOCK_FILE = "SkaterBoy_J2me";
		
		MMITMainMidlet.InitializeMMITMidlet(320, 240, this, mDisplay, BLOCK_FILE);
		
		startMainApp();
	}
	
	public void constructorMainApp()
	{
		
	}

	public void pauseApp() 
	{
		
	}


	public void destroyApp( boolean unconditional ) throws MIDletStateChangeException 
	{
		
	}
	
	public void StartSplashScreen()
	{
		mSplashScreenView = new SplashScreenView( 3000 );
		
		BannerStarterImpl.LaunchFullScreenAds( mSplashScreenView );
	}
	
	public void StartMainMenu()
	{
		if( mMainMenu != null )
		{
			mMainMenu = null;
		}
		
		mSubmitScore = new SubmitScore();
		
		mMainMenu = new MainMenu( this );	
		
		mDisplay.setCurrent( mMainMenu );
	}
	
	public void StartSoundCheck()
	{
		if( mSoundCheck != null )
		{
			mSoundCheck = null;
		}
		
		mSoundCheck = new SoundCheck();
		
		mDisplay.setCurrent( mSoundCheck );
	}
	
	public void close()
	{
		MMITExit(false);
	}

	public void vservAdReceived(Object aObject) {
		
		BannerStarterImpl.mBannerAdsHandler.vservAdReceived(aObject);
		
	}

	public void vservAdFailed(Object aObject) {
		
		BannerStarterImpl.mBannerAdsHandler.vservAdFailed(aObject);
		
	}

	public void inneractiveOnReceiveAd() 
	{
		BannerStarterImpl.mAdsHandler.inneractiveOnReceiveAd();
		
	}

	public void inneractiveOnClickAd() 
	{
		
	}

	public void inneractiveOnFailedToReceiveAd() 
	{
		BannerStarterImpl.mAdsHandler.inneractiveOnFailedToReceiveAd();
	}

	public void inneractiveOnSkipAd() 
	{
		
	}

	public void inneractiveOnReceiveDefaultAd() 
	{
		BannerStarterImpl.mAdsHandler.inneractiveOnReceiveDefaultAd();
	}
	
	public void startMainApp()
	{
		mMainMenu = new MainMenu( this );	
		
		mGameCanvas = new MainGameCanvas();
		
		mScoreCanvas = new ScoreCanvas( this );
		
		StartSplashScreen();
	}
	
	public void resumeMainApp()
	{
		Display.getDisplay( this ).setCurrent( BannerStarterImpl.vservDisplayable );
	}
	
	public void LaunchAdsProvider1( int aPosition , Canvas mCanvas )
	{
		String temp = null;
		
		if( aPosition == 1 ) {
			
			temp = "start" ;
			
		} else if( aPosition == 2 ) {
			
			BannerStarterImpl.vservDisplayable = mCanvas;
			
			temp = "mid" ;
		}
		else
		{
			try {
				
				destroyApp( true );
				
			} catch (MIDletStateChangeException e) {
				
				e.printStackTrace();
			}
			
			temp = "end";
		}

		Hashtable vservConfigTableAd = new Hashtable();
		
		if (temp == "start") {
			
			vservConfigTableAd.put("viewMandatory", "true");
			
		} 

		vservConfigTableAd.put("zoneId", "9065");
		
		vservConfigTableAd.put("showAt", temp);
		
	}
	
	public void MMITExit( boolean aDirectExit )
	{
		BannerStarterImpl.LaunchFullScreenAds(null);
	}

}
