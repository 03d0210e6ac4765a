package com.selbelor.jumpingTruck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selbelor.utilities.canvas.AboutCanvas;
import com.selbelor.utilities.tools.FileHandler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.ui.Message;

/** Help, about, the links, and the back commands and the hardware back key. */
public class MenuTest {

    /**
     * Set by tests to stand for a hardware back key. It is cleared after each test, since the
     * JVM's properties are shared.
     */
    private static final String BACK_KEY = "com.selbelor.hardwareBackKey";
    /**
     * Static, and outlives each test. A page no test polls is what the next page() call returns.
     */
    private static final BlockingQueue<String> pages = new LinkedBlockingQueue<>();

    /** The emulator tells of each page the MIDlet asks the platform to open. */
    @BeforeClass
    public static void watchPlatformRequests() {
        String request = "MIDlet requests that the device handle the following URL: ";
        // Matches the emulator's own wording for a platform request.
        Message.addListener((level, title, text, throwable) -> {
            if (text.startsWith(request)) {
                pages.add(text.substring(request.length()));
            }
        });
    }

    private MainMIDlet midlet;

    @Before
    public void atTheMenu() {
        Emulator.menu();
        midlet = MainMIDlet.mMaintMidletS;
    }

    @After
    public void noBackKey() {
        System.clearProperty(BACK_KEY);
    }

    private static String page() throws InterruptedException {
        // Pages come in the order they were asked for. Waits up to 10 seconds.
        String page = pages.poll(10, TimeUnit.SECONDS);
        assertNotNull("no page was opened", page);
        return page;
    }

    @Test
    public void helpStaysUntilDismissedThenTheMenu() throws Exception {
        // The Help button.
        Emulator.menu().pointerPressed(60, 215);
        Alert help = Emulator.waitFor(Alert.class);
        assertEquals("Help", help.getTitle());
        assertEquals(Alert.FOREVER, help.getTimeout());
        assertTrue(help.getString().startsWith("Tap screen to start the game."));
        // "OK" is the alert's dismiss command.
        Emulator.command(help, "OK");
        Emulator.waitFor(MainMenu.class);
    }

    @Test
    public void aboutShowsIconAndMidletOnItsColourAndATapOrKeyGoesBack() throws Exception {
        Emulator.menu().pointerPressed(375, 215);
        Emulator.waitFor(AboutCanvas.class);
        assertEquals(8051965, Emulator.pixel(5, 5));
        // Inside the icon, which is centred at the top from y=20.
        assertEquals(0xE08020, Emulator.pixel(200, 30)); // the app icon
        int dark = 0;
        // Counts black pixels in the text rows. More than 100 shows the lines were drawn, without
        // comparing glyphs.
        for (int y = 62; y < 122; y++) { // below the icon: name, version and vendor
            for (int x = 100; x < 300; x++) {
                dark += Emulator.pixel(x, y) == 0 ? 1 : 0;
            }
        }
        assertTrue(dark > 100);
        // Goes through the emulator, so AboutCanvas gets a real pointer event.
        Emulator.tap(10, 10);
        Emulator.waitFor(MainMenu.class).pointerPressed(375, 215);
        Emulator.waitFor(AboutCanvas.class);
        Emulator.key(Canvas.KEY_NUM5);
        Emulator.waitFor(MainMenu.class);
    }

    @Test
    public void moreAppsBuyAndFacebookOpenTheirPages() throws Exception {
        MainMenu menu = Emulator.menu();
        menu.pointerPressed(310, 190);
        assertEquals("http://apps.example/moreapps/j2me/moreapps.aspx?client=100", page());
        menu.pointerPressed(380, 15);
        assertEquals("http://apps.example/buyapps/buyapps.aspx?id=GirlsStuntRider_J2me&clientid=100&platform=j2me"
                + "&adsstatus=1", page());
        menu.pointerPressed(15, 15);
        assertEquals("https://www.facebook.com/pages/Example-Games/100000000000000", page());
    }

    /** With a hardware back key the exit button's place shows Rate us, which opens its page instead of exiting. */
    @Test
    public void rateUsTakesTheExitButtonsPlaceWithAHardwareBackKey() throws Exception {
        System.setProperty(BACK_KEY, "true");
        // The menu lays out its buttons when it shows, so the property takes effect only after
        // going to the truck choice and back.
        Emulator.menu().pointerPressed(310, 110); // the menu lays its buttons out again when it shows again
        Emulator.command(Emulator.waitFor(choice.class), "Back");
        Emulator.waitFor(MainMenu.class).pointerPressed(20, 215);
        assertEquals("http://www.apps.example/moreapps/rateus/mmit_rate_us.aspx?id=GirlsStuntRider_J2me"
                + "&clientid=100&platform=j2me&adsstatus=1", page());
        // The MIDlet is still running: Rate us did not exit.
        assertSame(midlet, org.microemu.MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void backCommandsDoWhatTheScreensBackDoes() throws Exception {
        Emulator.menu().pointerPressed(310, 110);
        Emulator.command(Emulator.waitFor(choice.class), "Back");
        Emulator.waitFor(MainMenu.class);

        MainGameCanvas game = Emulator.run();
        Emulator.command(game, "Back");
        Emulator.waitFor(MainMenu.class);
        assertEquals(String.valueOf(MainMIDlet.GameScore), FileHandler.ReadData("ResumeScore", "0"));

        game = Emulator.play(100);
        game.pointerPressed(300, 180); // New game on the resume dialog
        game.pointerPressed(200, 150);
        Emulator.waitUntil(() -> MainMIDlet.GameScore > 20);
        Emulator.emptyTheTank(game);
        game.pointerPressed(80, 170); // Submit score
        Emulator.command(Emulator.waitFor(SubmitScore.class), "Back");
        Emulator.waitFor(MainMenu.class);

        // With no score server the failure alert comes first. Its Cancel leads on to the scores
        // screen.
        Emulator.menu().pointerPressed(310, 150); // Scores: no server here, so the failure alert first
        Emulator.command(Emulator.waitFor(Alert.class), "Cancel");
        Emulator.command(Emulator.waitFor(ScoreCanvas.class), "Back");
        Emulator.waitFor(MainMenu.class);
    }

    /** With a hardware back key the on-screen Back buttons hide and ignore taps; the back command stands for them. */
    @Test
    public void onScreenBackHidesWithAHardwareBackKey() throws Exception {
        System.setProperty(BACK_KEY, "true");
        Emulator.menu().pointerPressed(310, 110);
        choice trucks = Emulator.waitFor(choice.class);
        // Where Back would be shows the same colour as elsewhere on the background, so nothing is
        // drawn there.
        assertEquals(Emulator.pixel(370, 20), Emulator.pixel(370, 225)); // the background where Back would be
        trucks.pointerPressed(370, 225);
        // Any screen change the tap caused has happened before the check.
        Emulator.settle();
        assertSame(trucks, Emulator.current());
        Emulator.command(trucks, "Back");
        Emulator.waitFor(MainMenu.class);

        MainGameCanvas game = Emulator.run();
        game.pointerPressed(10, 10); // pause
        assertEquals(0x8B5A2B, Emulator.pixel(335, 150)); // the popup for two buttons, wood2
        assertEquals(0x404040, Emulator.pixel(335, 220)); // no Back below it
        // A tap where Back would lie must leave the game showing.
        game.pointerPressed(290, 167); // where Back lies, under New game
        Emulator.settle();
        assertSame(game, Emulator.current());
        Emulator.command(game, "Back");
        Emulator.waitFor(MainMenu.class);
    }
}
