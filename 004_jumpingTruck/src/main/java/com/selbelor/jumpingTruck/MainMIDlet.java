package com.selbelor.jumpingTruck;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.advertisement_v3.BannerStarterImpl;
import com.selbelor.utilities.buttonclass.ButtonClass;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class MainMIDlet extends MIDlet {

    // Game related variables
    public Display mDisplay;
    public SubmitScore mSubmitScore;  
    public MainMenu mMainMenu;
    public SoundCheck mSoundCheck;
    public MainGameCanvas mGameCanvas;     
    private SplashScreenView mSplashScreenView;
    public static MainMIDlet mMaintMidletS; 

    public ScoreCanvas mScoreCanvas;
    public static int GameScore;
    public static int GameCoin = 0;
    public static boolean IsShowScore = true;
    
    public static boolean IsGameInitialized=false;
    public static String GameCode = "DelhiDtcAttack";

    public void startApp() throws MIDletStateChangeException {
          

        mMaintMidletS = this;

        mDisplay = Display.getDisplay(this);

        ButtonClass.SetSoundStatus(false);
        
        String BLOCK_FILE = "DelhiDtcAttack_J2me";
        MMITMainMidlet.InitializeMMITMidlet(320, 240, this, mDisplay, BLOCK_FILE); 

        startMainApp();
        
       

    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
     

    }
  
    public void StartSplashScreen() {
        mSplashScreenView = new SplashScreenView(3000);
         BannerStarterImpl.LaunchFullScreenAds(mSplashScreenView);
    }
    public void StartMainMenu() {
        if (mMainMenu != null) {
            mMainMenu = null;
        }
        mSubmitScore = new SubmitScore();
        mMainMenu = new MainMenu(this);
        mDisplay.setCurrent(mMainMenu);
    }

    public void StartSoundCheck() {
        if (mSoundCheck != null) {
            mSoundCheck = null;
        }
        mSoundCheck = new SoundCheck();
        mDisplay.setCurrent(mSoundCheck);
    }

    public void close() {
        MMITExit(false);
    }

    public void vservAdReceived(Object o) {
        BannerStarterImpl.mBannerAdsHandler.vservAdReceived(o);
    }

    public void vservAdFailed(Object o) {
        BannerStarterImpl.mBannerAdsHandler.vservAdFailed(o);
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

    public void constructorMainApp(){
        
    }
     public void startMainApp(){
        mMainMenu = new MainMenu(this);
        mGameCanvas = new MainGameCanvas();
        mScoreCanvas = new ScoreCanvas(this);
        StartSplashScreen();
    }
    public void resumeMainApp() {
        Display.getDisplay(this).setCurrent(BannerStarterImpl.vservDisplayable);
    }
    
    public void LaunchAdsProvider1(int aPosition, Canvas mCanvas) {

        String position = null;
        if (aPosition == 1) {
            position = "start";
        } else if (aPosition == 2) {
            BannerStarterImpl.vservDisplayable = mCanvas;
            position = "mid";
        } else {
            try {
                destroyApp(true);
            } catch (MIDletStateChangeException ex) {
                ex.printStackTrace();
            }
            position = "end";
        } 

        Hashtable vservConfigTableAd = new Hashtable();
        if (position == "start") {
            vservConfigTableAd.put("viewMandatory", "true");
        }
        vservConfigTableAd.put("zoneId", "YOUR_ZONE_ID");
        vservConfigTableAd.put("showAt", position);
        
    }

    
    public void MMITExit(boolean aDirectExit) {
        BannerStarterImpl.LaunchFullScreenAds(null);
    }
  
  

}
