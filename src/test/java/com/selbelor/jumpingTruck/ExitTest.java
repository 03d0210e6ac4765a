package com.selbelor.jumpingTruck;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

/** Exit ends the MIDlet (through MMITExit and the exit ad): the emulator is back at its launcher. */
public class ExitTest {

    static void ended() {
        // Once the MIDlet ends the emulator shows its launcher. start() will not launch the MIDlet
        // again in this JVM.
        Emulator.waitUntil(() -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }

    @Test
    public void exitButtonEndsTheMidlet() {
        MainMenu menu = Emulator.menu();
        assertSame(MainMIDlet.mMaintMidletS, MIDletBridge.getCurrentMIDlet());
        // The Exit button, at the menu's lower left.
        menu.pointerPressed(20, 215);
        ended();
    }
}
