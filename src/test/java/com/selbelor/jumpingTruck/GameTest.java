/*
 * JUnit tests that play the game in the headless emulator as a player would, tapping canvas
 * coordinates of its 400 by 240 screen. All tests share one running MIDlet and its in-memory
 * record store, so each starts at the main menu and the after hook brings the game back to the
 * menu when a test leaves it showing. Private game fields are read and set by reflection through
 * Emulator to force states, such as a fuel bar step or a boost, that would otherwise take long to
 * reach.
 */
package com.selbelor.jumpingTruck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selbelor.utilities.tools.FileHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/** The truck choice, the run, the pause dialog, Back with resume, and the game over popup. */
public class GameTest {

    private MainMIDlet midlet;

    @Before
    public void atTheMenu() {
        Emulator.menu();
        midlet = MainMIDlet.mMaintMidletS;
    }

    @After
    public void backToMenu() {
        // Some tests end on the game canvas, others already back at the menu.
        if (Emulator.current() == midlet.mGameCanvas) {
            midlet.mGameCanvas.BackfromGame();
            Emulator.waitFor(MainMenu.class);
        }
    }

    @Test
    public void truckChoiceStartsTheGameWithTheTouchedTruckAndBackReturns() throws Exception {
        Emulator.menu().pointerPressed(310, 110);
        Emulator.waitFor(choice.class).pointerPressed(360, 220); // Back
        Emulator.waitFor(MainMenu.class);

        // The truck tapped at x 300 loads from "car2/", the one at x 100 from "car/".
        assertSame(midlet.mGameCanvas, Emulator.play(300));
        assertEquals("car2/", choice.mPath);
        midlet.mGameCanvas.BackfromGame();
        Emulator.play(100);
        assertEquals("car/", choice.mPath);
    }

    @Test
    public void firstTapStartsTheRunAndTheNextJumps() throws Exception {
        MainGameCanvas game = Emulator.run();
        Car car = (Car) Emulator.get(game, "mCar");
        // run taps once to start the run, so the truck has not jumped yet; the next tap makes it
        // jump.
        assertFalse(car.isJump);
        game.pointerPressed(200, 150);
        assertTrue(car.isJump);
        Emulator.waitUntil(() -> !car.isJump); // it lands
    }

    @Test
    public void runningIntoAnObstacleOrHoleEndsTheGame() throws Exception {
        MainGameCanvas game = Emulator.run();
        // Waits up to 60 seconds rather than the 15 second default, as nothing jumps until the
        // truck hits something.
        Emulator.gameOver(game, 60000); // no jumps: the next obstacle or hole ends the run
        assertTrue(Emulator.flag(game, "isBlast"));
        assertFalse(Emulator.flag(game, "isThreadStart"));
        // The default "none" tells a missing record from a stored "0".
        assertEquals("0", FileHandler.ReadData("ResumeScore", "none"));
        game.pointerPressed(160, 170); // the popup's Back
        Emulator.waitFor(MainMenu.class);
    }

    @Test
    public void pauseDialogResumesStartsAfreshTogglesSoundAndGoesBack() throws Exception {
        MainGameCanvas game = Emulator.run();
        game.pointerPressed(10, 10); // the start button pauses
        assertTrue(Emulator.flag(game, "isPause"));
        assertFalse(Emulator.flag(game, "isThreadStart"));
        // Kept so that Resume can be shown to continue from here, by the score passing it by 20.
        int score = MainMIDlet.GameScore;

        game.pointerPressed(310, 140); // Resume
        assertFalse(Emulator.flag(game, "isPause"));
        game.pointerPressed(200, 150);
        Emulator.waitUntil(() -> MainMIDlet.GameScore > score + 20);

        game.pointerPressed(10, 10);
        game.pointerPressed(300, 180); // New game
        assertFalse(Emulator.flag(game, "isPause"));
        assertEquals(0, MainMIDlet.GameScore);

        game.pointerPressed(200, 150);
        Emulator.waitUntil(() -> MainMIDlet.GameScore > 20);
        game.pointerPressed(10, 10);
        // Two taps on the same place toggle the sound on and back off; menu answered No to the
        // sound question.
        game.pointerPressed(20, 210); // sound
        assertTrue(SoundCheck.isSoundPlay);
        game.pointerPressed(20, 210);
        assertFalse(SoundCheck.isSoundPlay);

        game.pointerPressed(300, 220); // Back
        Emulator.waitFor(MainMenu.class);
    }

