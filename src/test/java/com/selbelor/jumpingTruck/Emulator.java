package com.selbelor.jumpingTruck;

import java.lang.reflect.Method;
import java.util.Vector;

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

    static Displayable current() {
        return MainMIDlet.mMaintMidletS.mDisplay.getCurrent();
    }

    @SuppressWarnings("unchecked")
    static <T> T waitFor(Class<T> screen) {
        waitUntil(() -> screen.isInstance(current()));
        return (T) current();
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
