package com.selbelor.jumpingTruck;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashThenSoundQuestionThenMainMenu() {
        MainMIDlet midlet = Emulator.start();
        Emulator.waitFor(SplashScreenView.class).pointerPressed(10, 10);
        Emulator.waitFor(SoundCheck.class).pointerPressed(235, 175); // No
        assertSame(midlet.mMainMenu, Emulator.waitFor(MainMenu.class));
    }
}
