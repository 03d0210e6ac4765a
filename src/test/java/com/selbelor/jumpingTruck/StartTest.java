/*
 * Checks start-up order: the splash, a tap, the sound question answered No, then the MIDlet's own
 * main menu. A splash whose images are set to null still moves on to the sound question once its
 * time is up.
 */
package com.selbelor.jumpingTruck;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashThenSoundQuestionThenMainMenu() throws Exception {
        MainMIDlet midlet = Emulator.start();
        Emulator.waitFor(SplashScreenView.class).pointerPressed(10, 10);
        Emulator.waitFor(SoundCheck.class).pointerPressed(235, 175); // No
        assertSame(midlet.mMainMenu, Emulator.waitFor(MainMenu.class));

        SplashScreenView splash = new SplashScreenView(3000);
        // Nulls the private images field through Emulator.set before the splash is shown.
        Emulator.set(splash, "images", null); // its image failed to load
        midlet.mDisplay.setCurrent(splash);
        Emulator.waitFor(SplashScreenView.class);
        Emulator.waitFor(SoundCheck.class); // after its time all the same
    }
}
