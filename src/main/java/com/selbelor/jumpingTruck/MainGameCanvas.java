/*
 * Runs the play screen of a side-scrolling jump game. On first show it loads images and game
 * objects, and taps then start play, pause it or make the car jump. Several MMITThread timers call
 * back into MMITThreadNotificationCallback with their thread number. That synchronized method
 * scrolls a pair of backgrounds, turns scrolled pixels into score and fuel use, spawns holes,
 * obstacles, coins, fuel tanks and boosts, detects pickups and crashes, and triggers repaint.
 * Boolean flags such as isThreadStart, isPause, isResumeGame, isGamOver and isStopCar decide what
 * paint draws and which taps pointerPressed handles. Score and coins are stored through
 * FileHandler under "ResumeScore" and "coin" when leaving, and are read back on the next show to
 * offer a resume.
 */
package com.selbelor.jumpingTruck;

import com.selbelor.utilities.MMITMidlet.IExitNotifierInterface;
import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.advertisement_v3.BannerStarterImpl;
import com.selbelor.utilities.advertisement_v3.IBannerChangeCallback;
import com.selbelor.utilities.advertisement_v3.ShortPromo;
import com.selbelor.utilities.buttonclass.ButtonClass;
import com.selbelor.utilities.buttonclass.IButtonInterface;
import com.selbelor.utilities.tools.FileHandler;
import com.nokia.mid.ui.DeviceControl;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This Class controls Our Game Play
 *
 */
