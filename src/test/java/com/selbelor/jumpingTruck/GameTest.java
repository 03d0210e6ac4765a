package com.selbelor.jumpingTruck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selbelor.utilities.tools.FileHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Jobs 2 to 6: the truck choice, the run, the pause dialog, Back with resume, and the game over popup. */
public class GameTest {

    private MainMIDlet midlet;

    @Before
    public void atTheMenu() {
        Emulator.menu();
        midlet = MainMIDlet.mMaintMidletS;
    }

    @After
    public void backToMenu() {
        if (Emulator.current() == midlet.mGameCanvas) {
            midlet.mGameCanvas.BackfromGame();
            Emulator.waitFor(MainMenu.class);
        }
    }

    /** Play, then a truck (pressed and released): the game with that truck. */
    private MainGameCanvas play(int truckX) {
        Emulator.waitFor(MainMenu.class).pointerPressed(310, 110);
        choice trucks = Emulator.waitFor(choice.class);
        trucks.pointerPressed(truckX, 140);
        trucks.pointerReleased(truckX, 140);
        return Emulator.waitFor(MainGameCanvas.class);
    }

    /** A run of a new game, some way along. */
    private MainGameCanvas run() throws Exception {
        MainGameCanvas game = play(100);
        if (flag(game, "isResumeGame")) {
            game.pointerPressed(300, 180); // New game
        }
        game.pointerPressed(200, 150);
        Emulator.waitUntil(() -> MainMIDlet.GameScore > 20);
        return game;
    }

    private static boolean flag(Object owner, String name) throws Exception {
        return (Boolean) Emulator.get(owner, name);
    }

    @Test
    public void truckChoiceStartsTheGameWithTheTouchedTruckAndBackReturns() throws Exception {
        Emulator.menu().pointerPressed(310, 110);
        Emulator.waitFor(choice.class).pointerPressed(360, 220); // Back
        Emulator.waitFor(MainMenu.class);

        assertSame(midlet.mGameCanvas, play(300));
        assertEquals("car2/", choice.mPath);
        midlet.mGameCanvas.BackfromGame();
        play(100);
        assertEquals("car/", choice.mPath);
    }

    @Test
    public void firstTapStartsTheRunAndTheNextJumps() throws Exception {
        MainGameCanvas game = run();
        Car car = (Car) Emulator.get(game, "mCar");
        assertFalse(car.isJump);
        game.pointerPressed(200, 150);
        assertTrue(car.isJump);
        Emulator.waitUntil(() -> !car.isJump); // it lands
    }