    /** The platform pauses the MIDlet (a call comes) and starts it again: the game stands as it was. */
    @Test
    public void pausedAndResumedTheMidletKeepsTheGame() throws Exception {
        MainGameCanvas game = Emulator.run();
        MIDletAccess platform = MIDletBridge.getMIDletAccess();
        // Calls the lifecycle methods directly as the platform would; settle then waits for the
        // display's queued events.
        platform.pauseApp();
        platform.startApp();
        Emulator.settle();
        assertSame(game, midlet.mGameCanvas);
        assertSame(game, Emulator.current());
    }

    @Test
    public void backMidGameKeepsScoreAndCoinsAndTheNextGameResumes() throws Exception {
        MainGameCanvas game = Emulator.run();
        game.pointerPressed(10, 10);
        // Coins set by hand so the stored "coin" value can be checked as "3".
        MainMIDlet.GameCoin = 3;
        int score = MainMIDlet.GameScore;
        game.pointerPressed(300, 220); // Back
        Emulator.waitFor(MainMenu.class);
        assertEquals(String.valueOf(score), FileHandler.ReadData("ResumeScore", "0"));
        assertEquals("3", FileHandler.ReadData("coin", "0"));

        game = Emulator.play(100);
        // After Back mid-game, the next game opens its resume dialog with the score and coins
        // restored.
        assertTrue(Emulator.flag(game, "isResumeGame"));
        assertEquals(score, MainMIDlet.GameScore);
        assertEquals(3, MainMIDlet.GameCoin);
        game.pointerPressed(310, 140); // Resume
        game.pointerPressed(200, 150);
        Emulator.waitUntil(() -> MainMIDlet.GameScore > score + 20);
    }

    /** Each stretch of distance empties a step of the fuel bar and then brings a fuel tank; a boost ends after its distance. */
    @Test
    public void fuelBarStepsFuelTankAndBoostEndInTheRun() throws Exception {
        MainGameCanvas game = Emulator.run();
        assertEquals(0, Emulator.number(game, "mfuelBarCounter"));
        // Forces the distance stretch, then waits for the bar to step from 0 to 1; the tank shows
        // only after mFuelCounter is raised too.
        Emulator.set(game, "mDistanceSlot", 2500);
        Emulator.waitUntil(() -> Emulator.number(game, "mfuelBarCounter") == 1);
        FuelTank tank = (FuelTank) Emulator.get(game, "mFuelTank");
        assertFalse(tank.isShowFuelTank);
        Emulator.set(game, "mFuelCounter", 800);
        Emulator.waitUntil(() -> tank.isShowFuelTank);

        Car car = (Car) Emulator.get(game, "mCar");
        Emulator.set(game, "mBackgroundIncreaseSpeed", 25);
        // Starting the boost counter at 1499 ends the boost quickly; the speed raised to 25 must
        // come back to 20.
        Emulator.set(game, "mBoostCounter", 1499);
        car.isBoost = true;
        Emulator.waitUntil(() -> !car.isBoost);
        assertEquals(20, Emulator.number(game, "mBackgroundIncreaseSpeed"));
    }

    /** An empty fuel bar ends the run; the popup then starts afresh or submits the score. */
    @Test
    public void gameOverPopupNewGameSubmitScoreAndBack() throws Exception {
        MainGameCanvas game = Emulator.run();
        Emulator.emptyTheTank(game);
        game.pointerPressed(230, 110); // New game
        assertFalse(Emulator.flag(game, "isGamOver"));
        assertEquals(0, MainMIDlet.GameScore);

        game.pointerPressed(200, 150);
        Emulator.waitUntil(() -> MainMIDlet.GameScore > 20);
        Emulator.emptyTheTank(game);
        // Taken before the tap: the submit screen's score is expected to be the run's score plus
        // its coins.
        int score = MainMIDlet.GameScore + MainMIDlet.GameCoin;
        game.pointerPressed(80, 170); // Submit score
        SubmitScore submit = Emulator.waitFor(SubmitScore.class);
        assertEquals(score, Emulator.get(submit, "mMainScore"));
        // Taps at 360, 220, the place the choice screen's Back uses in the first test.
        submit.pointerPressed(360, 220); // its Back
        Emulator.waitFor(MainMenu.class);
    }
}
