package com.selbelor.jumpingTruck;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashThenSoundQuestionThenMainMenu() {
        MainMIDlet midlet = Emulator.start();
        SplashScreenView splash = Emulator.waitFor(SplashScreenView.class);
        splash.pointerPressed(10, 10);
        SoundCheck soundCheck = Emulator.waitFor(SoundCheck.class);
        soundCheck.pointerPressed(230 + 5, 170 + 5); // No
        assertSame(midlet.mMainMenu, Emulator.waitFor(MainMenu.class));
    }
}
