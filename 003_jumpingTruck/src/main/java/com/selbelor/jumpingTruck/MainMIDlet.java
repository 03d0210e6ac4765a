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

    public SubmitScore mSubmitScore;
    public Display mDisplay;
    public MainMenu mMainMenu;
    public SoundCheck mSoundCheck;
    public MainGameCanvas mGameCanvas;
    public choice mChoice;
    private SplashScreenView mSplashScreenView;
    public static MainMIDlet mMaintMidletS;
    public ScoreCanvas mScoreCanvas;
    public static int GameScore, GameCoin = 0;
    public static boolean IsShowScore = true, IsGameInitialized = false;
    public static String GameCode = "GirlsStuntRider";

    public void startApp() throws MIDletStateChangeException {
        mMaintMidletS = this;
        mDisplay = Display.getDisplay(this);

        ButtonClass.SetSoundStatus(false);

        final String BLOCK_FILE = "GirlsStuntRider_J2me";

        MMITMainMidlet.InitializeMMITMidlet(320, 240, this, mDisplay, BLOCK_FILE);

        startMainApp();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional)
            throws MIDletStateChangeException {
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
        mMainMenu = new com.selbelor.jumpingTruck.MainMenu(this);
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

    public void vservAdReceived(Object bannerObject) {
        BannerStarterImpl.mBannerAdsHandler.vservAdReceived(bannerObject);
    }

    public void vservAdFailed(Object bannerObject) {
        BannerStarterImpl.mBannerAdsHandler.vservAdFailed(bannerObject);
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

    public void constructorMainApp() {
    }

    public void startMainApp() {
        mMainMenu = new com.selbelor.jumpingTruck.MainMenu(this);
        mGameCanvas = new MainGameCanvas();
        mScoreCanvas = new ScoreCanvas(this);
        mChoice = new choice(this);
        StartSplashScreen();
    }

    public void resumeMainApp() {
        Display.getDisplay(this).setCurrent(BannerStarterImpl.vservDisplayable);
    }

    public void LaunchAdsProvider1(int aPosition, javax.microedition.lcdui.Canvas mCanvas) {

        String position = null;

        if (aPosition == 1) {
            position = "start";
        } else if (aPosition == 2) {
            BannerStarterImpl.vservDisplayable = mCanvas;
            position = "mid";
        } else {
            try {
                MainMIDlet.this.destroyApp(true);
            } catch (MIDletStateChangeException ex) {
                ex.printStackTrace();
            }
            position = "end";
        }

        Hashtable vservConfigTableAd = new Hashtable();
        if (position == "start") {
            vservConfigTableAd.put("viewMandatory", "true");
        }
        vservConfigTableAd.put("zoneId", "9065");
        vservConfigTableAd.put("showAt", position);
    }

    public void MMITExit(boolean aDirectExit) {
        BannerStarterImpl.LaunchFullScreenAds(null);
    }
}
