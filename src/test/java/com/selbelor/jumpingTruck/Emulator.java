package com.selbelor.jumpingTruck;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Runs the MIDlet once per test JVM in MicroEmulator without a window, and drives its screens as a player would. */
final class Emulator {

    /**
     * Guarded by the class lock. The MIDlet starts once per JVM, so later tests share its screens,
     * record store and static fields.
     */
    private static boolean started;

    static synchronized MainMIDlet start() {
        if (!started) {
            started = true;
            // Headless.main runs the emulator, so it gets a thread of its own. "memory" keeps
            // records in memory, so each JVM starts with none. Every tap coordinate assumes the
            // 400x240 screen.
            new Thread(() -> Headless.main(new String[]{"--appclassloader", "system", "--rms", "memory",
                    "--propertiesjad", "target/classes/META-INF/MANIFEST.MF", "--resizableDevice", "400", "240", "com.selbelor.jumpingTruck.MainMIDlet"})).start();
            // Returns only once the MIDlet has its display and a first screen.
            waitUntil(() -> MainMIDlet.mMaintMidletS != null && MainMIDlet.mMaintMidletS.mDisplay != null
                    && current() != null);
        }
        return MainMIDlet.mMaintMidletS;
    }

    /** The main menu, through the splash and the sound question (answered No) on the first call. */
    static MainMenu menu() {
        MainMIDlet midlet = start();
        // The splash is there only on the first call. Later calls find the menu or a screen left
        // by an earlier test.
        if (current() instanceof SplashScreenView) {
            ((SplashScreenView) current()).pointerPressed(10, 10);
        }
        waitUntil(() -> !(current() instanceof SplashScreenView));
        if (current() instanceof SoundCheck) {
            ((SoundCheck) current()).pointerPressed(235, 175); // No
        } else if (!(current() instanceof MainMenu)) {
            // A screen left by an earlier test goes straight to the menu.
            midlet.StartMainMenu();
        }
        return waitFor(MainMenu.class);
    }

    /** Play, then a truck (pressed and released): the game with that truck. */
    static MainGameCanvas play(int truckX) {
        waitFor(MainMenu.class).pointerPressed(310, 110);
        choice trucks = waitFor(choice.class);
        trucks.pointerPressed(truckX, 140);
        trucks.pointerReleased(truckX, 140);
        return waitFor(MainGameCanvas.class);
    }

    /** A run of a new game, some way along. */
    static MainGameCanvas run() throws Exception {
        MainGameCanvas game = play(100);
        // A game left by Back in an earlier test opens on the resume dialog. New game clears it.
        if (flag(game, "isResumeGame")) {
            game.pointerPressed(300, 180); // New game
        }
        // The first tap starts the run. The score passing 20 shows it is under way.
        game.pointerPressed(200, 150);
        waitUntil(() -> MainMIDlet.GameScore > 20);
        return game;
    }

    /** The fuel bar's last step runs out: the run ends with the game over popup. */
    static void emptyTheTank(MainGameCanvas game) throws Exception {
        set(game, "mfuelBarCounter", 4);
        set(game, "mDistanceSlot", 2500);
        // These counter values make the next distance step empty the bar; the run gets 15 seconds
        // to end.
        gameOver(game, 15000);
    }

    /** Waits for the end of the run, and for what GameOver() does after it sets the flag: saving, the ad. */
    static void gameOver(MainGameCanvas game, long millis) throws Exception {
        // The sleep lets GameOver finish after the flag is set. settle then waits for the display
        // events it queued.
        waitUntil(millis, () -> flag(game, "isGamOver"));
        Thread.sleep(200);
        settle();
    }

    /** A tap, or a key press, on the current screen, through the emulator's events as the device sends them. */
    static void tap(int x, int y) {
        // Sent through the emulator's event path, so they reach whatever screen is current, as a
        // device's would.
        DisplayAccess device = MIDletBridge.getMIDletAccess().getDisplayAccess();
        device.pointerPressed(x, y);
        device.pointerReleased(x, y);
        settle();
    }

    static void key(int code) {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
        settle();
    }

    /** The colour of a pixel of the current screen as it paints. */
    static int pixel(int x, int y) {
        // The current screen paints into an offscreen image of the emulated size.
        Image image = Image.createImage(400, 240);
        MIDletBridge.getMIDletAccess().getDisplayAccess().paint(image.getGraphics());
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, y, 1, 1);
        // Masks off alpha so results compare with 0xRRGGBB values.
        return pixel[0] & 0xFFFFFF;
    }

    static Displayable current() {
        return MainMIDlet.mMaintMidletS.mDisplay.getCurrent();
    }

    /** Waits for the screen, and for the events the display queued before, showNotify among them. */
    @SuppressWarnings("unchecked")
    static <T> T waitFor(Class<T> screen) {
        waitUntil(() -> screen.isInstance(current()));
        settle();
        return (T) current();
    }

    /** Waits until the display has handled what is queued now. */
    static void settle() {
        CountDownLatch handled = new CountDownLatch(1);
        // callSerially runs after the events queued before it, so the latch opens once those are
        // handled. After 10 seconds it goes on regardless.
        MainMIDlet.mMaintMidletS.mDisplay.callSerially(handled::countDown);
        try {
            handled.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException ex) {
            throw new AssertionError(ex);
        }
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    static void waitUntil(Condition condition) {
        waitUntil(15000, condition);
    }

    static void waitUntil(long millis, Condition condition) {
        long end = System.currentTimeMillis() + millis;
        try {
            // Polls every 20 ms. On timeout the message names the current screen.
            while (!condition.holds()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out; the screen is " + current());
                }
                Thread.sleep(20);
            }
        } catch (AssertionError ex) {
            throw ex;
        } catch (Exception ex) {
            throw new AssertionError(ex);
        }
    }

    static Object get(Object owner, String name) throws Exception {
        // Finds only fields declared in the object's own class, not inherited ones. setAccessible
        // reaches private fields.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static boolean flag(Object owner, String name) throws Exception {
        return (Boolean) get(owner, name);
    }

    static int number(Object owner, String name) throws Exception {
        return (Integer) get(owner, name);
    }

    static void set(Object owner, String name, Object value) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    /** Fires one of the screen's commands, by its label, as its soft key would. */
    static void command(Displayable screen, String label) throws Exception {
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        for (Object each : (Vector<?>) commands.invoke(screen)) {
            // The first command with the label is fired.
            if (((Command) each).getLabel().equals(label)) {
                fire(screen, (Command) each);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + screen);
    }

    /** Chooses a row of the list, as a tap on it would. */
    static void select(List list, int index) throws Exception {
        // Selecting the row and then firing SELECT_COMMAND is what a tap on an implicit list does.
        list.setSelectedIndex(index, true);
        fire(list, List.SELECT_COMMAND);
    }

    private static void fire(Displayable screen, Command command) throws Exception {
        // The listener runs on the test thread, not through the display's queue.
        Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
        listener.setAccessible(true);
        ((CommandListener) listener.invoke(screen)).commandAction(command, screen);
    }
}