    @Test
    public void runningIntoAnObstacleOrHoleEndsTheGame() throws Exception {
        MainGameCanvas game = run();
        long end = System.currentTimeMillis() + 60000;
        while (!flag(game, "isGamOver") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(flag(game, "isGamOver"));
        assertTrue(flag(game, "isBlast"));
        assertFalse(flag(game, "isThreadStart"));
        assertEquals("0", FileHandler.ReadData("ResumeScore", "none"));
    }

    @Test
    public void pauseDialogResumesStartsAfreshTogglesSoundAndGoesBack() throws Exception {
        MainGameCanvas game = run();
        game.pointerPressed(10, 10); // the start button pauses
        assertTrue(flag(game, "isPause"));
        assertFalse(flag(game, "isThreadStart"));
        int score = MainMIDlet.GameScore;

        game.pointerPressed(310, 140); // Resume
        assertFalse(flag(game, "isPause"));
        game.pointerPressed(200, 150);
        Emulator.waitUntil(() -> MainMIDlet.GameScore > score);

        game.pointerPressed(10, 10);
        game.pointerPressed(300, 180); // New game
        assertFalse(flag(game, "isPause"));
        assertEquals(0, MainMIDlet.GameScore);

        game.pointerPressed(200, 150);
        Emulator.waitUntil(() -> MainMIDlet.GameScore > 20);
        game.pointerPressed(10, 10);
        game.pointerPressed(20, 210); // sound
        assertTrue(SoundCheck.isSoundPlay);
        game.pointerPressed(20, 210);
        assertFalse(SoundCheck.isSoundPlay);

        game.pointerPressed(300, 220); // Back
        Emulator.waitFor(MainMenu.class);
    }

    @Test
    public void backMidGameKeepsScoreAndCoinsAndTheNextGameResumes() throws Exception {
        MainGameCanvas game = run();
        game.pointerPressed(10, 10);
        MainMIDlet.GameCoin = 3;
        int score = MainMIDlet.GameScore;
        game.pointerPressed(300, 220); // Back
        Emulator.waitFor(MainMenu.class);
        assertEquals(String.valueOf(score), FileHandler.ReadData("ResumeScore", "0"));
        assertEquals("3", FileHandler.ReadData("coin", "0"));

        game = play(100);
        assertTrue(flag(game, "isResumeGame"));
        assertEquals(score, MainMIDlet.GameScore);
        assertEquals(3, MainMIDlet.GameCoin);
        game.pointerPressed(310, 140); // Resume
        game.pointerPressed(200, 150);
        Emulator.waitUntil(() -> MainMIDlet.GameScore > score + 20);
    }

    private static int number(Object owner, String name) throws Exception {
        return (Integer) Emulator.get(owner, name);
    }

    /** Each stretch of distance empties a step of the fuel bar and then brings a fuel tank; a boost ends after its distance. */
    @Test
    public void fuelBarStepsFuelTankAndBoostEndInTheRun() throws Exception {
        MainGameCanvas game = run();
        assertEquals(0, number(game, "mfuelBarCounter"));
        Emulator.set(game, "mDistanceSlot", 2500);
        Emulator.waitUntil(() -> {
            try {
                return number(game, "mfuelBarCounter") == 1;
            } catch (Exception ex) {
                throw new AssertionError(ex);
            }
        });
        FuelTank tank = (FuelTank) Emulator.get(game, "mFuelTank");
        assertFalse(tank.isShowFuelTank);
        Emulator.set(game, "mFuelCounter", 800);
        Emulator.waitUntil(() -> tank.isShowFuelTank);

        Car car = (Car) Emulator.get(game, "mCar");
        Emulator.set(game, "mBackgroundIncreaseSpeed", 25);
        Emulator.set(game, "mBoostCounter", 1499);
        car.isBoost = true;
        Emulator.waitUntil(() -> !car.isBoost);
        assertEquals(20, number(game, "mBackgroundIncreaseSpeed"));
    }

    /** Waits for the end of the run, and for the screen changes it queued. */
    private static void gameOver(MainGameCanvas game) {
        Emulator.waitUntil(() -> {
            try {
                return flag(game, "isGamOver");
            } catch (Exception ex) {
                throw new AssertionError(ex);
            }
        });
        Emulator.settle();
    }

    /** An empty fuel bar ends the run; the popup then starts afresh, submits the score or goes back. */
    @Test
    public void gameOverPopupNewGameSubmitScoreAndBack() throws Exception {
        MainGameCanvas game = run();
        Emulator.set(game, "mfuelBarCounter", 4);
        Emulator.set(game, "mDistanceSlot", 2500);
        gameOver(game);
        game.pointerPressed(230, 110); // New game
        assertFalse(flag(game, "isGamOver"));
        assertEquals(0, MainMIDlet.GameScore);

        game.pointerPressed(200, 150);
        Emulator.waitUntil(() -> MainMIDlet.GameScore > 20);
        Emulator.set(game, "mfuelBarCounter", 4);
        Emulator.set(game, "mDistanceSlot", 2500);
        gameOver(game);
        int score = MainMIDlet.GameScore + MainMIDlet.GameCoin;
        game.pointerPressed(80, 170); // Submit score
        SubmitScore submit = Emulator.waitFor(SubmitScore.class);
        assertEquals(score, Emulator.get(submit, "mMainScore"));
        submit.pointerPressed(360, 220); // its Back
        Emulator.waitFor(MainMenu.class);
    }
}
