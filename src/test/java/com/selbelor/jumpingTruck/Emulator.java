package com.selbelor.jumpingTruck;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import org.microemu.app.Headless;

/** Runs the MIDlet once per test JVM in MicroEmulator without a window, and drives its screens. */
final class Emulator {

    private static boolean started;

    static synchronized MainMIDlet start() {
        if (!started) {
            started = true;
            new Thread(() -> Headless.main(new String[]{"--appclassloader", "system", "--rms", "memory",
                    "--resizableDevice", "400", "240", "com.selbelor.jumpingTruck.MainMIDlet"})).start();
            waitUntil(() -> MainMIDlet.mMaintMidletS != null && MainMIDlet.mMaintMidletS.mDisplay != null
                    && current() != null);
        }
        return MainMIDlet.mMaintMidletS;
    }

    /** The main menu, through the splash and the sound question (answered No) on the first call. */
    static MainMenu menu() {
        MainMIDlet midlet = start();
        if (current() instanceof SplashScreenView) {
            ((SplashScreenView) current()).pointerPressed(10, 10);
        }
        if (waitUntilNot(SplashScreenView.class) instanceof SoundCheck) {
            ((SoundCheck) current()).pointerPressed(235, 175); // No
        } else if (!(current() instanceof MainMenu)) {
            midlet.StartMainMenu();
        }
        return waitFor(MainMenu.class);
    }

    private static Displayable waitUntilNot(Class<?> screen) {
        waitUntil(() -> !screen.isInstance(current()));
        return current();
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
        MainMIDlet.mMaintMidletS.mDisplay.callSerially(handled::countDown);
        try {
            handled.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException ex) {
            throw new AssertionError(ex);
        }
    }

    static void waitUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; the screen is " + current());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException ex) {
                throw new AssertionError(ex);
            }
        }
    }

    static Object get(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static void set(Object owner, String name, Object value) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    /** Fires the screen's command with this label, as the soft key would. */
    static void command(Displayable screen, String label) throws Exception {
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
        commands.setAccessible(true);
        listener.setAccessible(true);
        for (Object each : (Vector<?>) commands.invoke(screen)) {
            Command command = (Command) each;
            if (command.getLabel().equals(label)) {
                ((CommandListener) listener.invoke(screen)).commandAction(command, screen);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + screen);
    }
}