public class MainGameCanvas extends Canvas implements IMmitThreadInterface,
        IButtonInterface, IMmitSoundPlayerInterface {
    //Game Image
    private Image mBackground;

    /**
     * Six fuel-bar frames; mfuelBarCounter picks the one drawn, 0 when full and 5 when the game
     * ends for lack of fuel.
     */
    private Image[] mFuelBarImage = new Image[6];
    /**
     * Two arrow frames that the jump timer alternates while isShowArrow is set.
     */
    private Image[] mArrowImage = new Image[2];
    /**
     * Three blast frames that the jump timer steps up and back down after a crash.
     */
    private Image[] mBlastImage = new Image[3];
    /**
     * Panel behind the resume dialog buttons; showNotify picks its image by whether a hardware
     * back key exists.
     */
    private Image mPopupImage;
    private Image mCoinIcon;
    private Image mResumeImage;
    private Image mMeterImage;
    private Image mTapImage;
    //Game Button
    private ButtonClass mStartButton;
    /**
     * Sound toggle drawn while sound is on; both toggles report through ButtonClickNotification,
     * which flips SoundCheck.isSoundPlay.
     */
    private ButtonClass mSoundPressedButton;
    /**
     * Sound toggle drawn while sound is off; its normal and pressed images are the reverse of the
     * other toggle's.
     */
    private ButtonClass mSoundUnPressedutton;
    /**
     * Resume, new game and back buttons in that order; index 2 is drawn and clickable only when
     * the device has no hardware back key.
     */
    private ButtonClass[] mButton = new ButtonClass[3];
    //Game classes object
    private Car mCar;
    private Holes mHolesobject;
    private Obstacle mObstacle;
    private FuelTank mFuelTank;
    private BoostSpeed mBoost;
    private GameOverCanvas mOverPopup;
    /**
     * One counter draws both the distance score and the coin count; SetText is called before each
     * paint with the flag that says which.
     */
    public CountingClass mScoreCounting;
    /**
     * Holds up to 13 coins, one per position in GetCoinsObject's tables; only the first
     * mNumberOfCoinShown slots are in use.
     */
    private Coins[] mCoins = new Coins[13];
    //Game Varibales
    private int mBackGround1_X = 0;
    private int mBackGround_Y = 0;
    private int mBackGround2_X = 0;

    /**
     * Starting sleep times of the timers in milliseconds. The background and car times change on
     * every background tick, the obstacle time is redrawn between 2000 and 4000 and the boost time
     * between 80000 and 120000.
     */
    private int mObstacleThreadSleepTime = 1000;
    private int mBackGroundThreadSleepTime = 500;
    private int mCarThreadSleepTime = 500;
    private int mCarJumpnigThreadSleepTime = 100;
    private int mBoostThreadSleepTime = 50000;
    
    private int mScreenHeight;
    private int mScreenWidth;
    /**
     * Amount added to the background and car sleep times on each background tick. It rises by
     * mSleepAccel until it reaches 0: -65, -60 … -5 add up to -455, so 490 ms falls to 35 ms after
     * 13 ticks.
     */
    private int mSleepSpeed = -65; 
    private int mSleepAccel = 5;
    private int mBackgroundWidth;
    private int mBackgroundHeight;
    private int mButtonX;
    private int mButtonY;

    /**
     * Distance units covered outside a boost since the fuel bar last dropped; passing
     * MAX_DISTANCE_SLOT drops it one more step.
     */
    private int mDistanceSlot = 0;
    /**
     * Distance units counted after fuel has dropped while no tank is pending; passing 800 spawns a
     * fuel tank.
     */
    private int mFuelCounter = 1;
    /**
     * Fractional distance carried between ticks by CalculateDistane.
     */
    private double mDistanceInPixel;
    private int mfuelBarCounter = 0;
    private int mfuel_X;
    private int mFuel_Y;
    private int mPopup_X;
    private int mPopup_y;
    /**
     * Pixels scrolled per background tick: 25 during a boost and 20 after one ends, while newGame
     * sets 15.
     */
    private int mBackgroundIncreaseSpeed = 20;

    /**
     * Distance units covered during the current boost; the boost ends at MAX_BOOST_DISTANCE.
     */
    private int mBoostCounter = 1;
    /**
     * Boost timer ticks; a boost pickup can appear only from the third tick on.
     */
    private int mThreadBoostCounter = 1;
         
    /**
     * Car ticks counted while a fuel tank is visible, to slow its animation.
     */
    private int mCounter = 1;

    private int mArrow_X;
    private int mArrow_Y;
    private int mArrowCounter = 0;

    /**
     * Distance from the car to the next hazard, used for the auto-jump during a boost.
     */
    private int mDistanceofObstacle;
    /**
     * Distance from the car to the next hazard, used to decide whether the arrow hint shows.
     */
    private int mDistanceOfObstacleForArrow;

    private int mBlastCounter = 0;
    private int mBlast_X;
    private int mBlast_Y;
    
    /**
     * Coins in the current arc, set from RandomNumberGenerator.GetRandomNumber(5, 13).
     */
    private int mNumberOfCoinShown = 0;
    private int mCoinCounter = 0;
    
    /**
     * Numbers handed to each MMITThread and switched on in MMITThreadNotificationCallback.
     */
    private final int THREAD_NUMBER_BACKGROUND = 1;
    private final int THREAD_NUMBER_CAR = 2;
    private final int THRED_NUMBER_CARJUMP = 3;
    private final int THREAD_NUMER_OBSTACLES = 4;
    private final int THREAD_NUMBER_BOOST = 5;
    private final int THREAD_NUMBER_BLACKIMAGE  = 6;
    
    /**
     * MAX_SLEEP_TIME is the slowest timer period; MAX_SPEED is the size of the first step of the
     * speed ramp.
     */
    private final int MAX_SLEEP_TIME = 490;
    private final int MAX_SPEED = 65;
    private final int MAX_DISTANCE_SLOT = 2500;
    private final int MAX_BOOST_DISTANCE = 1500;

    /**
     * Ids reported by ButtonClass to ButtonClickNotification.
     */
    private final int BUTTON_ID_START_CAR = 1;
    private final int BUTTON_ID_RESUME = 2;
    private final int BUTTON_ID_NEWGAME = 3;
    private final int BUTTON_ID_BACK = 4;
    private final int BUTTON_ID_SUBMITSCORE = 5;
    private final int BUTTON_SOUND_PRESSED = 6;
    private final int BUTTON_SOUND_UNPRESSED = 7;
    
    /**
     * Ids passed to SoundPlayer with each clip.
     */
    private final int SOUND_POSITIVE = 2;
    private final int SOUND_CRASH = 3;
    private final int SOUND_STANDING = 4;
    private final int SOUND_JUMP = 5;
    
    private MMITThread mCarThread;
    private MMITThread mBackGroundThread;
    private MMITThread mCarJumpThread;
    private MMITThread mObstacleThread;
    private MMITThread mBoostThread;
    private MMITThread mBlackImageThread;

    /**
     * True while the game timers run; set first in startThread and cleared in stopThread.
     */
    private boolean isThreadStart = false;
    /**
     * Set by a crash: coins are no longer collected, obstacles move backward and the jump timer
     * plays the blast.
     */
    private boolean isStopCar = false;
    private boolean isFuelTankStart = false;
    private boolean isGamOver = false;
    private boolean isPause = false;
    private boolean isShowArrow = false;
    private boolean isExitFromGame = false;
    private boolean isResumeGame = false;
    private boolean isBlast = false;
    
    private boolean isShowCoins = false;
    private boolean isBlastCounterDecreasing = false;
    private boolean isBlackImageShow = false;

    private String mSoundRunning = "/res/sound/running.mp3";
    private String mSoundPositive = "/res/sound/positive.mp3";
    private String mSOundCrash = "/res/sound/crash.mp3";
    private String mSoundStanding = "/res/sound/bikestanding.mp3";
    private String mSoundjump = "/res/sound/jump.mp3";

    private SoundPlayer mSoundPlayer;

    /**
     * Called when the canvas leaves the screen. Because stopThread clears isThreadStart, the
     * second check also passes after it, so the standing sound is stopped on every hide.
     */
    protected void hideNotify() {
        super.hideNotify();
        if (isThreadStart) {
            stopThread();
        }

        if (!isThreadStart) {
            mSoundPlayer.stopPlayer(SOUND_STANDING);
        }

        // isExitFromGame is set only by BackfromGame and SubmitMainScore. Only then are resources
        // released and the init flag cleared, so the next showNotify reloads everything.
        if (isExitFromGame) {
            System.out.println("game exit..");
            MainMIDlet.IsGameInitialized = false;
            ClearResources();
        }
    }

    /**
     * On the first show after init is cleared, this loads all assets and resets state. On a later
     * show without a running, paused or ended game, it sets isPause so the resume dialog appears.
     */
    protected void showNotify() {
        super.showNotify();
        if (!MainMIDlet.IsGameInitialized) {
            System.out.println("game start..");
            MainMIDlet.IsGameInitialized = true;
            mBackground = MMITMainMidlet.loadImage("gameImage/background.jpg");
            mResumeImage = MMITMainMidlet.loadImage("gameImage/resume.jpg");
            mSoundPressedButton = new ButtonClass("button/5.png", "button/5s.png", 5, 5, BUTTON_SOUND_PRESSED, this);
            mSoundUnPressedutton = new ButtonClass("button/5s.png", "button/5.png", 5, 5, BUTTON_SOUND_UNPRESSED, this);

            mBackgroundWidth = mBackground.getWidth();
            mBackgroundHeight = mBackground.getHeight();

            if (MMITMainMidlet.IsHardwareBackKeySupported()) {
                mPopupImage = MMITMainMidlet.loadImage("button/wood2.png");
            } else {
                mPopupImage = MMITMainMidlet.loadImage("button/wood.png");
            }
            mMeterImage = MMITMainMidlet.loadImage("score/metericon.png");
            mCoinIcon = MMITMainMidlet.loadImage("score/coins.png");

            mTapImage = MMITMainMidlet.loadImage("gameImage/taptoplay.png");

            for (int i = 0; i < 6; i++) {
                mFuelBarImage[i] = MMITMainMidlet.loadImage("fuelbar/" + (i + 1) + ".png");
            }
            for (int i = 0; i < 2; i++) {
                mArrowImage[i] = MMITMainMidlet.loadImage("gameImage/arrow" + (i + 1) + ".png");
            }
           
           for (int i = 0; i < 3; i++) {
                mBlastImage[i] = MMITMainMidlet.loadImage("blast/" + (i + 1) + ".png");
            }

            mScreenWidth = MMITMainMidlet.GetScreenWidth();
            mScreenHeight = MMITMainMidlet.GetScreenHeight();

            // Fuel bar sits 5 px from the right edge.
            mfuel_X = mScreenWidth - mFuelBarImage[0].getWidth() - 5;

            mBackGround1_X = 0;
            // The second background starts exactly where the first ends, so the pair covers the
            // screen with no gap.
            mBackGround2_X = mBackGround1_X + mBackgroundWidth;
            // Backgrounds are aligned to the bottom of the screen.
            mBackGround_Y = mScreenHeight - mBackgroundHeight;
            mPopup_X = 280;
            mPopup_y = 100;

            mBlast_X = 7;
            // Blast frames are drawn 2 px above the bottom edge.
            mBlast_Y = mScreenHeight - mBlastImage[0].getHeight() - 2;

            mDistanceSlot = 0;
            mThreadBoostCounter = 1;
            mfuelBarCounter = 0;
            mBlastCounter = 0;
            mDistanceInPixel = 0;

            mFuel_Y = 10;

            mArrow_X = 120;
            mArrow_Y = 170;

            mFuelTank = new FuelTank();
            mCar = new Car();
            mHolesobject = new Holes();
            mObstacle = new Obstacle();
            mBoost = new BoostSpeed();
            mScoreCounting = new CountingClass(0, 45, 0);
            mOverPopup = new GameOverCanvas(this);

            mfuelBarCounter = 0;
            isThreadStart = false;
            isFuelTankStart = false;
            isShowArrow = false;
            mCar.isJump = false;
            isGamOver = false;
            isPause = false;
            isShowCoins = false;
            mCar.isBoost = false;
            isBlast = false;
            isExitFromGame = false;
            
            mObstacle.isShowObstacles = false;
            mHolesobject.isShowHoles = false;
            
            mObstacleThreadSleepTime = 1000;
            mBackGroundThreadSleepTime = MAX_SLEEP_TIME;
            mCarThreadSleepTime = MAX_SLEEP_TIME;
            mCarJumpnigThreadSleepTime = 100;
            mBoostThreadSleepTime = 50000;
            
            mSleepSpeed = -MAX_SPEED;
            mSleepAccel = 5;

            
            loadButton();

            // A stored non-zero score means a saved game, so the resume dialog is shown before
            // play. The stored coin count goes into both GameCoin and mCoinCounter.
            MainMIDlet.GameScore = Integer.parseInt(FileHandler.ReadData("ResumeScore", "0"));
            mCoinCounter =MainMIDlet.GameCoin = Integer.parseInt(FileHandler.ReadData("coin", "0"));;
            if (MainMIDlet.GameScore > 0) {
                isResumeGame = true;
            }

            // The idle sound plays only when play is about to start, not under the resume dialog.
            if (!isResumeGame) {
                playSound(SOUND_STANDING);
            }
        } else if (!isPause && !isGamOver && !isThreadStart) {
            isPause = true;
        }
    }

    /**
     * Builds a 400 by 240 image of one colour with alpha 190 of 255, so it is partly see-through.
     * The 96000 entries are 400 × 240 pixels. Only the second set of r, g and b values goes into
     * the colour.
     */
    public static Image getBlackTransparentImage() {
        int pixel = 250;
        int r = (pixel & 0x00FF0000) >> 16;
        int g = (pixel & 0x0000FF00) >> 8;
        int b = (pixel & 0x000000FF) >> 0;
        r = (pixel >> 16) & 0x5050E;
        g = (pixel >> 8) & 0x5050E;
        b = pixel & 0x5050E;
        // transparency value
        int opacity = 190;
        // 0XOP R G B
        int color = (opacity << 24) + (r << 16) + (g << 8) + b;

        int[] tmpArray = new int[96000];
        int i = tmpArray.length;
        while (i-- != 0) {
            tmpArray[i] = color;
        }

        Image transparentRectImg = Image.createRGBImage(tmpArray, 400, 240, true);
        return transparentRectImg;
    }

    /**
     * Places the resume, new game and back buttons. xCordi and yCordi carry over between
     * iterations, so each button below the first is placed relative to the one above it.
     */
    private void loadButton() {
        int xCordi = 0;
        int yCordi = 0;

        int[] id = {BUTTON_ID_RESUME, BUTTON_ID_NEWGAME, BUTTON_ID_BACK};
        mStartButton = new ButtonClass("button/play.png", "button/playp.png", 1, 1, BUTTON_ID_START_CAR, this);
        for (int i = 0; i < 3; i++) {
            mButton[i] = new ButtonClass("button/" + (i + 1) + ".png", "button/" + (i + 1) + "s.png", 0, 0, id[i], this);
            if (MMITMainMidlet.IsHardwareBackKeySupported()) {
                if (i == 0) {
                    xCordi = MMITMainMidlet.GetScreenWidth() - mButton[i].GetWidthOfImage() - 50;
                    yCordi = 115;
                } else {
                    xCordi = MMITMainMidlet.GetScreenWidth() - mButton[i].GetWidthOfImage() - 55;
                    yCordi = 157;
                }
            } else if (i == 0) {
                // Without a back key the stack is anchored to the bottom: with a 240 px screen and
                // 40 px buttons, y is 240 - 150 - 7 = 83 for the first, then 83 + 40 + 15 = 138
                // and 193.
                xCordi = MMITMainMidlet.GetScreenWidth() - mButton[i].GetWidthOfImage() - 32;
                yCordi = MMITMainMidlet.GetScreenHeight() - (mButton[0].GetHeightOfImage() + 10) * 3 - 7;
            } else {
                xCordi = MMITMainMidlet.GetScreenWidth() - mButton[i].GetWidthOfImage() - 45;
                yCordi = yCordi + mButton[i].GetHeightOfImage() + 15;

            }
            mButton[i].SetCordinates(xCordi, yCordi);
        }
    }

    /**
     * Creates only the sound player, the back command and full-screen mode; images and game
     * objects are loaded later in showNotify.
     */
    public MainGameCanvas() {
        mSoundPlayer = new SoundPlayer(this);
        MMITMainMidlet.SetBackCommand(this, new IExitNotifierInterface() {

            public void Exit() {
                BackfromGame();
            }
        });
        setFullScreenMode(true);
    }

    /**
     * Handles taps in this order: the resume or pause dialog, the game-over popup, the start
     * button, any tap that starts idle play, then a jump. Each branch that consumes the tap
     * returns early.
     */
    protected void pointerPressed(int x, int y) {

        super.pointerPressed(x, y);

        // While the resume or pause dialog shows, the promo takes the tap first; while
        // ShortPromo.mUcBrowser is set, taps are swallowed.
        if (isPause || isResumeGame) { //checking for resume dailog
            if (!BannerStarterImpl.IsFullFile()) {
                if (ShortPromo.pointerPressed(x, y)) {
                    repaint();
                    return;
                } else if (ShortPromo.mUcBrowser != null) {
                    return;
                }
            }
            // The sound toggle's result is ignored, so a tap can still fall through to the dialog
            // buttons.
            if (SoundCheck.isSoundPlay) {
                mSoundPressedButton.IsButtonPointerPressed(x, y);
            } else {
                mSoundUnPressedutton.IsButtonPointerPressed(x, y);
            }
            for (int i = 0; i < 3; i++) {
                if (i == 2) {
                    if (!MMITMainMidlet.IsHardwareBackKeySupported()) {
                        if (mButton[i].IsButtonPointerPressed(x, y)) {
                            repaint();
                            return;
                        }
                    }
                } else if (mButton[i].IsButtonPointerPressed(x, y)) {
                    repaint();
                    return;
                }
            }
            // A tap that hits no dialog button is offered to the ads handler; the guards below
            // then keep it from starting play.
            BannerStarterImpl.mAdsHandler.IsAdsClicked(x, y, true, false);
        }
        if (isGamOver) {
            if (!BannerStarterImpl.IsFullFile()) {
                if (ShortPromo.pointerPressed(x, y)) {
                    repaint();
                    return;
                } else if (ShortPromo.mUcBrowser != null) {
                    return;
                }
            }
            if (SoundCheck.isSoundPlay) {
                mSoundPressedButton.IsButtonPointerPressed(x, y);
            } else {
                mSoundUnPressedutton.IsButtonPointerPressed(x, y);
            }

            mOverPopup.pointerPressed(x, y);
            BannerStarterImpl.mAdsHandler.IsAdsClicked(x, y, true, false);

            return;
        }
        // The start button toggles play: it starts the timers, or pauses and stops them.
        if (!isPause && !isGamOver && !isResumeGame && mStartButton.IsButtonPointerPressed(x, y)) {
            if (!isThreadStart) {
                startThread();
            } else {
                isPause = true;
                stopThread();
            }
            return;

        } else if (!isThreadStart && !isPause && !isGamOver && !isResumeGame) {
            startThread();
            return;
        }

        // A tap during play starts a jump unless one is in progress. Index and frame are reset to
        // 0 before the jump timer begins calling JumpCar.
        if (isThreadStart) {
            if (!mCar.isJump) {
                playSound(SOUND_JUMP);
                isShowArrow = false;
                mCar.isJump = true;
                mCar.SetIndex(0);
                mCar.setFrame(0);
            }
        }

    }

    /**
     * Plays the clip on its own thread so that taps and timer callbacks are not held up by the
     * player. The sound setting is checked when the thread runs.
     */
    private void playSound(final int aNumber) {
        Thread t = new Thread(new Runnable() {
            public void run() {
                if (SoundCheck.isSoundPlay) {
                    if (aNumber == SOUND_POSITIVE) {
                        mSoundPlayer.playSoundMP3(mSoundPositive, SOUND_POSITIVE);
                    } else if (aNumber == SOUND_CRASH) {
                        mSoundPlayer.playSoundMP3(mSOundCrash, SOUND_CRASH);
                    }else if(aNumber == SOUND_JUMP){
                        mSoundPlayer.playSoundMP3(mSoundjump, SOUND_CRASH);  
                    } 
                    else if (aNumber == SOUND_STANDING) {
                        mSoundPlayer.playSoundMP3(mSoundStanding, SOUND_STANDING);
                    }
                }
            }
        });
        t.start();
    }

    /**
     * Starts the running loop on its own thread, under the same sound check.
     */
    private void playBackGroundSound() {
        Thread t = new Thread(new Runnable() {
            public void run() {
                if (SoundCheck.isSoundPlay) {
                    mSoundPlayer.playSoundMP3(mSoundRunning, SoundPlayer.BACKGROUND_SOUND);
                }
            }
        });
        t.start();
    }

    /**
     * Starts five timers with the current sleep times, so a game resumed after a pause keeps the
     * speed it had. The start button is rebuilt with its images swapped at the same position.
     */
    private void startThread() {
        isThreadStart = true;
        mSoundPlayer.stopPlayer(SOUND_STANDING);
        playBackGroundSound();
        System.out.println("Start thread..");
        mBackGroundThread = new MMITThread(this, THREAD_NUMBER_BACKGROUND);
        mCarThread = new MMITThread(this, THREAD_NUMBER_CAR);
        mCarJumpThread = new MMITThread(this, THRED_NUMBER_CARJUMP);
        mObstacleThread = new MMITThread(this, THREAD_NUMER_OBSTACLES);
        mBoostThread = new MMITThread(this, THREAD_NUMBER_BOOST);
        mBlackImageThread = new MMITThread(this, THREAD_NUMBER_BLACKIMAGE);

        mBackGroundThread.StartThread(mBackGroundThreadSleepTime);
        mCarThread.StartThread(mCarThreadSleepTime);
        mCarJumpThread.StartThread(mCarJumpnigThreadSleepTime);
        mObstacleThread.StartThread(mObstacleThreadSleepTime);
        mBoostThread.StartThread(mBoostThreadSleepTime);

        mButtonX = mStartButton.GetX();
        mButtonY = mStartButton.GetY();
        mStartButton = new ButtonClass("button/playp.png", "button/play.png", mButtonX,
                mButtonY, BUTTON_ID_START_CAR, this);
        
    }

    /**
     * Stops the five timers, drops them, stops all sounds and rebuilds the start button with its
     * normal images at the same spot.
     */
    private void stopThread() {
        synchronized (this) { // the threads call back under this lock too: none finds its thread gone midway
            System.out.println("Stop thread..");
            isThreadStart = false;

            mSoundPlayer.stopAllPlayer();

            mCarThread.StopThread();
            mBackGroundThread.StopThread();
            mCarJumpThread.StopThread();
            mObstacleThread.StopThread();
            mBoostThread.StopThread();

            mBoostThread = null;
            mCarThread = null;
            mBackGroundThread = null;
            mCarJumpThread = null;
            mObstacleThread = null;

            mButtonX = mStartButton.GetX();
            mButtonY = mStartButton.GetY();

            mStartButton = new ButtonClass("button/play.png", "button/playp.png", mButtonX, mButtonY,
                    BUTTON_ID_START_CAR, this);
        }
    }

    /**
     * Draws nothing until showNotify has loaded the background; after ClearResources it again
     * draws nothing. The background pair is drawn under every view.
     */
    protected void paint(Graphics g) {
        if (mBackground == null) {
            return;
        }
        g.drawImage(mBackground, mBackGround1_X, mBackGround_Y, 0);
        g.drawImage(mBackground, mBackGround2_X, mBackGround_Y, 0);
        // Play view, layered bottom to top: obstacles, holes, fuel tank, boost, car or blast,
        // arrow, score and coin counters, fuel bar, coins, tap hint and start button.
        if (!isPause && !isGamOver && !isResumeGame) {
            if (mObstacle.isShowObstacles) {
                mObstacle.paint(g);
            }
            if (mHolesobject.isShowHoles) {
                mHolesobject.paint(g);
            }
            if (mFuelTank.isShowFuelTank) {
                mFuelTank.paint(g);
            }
            if (mBoost.isShowBoost) {
                mBoost.paint(g);
            }
            if (!isBlast) {
                mCar.paint(g);
            } else {
                g.drawImage(mBlastImage[mBlastCounter], mBlast_X, mBlast_Y, 0);
            }
            // No arrow after a crash or during a boost, since the boost jumps on its own.
            if (isShowArrow && !isStopCar && !mCar.isBoost) {
                g.drawImage(mArrowImage[mArrowCounter], mArrow_X, mArrow_Y, 0);
            }
            mScoreCounting.SetText(MainMIDlet.GameScore, false);
            g.drawImage(mMeterImage, 45, 0, 0);
            mScoreCounting.paint(g, MainMIDlet.GameScore, 50 + mMeterImage.getWidth(), 0, false);
            mScoreCounting.SetText(MainMIDlet.GameCoin, true);
            g.drawImage(mCoinIcon, 210, 0, 0);
            mScoreCounting.paint(g, MainMIDlet.GameCoin, 215 + mCoinIcon.getWidth(), 0, true);
            g.drawImage(mFuelBarImage[mfuelBarCounter], mfuel_X, mFuel_Y, 0);
            if (isShowCoins) {
                for (int i = 0; i < mNumberOfCoinShown; i++) {
                    if (mCoins[i] != null) {
                        mCoins[i].paint(g);
                    }
                }
            }
            // The tap hint shows whenever the timers are not running.
            if (!isThreadStart) {
                int x = (mScreenWidth - mTapImage.getWidth()) / 2;
                int y = (mScreenHeight - mTapImage.getHeight()) / 2;
                g.drawImage(mTapImage, x, y, 0);
            }
            mStartButton.DrawButtons(g);
        } else {
            if (isGamOver) {
                mOverPopup.paint(g);
                // Sound toggles are moved to the bottom-left corner on every paint, 5 px from the
                // edges.
                mSoundPressedButton.SetCordinates(5, mScreenHeight - mSoundPressedButton.GetHeightOfImage() - 5);
                mSoundUnPressedutton.SetCordinates(5, mScreenHeight - mSoundUnPressedutton.GetHeightOfImage() - 5);
                if(SoundCheck.isSoundPlay){
                    mSoundPressedButton.DrawButtons(g);
                }else{
                    mSoundUnPressedutton.DrawButtons(g);
                }
                
            } else {

                g.drawImage(mResumeImage, 0, 0, 0);
                g.drawImage(mPopupImage, mPopup_X, mPopup_y, 0);
               
                for (int i = 0; i < 3; i++) {
                    if (i == 2) {
                        if (!MMITMainMidlet.IsHardwareBackKeySupported()) {
                            mButton[i].DrawButtons(g);
                        }
                    } else {
                        mButton[i].DrawButtons(g);
                    }
                }
                
                mSoundPressedButton.SetCordinates(5, mScreenHeight - mSoundPressedButton.GetHeightOfImage() - 5);
                mSoundUnPressedutton.SetCordinates(5, mScreenHeight - mSoundUnPressedutton.GetHeightOfImage() - 5);
                if(SoundCheck.isSoundPlay){
                    mSoundPressedButton.DrawButtons(g);
                }else{
                    mSoundUnPressedutton.DrawButtons(g);
                }
                
                
            }
            // Ads are drawn over the game-over and resume views, and a banner change asks for a
            // repaint.
            BannerStarterImpl.mAdsHandler.DrawGraphics(g, true, false, new IBannerChangeCallback() {

                public void BannerChangedNotification(boolean mShowingAds) {
                    repaint();
                }
            }, 70, 15, this);

            if (!BannerStarterImpl.IsFullFile()) {
                ShortPromo.paint(10, 60, 50, 50, g, this);
            }
        }
    }

    /**
     * Synchronized with stopThread, so a tick and a stop never overlap. Ticks that arrive while
     * paused or stopped change nothing.
     */
    public synchronized void MMITThreadNotificationCallback(int aNumber) {
        if (isPause || !isThreadStart) {
            return;
        }
        switch (aNumber) {
            case THREAD_NUMBER_BACKGROUND:
                
                // Speed ramp: both periods shrink from 490 ms to 35 ms over 13 ticks. After a
                // crash the sign flips, so +65, +60 … +5 add the 455 ms back and return them to
                // 490 ms.
                mBackGroundThreadSleepTime+=mSleepSpeed;
                mCarThreadSleepTime+=mSleepSpeed;
                if(mSleepSpeed != 0){
                   mSleepSpeed += mSleepAccel;
                }
                mBackGroundThread.SetSleepTime(mBackGroundThreadSleepTime);
                mCarThread.SetSleepTime(mCarThreadSleepTime);
                mBackGround1_X -= mBackgroundIncreaseSpeed;
                mBackGround2_X -= mBackgroundIncreaseSpeed;
                // Distance is counted before hazards move, so score, fuel and boost counters
                // follow the scroll amount of this tick.
                CalculateDistane();
                // After a crash, obstacles move backward instead of scrolling with the ground.
                if (!isStopCar && !isPause) {
                    mObstacle.MoveObstacle(mBackgroundIncreaseSpeed);
                } else if (!isPause) {
                    mObstacle.MoveObstaclebackWard();
                }

                mHolesobject.MoveHoles(mBackgroundIncreaseSpeed);
                if (isShowCoins) {
                    for (int i = 0; i < mNumberOfCoinShown; i++) {
                        if (mCoins[i] != null) {
                            mCoins[i].MoveCoins(mBackgroundIncreaseSpeed);
                        }
                    }
                    // k counts coins no longer shown; once it reaches the arc size the whole arc
                    // is dropped.
                    int k = 0;
                    for (int i = 0; i < mNumberOfCoinShown; i++) {
                        if (mCoins[i] != null && !mCoins[i].isShowCoin) {
                            k++;
                        }
                    }
                    if (k >= mNumberOfCoinShown) {
                        isShowCoins = false;
                    }
                }
                // The arrow measures to a hole if one shows, otherwise to the obstacle.
                if (mHolesobject.isShowHoles) {
                    mDistanceOfObstacleForArrow = mCar.GetDistance(mHolesobject);
                } else {
                    mDistanceOfObstacleForArrow = mCar.GetDistance(mObstacle);
                }
                // The arrow shows only when the hazard is more than 50 and less than 280 away.
                if (mDistanceOfObstacleForArrow > 50 && mDistanceOfObstacleForArrow < 280) {
                    isShowArrow = true;
                } else {
                    isShowArrow = false;
                }
                // Fuel drains only outside a boost.
                if (!mCar.isBoost) {
                    // Each time more than 2500 units pass, the fuel bar drops one step. The
                    // counter goes 0 to 4 during play, and the fifth drop clamps it to 5 and ends
                    // the game.
                    if (mDistanceSlot > MAX_DISTANCE_SLOT) {
                        mfuelBarCounter++;
                        if (mfuelBarCounter > 4) {
                            mfuelBarCounter = 5;
                            isGamOver = true;
                            GameOver();
                        }
                        mDistanceSlot = 0;
                        mFuelCounter = 0;
                        isFuelTankStart = false;
                    }

                    // A fuel tank appears once fuel has dropped, no tank is pending and more than
                    // 800 further units have passed.
                    if (mfuelBarCounter > 0 && !isFuelTankStart && mFuelCounter > 800) {
                        mFuelCounter = 0;
                        isFuelTankStart = true;
                        mFuelTank.isShowFuelTank = true;
                    }
                }
                mFuelTank.MoveFuelTank(mBackgroundIncreaseSpeed);
                mBoost.MoveBoost(mBackgroundIncreaseSpeed);
                // Wraps a background that is fully off the left edge: with a 400 px image, when X1
                // reaches -400 it moves to X2 + 400.
                if (mBackGround1_X <= -mBackgroundWidth) {
                    mBackGround1_X = mBackGround2_X + mBackgroundWidth;
                }
                if (mBackGround2_X <= -mBackgroundWidth) {
                    mBackGround2_X = mBackGround1_X + mBackgroundWidth;
                }
                break;
            // Car timer: animates obstacles and the fuel tank, collects coins, checks crashes and
            // pickups and advances the car.
            case THREAD_NUMBER_CAR:
                if (mObstacle.isShowObstacles) {
                    mObstacle.AnimateObstacle();
                }
                if (mFuelTank.isShowFuelTank) {
                    mCounter++;
                    // The fuel tank animates once every 50 car ticks.
                    if (mCounter > 50) {
                        mFuelTank.AnimateFuel();
                        mCounter = 1;
                    }
                }
                // Coins are collected only before a crash. Each hit adds to both coin counts and
                // plays the pickup sound.
                if (!isStopCar) {
                    int k = 0;
                    for (int i = 0; i < mNumberOfCoinShown; i++) {
                        if (mCoins[i] != null && mCoins[i].isShowCoin) {
                            if (mCar.isCarGetCoins(mCoins[i])) {
                                k++;
                                playSound(SOUND_POSITIVE);
                                MainMIDlet.GameCoin++;
                                mCoinCounter++;
                                mCoins[i].setCoin();
                                if (k >= mNumberOfCoinShown) {
                                    isShowCoins = false;
                                }
                            }
                        }
                    }
                }

                // A crash, from hitting the obstacle or falling into a hole, is handled once
                // because of the isStopCar guard. It ends the boost, restarts the blast at frame 0
                // and reverses the speed ramp.
                if ((mCar.isCollideWithCar(mObstacle) && !isStopCar) || (mCar.isCarFalls(mHolesobject) && !isStopCar)) {
                    new Thread(new Runnable() {
                        public void run() {
                            if (SoundCheck.isSoundPlay) {
                                mSoundPlayer.stopPlayer(SoundPlayer.BACKGROUND_SOUND);
                            }

                        }
                    }).start();

                    playSound(SOUND_CRASH);
                    mCar.isJump = false;
                    isStopCar = true;
                    isBlast = true;
                    mCar.isBoost = false;
                    mBlastCounter = 0;
                    mBoostCounter = 1;
                    mSleepSpeed = MAX_SPEED;
                    mSleepAccel = -5;
                    mObstacle.MoveObstaclebackWard();

                }
                // A fuel pickup refills one bar step, never below 0. isFuelTankStart stays set so
                // no new tank spawns until the next drop clears it.
                if (mFuelTank.isShowFuelTank && mCar.isCollideWithFuel(mFuelTank)) {
                    playSound(SOUND_POSITIVE);
                    mFuelTank.isShowFuelTank = false;
                    mFuelTank.setFuelTank();
                    mfuelBarCounter--;
                    if (mfuelBarCounter < 0) {
                        mfuelBarCounter = 0;
                    }
                    isFuelTankStart = true;
                }
                // A boost raises the scroll to 25 px per tick and restarts its distance count.
                if (mCar.isCollideWithBoost(mBoost) && mBoost.isShowBoost) {

                    playSound(SOUND_POSITIVE);
                    mCar.isBoost = true;
                    mBoost.isShowBoost = false;
                    mBoost.setBoost();
                    mBackgroundIncreaseSpeed = 25;
                    mBoostCounter = 1;
                }
                if (mCar.isBoost) {

                    if (mObstacle.isShowObstacles) {
                        mDistanceofObstacle = mCar.GetDistance(mObstacle);
                    } else if (mHolesobject.isShowHoles) {
                        mDistanceofObstacle = mCar.GetDistance(mHolesobject);
                    }
                    // During a boost the car jumps by itself when the hazard is within 8 ticks of
                    // scroll, which is 200 px at 25 px per tick.
                    if (mDistanceofObstacle > 0 && mDistanceofObstacle <= (8 * mBackgroundIncreaseSpeed) && !mCar.isJump) {
                        mCar.isJump = true;
                        isShowArrow = false;
                        mCar.SetIndex(0);
                        mCar.setFrame(0);
                    }
                    // At 25 px per tick about 6.6 units are counted per background tick, so a
                    // boost of 1500 units lasts about 227 ticks.
                    if (mBoostCounter >= MAX_BOOST_DISTANCE) {
                        mBoostCounter = 1;
                        mBackgroundIncreaseSpeed = 20;
                        mCar.isBoost = false;
                    }
                }
                // The car runs only while on the ground and not crashed.
                if (!mCar.isJump && !isStopCar) {
                    mCar.RunCar();
                }
                break;
            // Jump timer: it also drives the blast after a crash. Frames go 0, 1, 2, 2, 1, 0, and
            // the step below 0 ends the game, so from a crash the blast lasts six ticks.
            case THRED_NUMBER_CARJUMP:
                if (isStopCar) {
                    if (!isBlastCounterDecreasing) {
                        mBlastCounter++;
                        if (mBlastCounter > 2) {
                            mBlastCounter = 2;
                            isBlastCounterDecreasing = true;
                        }
                    } else {
                        mBlastCounter--;
                        if (mBlastCounter < 0) {
                            mBlastCounter = 0;
                            isBlastCounterDecreasing = false;
                            isGamOver = true;
                            GameOver();
                        }
                    }
                } else if (mCar.isJump) {
                    mCar.JumpCar();
                }
                if (isShowArrow) {
                    if (mArrowCounter == 0) {
                        mArrowCounter = 1;
                    } else {
                        mArrowCounter = 0;
                    }
                }
                // Sets display light 0 to level 100 on every tick, so the screen stays lit during
                // play.
                DeviceControl.setLights(0, 100);
                repaint();
                break;
            // Spawn timer: a value of 0 starts a coin arc, or a hole if an arc is already out. A
            // value of 1 starts a hole, and any other value starts an obstacle; these two spawn
            // only when neither a hole nor an obstacle is showing.
            case THREAD_NUMER_OBSTACLES:
                int i = RandomNumberGenerator.GetRandomNumber(0, 4);
                if (i == 0) {
                    if (!isShowCoins) {
                        GetCoinsObject();
                    } else {
                        if (!mHolesobject.isShowHoles) {
                            mHolesobject.isShowHoles = true;
                        }
                    }

                } else {
                    if (i == 1) {
                        if (!mHolesobject.isShowHoles && !mObstacle.isShowObstacles) {
                            mHolesobject.isShowHoles = true;
                        }
                    } else {
                        if (!mObstacle.isShowObstacles && !mHolesobject.isShowHoles) {
                            mObstacle.isShowObstacles = true;
                        }

                    }
                }
                // The next spawn comes after a random period between 2000 and 4000 ms.
                mObstacleThreadSleepTime = RandomNumberGenerator.GetRandomNumber(2000, 4000);
                mObstacleThread.SetSleepTime(mObstacleThreadSleepTime);
                break;
            case THREAD_NUMBER_BOOST:
                mThreadBoostCounter++;
                // Because the counter starts at 1, the boost pickup appears from the second tick
                // onward, and only when no boost is active or showing.
                if (mThreadBoostCounter > 2 && !mCar.isBoost && !mBoost.isShowBoost) {
                    mBoost.isShowBoost = true;
                }
                final MMITThread boostThread = mBoostThread; // stopThread may clear the field before t runs
                Thread t = new Thread(new Runnable() {

                    public void run() {
                        mBoostThreadSleepTime = RandomNumberGenerator.GetRandomNumber(80000, 120000);
                        boostThread.SetSleepTime(mBoostThreadSleepTime);
                    }
                });
                t.start();

                break;
        }

    }

    /**
     * Fills the first n slots with new coins placed along a fixed arc. x rises from 405 to 712
     * while y peaks at 100 in the middle slot, so an arc of 5 coins covers only its rising left
     * part.
     */
    private void GetCoinsObject() {
        mNumberOfCoinShown = RandomNumberGenerator.GetRandomNumber(5, 13);
        for (int i = 0; i < mNumberOfCoinShown; i++) {
            mCoins[i] = null;
            mCoins[i] = new Coins();
        }
        int[] x = {405, 414, 431, 458, 489, 520, 559, 597, 628, 659, 686, 703, 712};
        int[] y = {201, 172, 147, 126, 113, 105, 100, 105, 113, 126, 143, 172, 201};
        for (int i = 0; i < mNumberOfCoinShown; i++) {
            mCoins[i].SetCoordinates(x[i], y[i]);
            mCoins[i].isShowCoin = true;
        }
        isShowCoins = true;
    }

    /**
     * Stops the timers and resets the car's index and frame. It zeroes the stored score and coins
     * so the next show offers no resume, then requests a full-screen ad.
     */
    private void GameOver() {
        stopThread();
        mCar.SetIndex(1);
        mCar.setFrame(0);
        // Cleared here so that newGame starts without a crash state.
        isStopCar = false;
        FileHandler.WriteData("ResumeScore", "0");
        FileHandler.WriteData("coin", "0");

        BannerStarterImpl.mAdsHandler.StartFullScreenAdsSkipIfFull(this);
        repaint();
    }

    /**
     * Converts the scroll of one tick into whole points. At 20 px per tick about 5.29 units are
     * added, so five points are scored and about 0.29 carries to the next tick.
     */
    private void CalculateDistane() {
        // scrolled pixels are converted to distance; each whole unit adds one point
        mDistanceInPixel += mBackgroundIncreaseSpeed * 0.26458333;
        // Each whole unit also feeds either the fuel counters (outside a boost) or the boost
        // counter (during one); a remainder of exactly 1.0 stays for the next tick.
        while (true) {
            if (mDistanceInPixel > 1) {
                MainMIDlet.GameScore++;
                if (!mCar.isBoost) {
                    mDistanceSlot++;
                    if (mfuelBarCounter > 0 && !isFuelTankStart) {
                        mFuelCounter++;
                    }
                }
                if (mCar.isBoost) {
                    mBoostCounter++;
                }
                mDistanceInPixel -= 1;
            } else {
                break;
            }
        }
    }

    /**
     * Resume clears both isResumeGame and isPause, so the play view returns, still stopped until a
     * tap. Either sound toggle flips the setting and falls into the default break. Every button
     * ends with a repaint.
     */
    public void ButtonClickNotification(int i) {
        switch (i) {
            case BUTTON_ID_RESUME:
                playSound(SOUND_STANDING);              
                isResumeGame = false;
                isPause = false;
                break;
            case BUTTON_ID_NEWGAME:
                newGame();
                break;
            case BUTTON_ID_BACK:
                BackfromGame();
                break;
            case BUTTON_ID_SUBMITSCORE:
                SubmitMainScore();
                break;
                case BUTTON_SOUND_PRESSED:
                case BUTTON_SOUND_UNPRESSED:
                    if(SoundCheck.isSoundPlay){
                        SoundCheck.isSoundPlay = false;
                    }else{
                         SoundCheck.isSoundPlay = true;
                    }
                    
                default:
                    break;

        }
        repaint();
    }

    /**
     * Saves score and coins for a later resume unless the game has ended, then hands the main menu
     * to the full-screen ad handler. The exit flag makes hideNotify release resources.
     */
    public void BackfromGame() {

        isExitFromGame = true;
        if (isGamOver) {
            FileHandler.WriteData("ResumeScore", String.valueOf(0));
            FileHandler.WriteData("coin", "0");
        } else {
            FileHandler.WriteData("ResumeScore", String.valueOf(MainMIDlet.GameScore));
            FileHandler.WriteData("coin", String.valueOf(MainMIDlet.GameCoin));
        }
        BannerStarterImpl.mAdsHandler.StartFullScreenAdsSkipIfFull(MainMIDlet.mMaintMidletS.mMainMenu);
    }

    /**
     * Submits score plus coins to both the score canvas and the submit screen, then shows the
     * submit screen. The stored values are zeroed so no resume is offered later.
     */
    public void SubmitMainScore() {
        System.out.println("submit score..");
        isExitFromGame = true;
        FileHandler.WriteData("ResumeScore", String.valueOf(0));
        FileHandler.WriteData("coin", "0");
        MainMIDlet.mMaintMidletS.mScoreCanvas.submitScore(MainMIDlet.GameScore + MainMIDlet.GameCoin);
        MainMIDlet.mMaintMidletS.mSubmitScore.submitScore(MainMIDlet.GameScore + MainMIDlet.GameCoin);
        MainMIDlet.mMaintMidletS.mDisplay.setCurrent(MainMIDlet.mMaintMidletS.mSubmitScore);
    }

    /**
     * Resets all play state to the idle screen without starting the timers. The scroll step is 15
     * here until a boost ends and sets it to 20.
     */
    public void newGame() {
        mBackGroundThreadSleepTime = MAX_SLEEP_TIME;
        mCarThreadSleepTime = MAX_SLEEP_TIME;
        mSleepSpeed = -MAX_SPEED;
        mSleepAccel = 5;
        mCar.SetIndex(1);
        isThreadStart = false;
        isStopCar = false;
        isFuelTankStart = false;
        isGamOver = false;
        isPause = false;
        isShowArrow = false;
        isExitFromGame = false;
        isResumeGame = false;
        isBlast = false;
        isBlastCounterDecreasing = false;
        mCar.isBoost = false;
        mCar.isJump = false;
        mHolesobject.setHoles();
        mFuelTank.isShowFuelTank = false;
        mObstacle.isShowObstacles = false;
        mBoost.isShowBoost = false;
        MainMIDlet.GameScore = 0;
        mBackgroundIncreaseSpeed = 15;
        mDistanceSlot = 0;
        mfuelBarCounter = 0;
        mFuelCounter = 1;
        mBoostCounter = 1;
        mThreadBoostCounter = 1;
        mDistanceInPixel = 0;
        MainMIDlet.GameCoin = 0;
        mCoinCounter = 0;
        isShowCoins = false;
        mObstacle.setObsacle();
        mFuelTank.setFuelTank();
        // Resets only the coins of the last arc; other slots are left as they are.
        for (int i = 0; i < mNumberOfCoinShown; i++) {
            if (mCoins[i] != null) {
                mCoins[i].setCoin();
            }
        }
        playSound(SOUND_STANDING);
        repaint();
    }

    /**
     * Releases images, buttons and game objects. After this, paint returns early because
     * mBackground is null, and showNotify must reload everything.
     */
    private void ClearResources() {
        mSoundPressedButton.ClearButton();
        mSoundPressedButton = null;
        mSoundUnPressedutton.ClearButton();
        mSoundUnPressedutton = null;
        mBackground = null;
        mTapImage = null;
        mPopupImage = null;
        mResumeImage = null;
        mMeterImage = null;
        mCoinIcon = null;

        for (int i = 0; i < 6; i++) {
            mFuelBarImage[i] = null;
        }
        for (int i = 0; i < 2; i++) {
            mArrowImage[i] = null;
        }
        for (int i = 0; i < 3; i++) {
            mBlastImage[i] = null;
        }


        for (int i = 0; i < 3; i++) {
            mButton[i].ClearButton();
        }

        mCar.CleanCar();
        mObstacle.CleanObstacle();
        mStartButton.ClearButton();
        mBoost.cleanBoost();
        mScoreCounting.Clear();
    }

    /**
     * When a pickup sound finishes during unpaused play, the running loop is started again.
     */
    public void MMITSoundPlayCompleted(int aNumber) {
        if (!isPause && isThreadStart && (aNumber == SOUND_POSITIVE)) {
            playBackGroundSound();
        }
    }
}
