package com.selbelor.jumpingTruck;

import org.junit.Test;

/** The main menu's back command does what its Exit button does: it ends the MIDlet. */
public class ExitByBackCommandTest {

    @Test
    public void menuBackCommandEndsTheMidlet() throws Exception {
        // Fired through the menu's command listener, as the soft key would.
        Emulator.command(Emulator.menu(), "Back");
        ExitTest.ended();
    }
}
