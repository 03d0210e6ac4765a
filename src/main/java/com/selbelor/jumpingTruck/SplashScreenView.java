/*
 * Shows one full-screen splash image, or a dark red fill when the image fails to load, and then
 * hands control to the main MIDlet's sound check. Each time the canvas is shown, showNotify arms a
 * one-shot Timer. That timer's CountDown task calls showNextImage after the given timeout, and a
 * key press or a tap calls the same method sooner. showNextImage is synchronized, and
 * closeSplashScreen sets the image to null and the index to -1, so the first trigger closes the
 * screen and later calls do nothing. hideNotify stops sounds and cancels the pending timer.
 */
package com.selbelor.jumpingTruck;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.buttonclass.ButtonClass;
import com.selbelor.utilities.media.AudioManager;
import com.selbelor.utilities.media.IAudioManagerCallback;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class SplashScreenView extends GameCanvas implements
                IAudioManagerCallback {
        private Image images;
        /**
         * -1 means there is nothing to draw and 0 means the splash image is showing; paint and
         * showNextImage both branch on this value.
         */
        private int currentImage = -1;
        private AudioManager mSoundManager = null;
        /**
         * Delay in milliseconds that Timer.schedule waits before the CountDown task fires.
         */
        private int timeout;
        private Displayable next;
        private Display display;
        private Timer timer;
        /**
         * Set once the screen has closed, so a missing image cannot cause a second close.
         */
        private boolean mIsClosed = false;
        private static String SPLASH_1 = "splashscreen/splash.jpg";
       
        /**
         * Static so other screens can read it; it is set from hasPointerEvents each time a splash
         * view is built.
         */
        public static boolean mIsTouchSupported;
       
        public SplashScreenView(int timeout) {
                // false keeps key events flowing to keyPressed instead of suppressing the game
                // keys.
                super(false);
                mIsTouchSupported = hasPointerEvents();

                try {
                        if (mSoundManager == null) {
                                // If getInstance throws, the stack trace is printed and
                                // mSoundManager stays null.
                                mSoundManager = AudioManager.getInstance(this);
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }

                this.images = MMITMainMidlet.loadImage(SPLASH_1);
                this.timeout = timeout;

                setFullScreenMode(true);

                if (this.images != null) {
                        currentImage = 0;
                } else {
                        currentImage = -1;
                }

        }

        public void paint(Graphics g) {
                if (currentImage != -1) {
                        // Anchored at its centre, so the image sits in the middle of any screen
                        // size.
                        g.drawImage(this.images, getWidth() / 2, getHeight() / 2,
                                        Graphics.VCENTER | Graphics.HCENTER);
                } else {
                        g.setColor(80, 0, 0);
                        g.fillRect(0, 0, getWidth(), getHeight());
                }

        }

        protected void pointerPressed(int x, int y) {
                showNextImage();
                mSoundManager.stopAll();
                AudioManagerCompleted(1);
        }

        protected void keyPressed(int key) {
                showNextImage();
        }

        protected void hideNotify() {
                this.mSoundManager.stopAll();
                timer.cancel(); // showNotify schedules it again
        }

        protected void showNotify() {

                if (this.images != null) {
                        currentImage = 0;
                } else {
                        currentImage = -1;
                }
                scheduleTimer();
        }

        private void scheduleTimer() {
                try {
                        // A cancelled java.util.Timer cannot take new tasks, so a fresh Timer is
                        // made here rather than reusing the one that hideNotify or
                        // closeSplashScreen cancelled.
                        timer = new Timer();

                        TimerTask task = new CountDown(this);

                        // One-shot: the task runs once after timeout milliseconds and does not
                        // repeat.
                        timer.schedule(task, timeout);

                } catch (Exception ex) {
                        ex.printStackTrace();
                }

        }

        private void closeSplashScreen() {
                // Stops a pending CountDown from firing after the screen has closed.
                timer.cancel();
                mIsClosed = true;
                currentImage = -1;
                this.images = null;
                // The main MIDlet, not this view, decides which screen comes next.
                MainMIDlet.mMaintMidletS.StartSoundCheck();
        }

        private void showNextImage() {
                synchronized (this) { // the timer may fire as a key or a tap comes: close once
                        if (this.images == null && !mIsClosed) { // no splash image: close all the same
                                closeSplashScreen();
                        }
                        // With the single image, currentImage is 0 here, so 0 + 1 >= 1 holds and
                        // the first trigger closes the screen. After closing, the value is -1 and
                        // the test fails.
                        if ((currentImage + 1) >= 1) {
                                closeSplashScreen();
                        } else if (currentImage != -1) {
                                ++currentImage;
                                if (ButtonClass.mSoundOnStatus) {
                                }
                                repaint();
                                scheduleTimer();

                        }
                }
        }

        /**
         * Static, so the task keeps only its explicit reference. run executes on the Timer's own
         * thread, which is why showNextImage takes the lock.
         */
        private static class CountDown extends TimerTask {
                private final SplashScreenView splashScreen;

                private CountDown(SplashScreenView splashScreen) {
                        this.splashScreen = splashScreen;
                }

                public void run() {
                        splashScreen.showNextImage();
                }
        }

        public void AudioManagerCompleted(int aPlayerNumber) {

        }

        public void AudioCompleted(int aPlayerNumber) {
                System.out.println("hello");
        }
}
