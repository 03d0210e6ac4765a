/*
 * Drives the game's score submission and scores screen from the game-over popup and the main menu
 * against a local HTTP server from ScoreServer.start. The proxy system properties send the game's
 * HTTP requests to that server, so the game's own URLs are unchanged. The server and the held
 * latch are shared static state. answer replaces one path's handler, and startServerAfresh
 * restarts on the same port with the default handlers and no stored scores; tests that stop or
 * override the server restart it in finally. Each test begins at the menu and writes the stored
 * player data it depends on.
 */
package com.selbelor.jumpingTruck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.selbelor.scoreserver.ScoreServer;
import com.selbelor.utilities.tools.FileHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Submitting and reading scores against the score server stand-in, which the emulator reaches as its HTTP proxy. */
public class ScoresTest {

    /**
     * This field is replaced on each restart, so every helper reads the server through it instead
     * of keeping its own reference.
     */
    private static HttpServer server;

    @BeforeClass
    public static void scoreServer() throws Exception {
        // Port 0 takes any free port; the port actually bound is written to http.proxyPort, where
        // startServerAfresh reads it back.
        server = ScoreServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /** Answers wait until this counts down. */
    private static CountDownLatch held = new CountDownLatch(0);

    /** The stand-in answers the path with this body in place of its own, until it starts afresh. */
    private static void answer(String path, String body) {
        // createContext refuses a path that is already bound, so the old handler is removed first;
        // both paths passed here are bound by ScoreServer.start.
        server.removeContext(path);
        server.createContext(path, exchange -> {
            try {
                // Reads the field at request time, so a latch set before the request holds the
                // reply; the default count of 0 lets it pass at once.
                held.await();
            } catch (InterruptedException ex) {
                // IOException is the only checked exception a handler may throw.
                throw new IOException(ex);
            }
            byte[] bytes = body.getBytes("UTF-8");
            // A length of -1 means no body at all, while 0 would mean a chunked body of any
            // length.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    /**
     * Reusing the port in http.proxyPort keeps the proxy settings valid; the new ScoreServer has
     * empty score lists and its own handlers, which undoes any answer.
     */
    private static void startServerAfresh() throws Exception {
        server.stop(0);
        server = ScoreServer.start(Integer.parseInt(System.getProperty("http.proxyPort")));
    }

    @Before
    public void atTheMenu() {
        Emulator.menu();
    }

    /** A score another player sent, straight to the server. */
    private static void scoreOfAnotherPlayer(String name, int score) throws Exception {
        // The request goes through the same proxy the game uses, under the game's GameCode, so it
        // lands in the list the game reads back.
        Proxy proxy = new Proxy(Proxy.Type.HTTP, server.getAddress());
        URL url = new URL("http://games.example/score/TopTenScore.aspx?GameCode=" + MainMIDlet.GameCode
                + "&mode=1&Name=" + name + "&Country=Peru&Score=" + score + "&ecount=10&order=desc");
        try (InputStream in = url.openConnection(proxy).getInputStream()) {
            // Reading to the end makes sure the server has stored the score before the test goes
            // on.
            while (in.read() != -1) {
                // the reply: the top ten
            }
        }
    }

    /** A run that ends with this score, then Submit score on the game over popup. */
    private static SubmitScore submitScreen(int score) throws Exception {
        // The run ends with an empty tank; score and coins are set before the press at (80, 170)
        // that chooses Submit score.
        MainGameCanvas game = Emulator.run();
        Emulator.emptyTheTank(game);
        MainMIDlet.GameScore = score;
        MainMIDlet.GameCoin = 0;
        game.pointerPressed(80, 170);
        return Emulator.waitFor(SubmitScore.class);
    }

    private static void enterName(String name) throws Exception {
        // The name TextField is item 1 of the form.
        Form form = Emulator.waitFor(Form.class);
        ((TextField) form.get(1)).setString(name);
        Emulator.command(form, "OK");
    }

    private static Alert alert(String title) {
        Alert alert = Emulator.waitFor(Alert.class);
        // The alert's text is used as the failure message, so a wrong title shows what the game
        // reported.
        assertEquals(alert.getString(), title, alert.getTitle());
        return alert;
    }

    private static int colour(Image image) {
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, 0, 0, 1, 1);
        // The alpha byte is dropped so only the top-left pixel's RGB is compared.
        return pixel[0] & 0xFFFFFF;
    }

    /**
     * The colour the tests treat as the thumbnail shown until a flag arrives.
     */
    private static final int THUMBNAIL = 0xC0C0C0;

    @Test
    public void submitScoreAsksForNameAndCountryAndPostsTheScore() throws Exception {
        SubmitScore submit = submitScreen(500);
        // With neither name nor country, Submit gives an Error, and the same screen instance comes
        // back.
        submit.pointerPressed(200, 185); // Submit with neither
        Emulator.command(alert("Error"), "Cancel");
        assertSame(submit, Emulator.waitFor(SubmitScore.class));

        submit.pointerPressed(190, 70); // the name line
        // An empty name gives an Error, then the form appears again for a second try.
        enterName("");
        Emulator.command(alert("Error"), "Cancel");
        enterName("Ann Lee");
        Emulator.waitFor(SubmitScore.class);
        submit.pointerPressed(200, 185); // Submit without a country
        Emulator.command(alert("Error"), "Cancel");

        submit.pointerPressed(190, 130); // the country line
        List countries = Emulator.waitFor(List.class);
        assertEquals(196, countries.size()); // read once, though the screen showed again after the name form
        // The last entry, Zimbabwe, is stored under Country.
        Emulator.select(countries, countries.size() - 1);
        Emulator.waitFor(SubmitScore.class);
        assertEquals("Zimbabwe", FileHandler.ReadData("Country", ""));
        // The server paints each flag a colour taken from its path's hash, so the wait ends when
        // the pixel is no longer the thumbnail.
        Emulator.waitUntil(() -> colour(SubmitScore.mFlagImage) != THUMBNAIL); // the flag from the server

        submit.pointerPressed(200, 185);
        Alert congratulations = alert("Congratulations");
        assertEquals("You have achieved 1st rank :)", congratulations.getString());
        Emulator.command(congratulations, "Cancel");
        Emulator.waitFor(MainMenu.class);
        // After a successful post, the name and the score are kept locally.
        assertEquals("Ann Lee", FileHandler.ReadData("PlayerName", ""));
        assertEquals("500", FileHandler.ReadData("Score", ""));
    }

    /** A flag page with no image leaves the thumbnail; a post with no reply says so and Submit can be tried again;
     *  a reply with a space after the score is read. */
    @Test
    public void submitScoreWithoutAFlagImageOrAReplyAndWithASpaceAfterTheScore() throws Exception {
        FileHandler.WriteData("PlayerName", "Ann Lee");
        FileHandler.WriteData("Country", "Chad");
        // A latch of 1 holds the empty flag reply, so the image shown before it arrives can be
        // captured first.
        held = new CountDownLatch(1);
        answer("/CountryFlag/flags/", "");
        try {
            SubmitScore submit = submitScreen(100);
            Image shown = SubmitScore.mFlagImage;
            held.countDown();
            // An empty reply still replaces the image, but the replacement keeps the thumbnail
            // colour.
            Emulator.waitUntil(() -> SubmitScore.mFlagImage != shown);
            assertEquals(THUMBNAIL, colour(SubmitScore.mFlagImage));
            Emulator.pixel(0, 0); // it paints

            // With the server stopped, the post fails and the submit screen stays, so Submit can
            // be pressed again.
            server.stop(0);
            submit.pointerPressed(200, 185);
            Emulator.command(alert("Connection failure"), "OK");
            assertSame(submit, Emulator.waitFor(SubmitScore.class));

            startServerAfresh();
            // The name uses an underscore and the score is followed by a space before the row end.
            answer("/score/TopTenScore.aspx", "Ann_Lee#Chad#100# <br/>");
            submit.pointerPressed(200, 185);
            Alert first = alert("Congratulations");
            assertEquals("You have achieved 1st rank :)", first.getString());
            Emulator.command(first, "Cancel");
            Emulator.waitFor(MainMenu.class);
        } finally {
            // Restarting in finally restores the default handlers; held stays at zero, so later
            // replies are not held.
            startServerAfresh();
        }
    }

    /** The local best stands until it is beaten; the reply tells the player's place among the top ten, or none. */
    @Test
    public void localBestAndPlaceAmongTheTopTen() throws Exception {
        FileHandler.WriteData("PlayerName", "Ann Lee");
        FileHandler.WriteData("Country", "India");
        FileHandler.WriteData("Score", "500");
        // Bob's 900 beats the local best of 500.
        scoreOfAnotherPlayer("Bob", 900);

        // A score of 300 is below the local best, so the stored 500 stays, while the reply still
        // places the player in the top ten.
        submitScreen(300).pointerPressed(200, 185);
        Alert second = alert("Congratulations");
        assertEquals("You are among the 10 top scorer in the world :)", second.getString());
        Emulator.command(second, "Cancel");
        Emulator.waitFor(MainMenu.class);
        assertEquals("500", FileHandler.ReadData("Score", ""));

        // Ten scores from 1000 to 1009 fill the ten places ahead of 700, so the reply has no place
        // for the player; 700 still beats 500 locally.
        for (int i = 0; i < 10; i++) {
            scoreOfAnotherPlayer("Player" + i, 1000 + i);
        }
        submitScreen(700).pointerPressed(200, 185);
        Emulator.command(alert("Alert"), "Cancel");
        Emulator.waitFor(MainMenu.class);
        assertEquals("700", FileHandler.ReadData("Score", ""));
    }

    /** The Scores button: the scores screen once the server's top ten has loaded. */
    private static ScoreCanvas scores() {
        // The wait needs both the load flag cleared and the score canvas current before its fields
        // are read.
        Emulator.waitFor(MainMenu.class).pointerPressed(310, 150);
        MainMIDlet midlet = MainMIDlet.mMaintMidletS;
        Emulator.waitUntil(() -> !MainMIDlet.IsShowScore && Emulator.current() == midlet.mScoreCanvas);
        Emulator.settle();
        return midlet.mScoreCanvas;
    }

    @Test
    public void scoresShowLocalAndWorldBestTopPlayersWithFlagsAndChangeName() throws Exception {
        FileHandler.WriteData("PlayerName", "Ann Lee");
        FileHandler.WriteData("Score", "500");
        scoreOfAnotherPlayer("Cid_Roe", 900);

        MainMIDlet midlet = MainMIDlet.mMaintMidletS;
        // Bob's 700 is added between the two visits, so the second list has two rows with Cid
        // still first.
        for (int visit = 0; visit < 2; visit++) {
            ScoreCanvas scores = scores();
            // The underscore in Cid_Roe is shown as a space; the private fields are read through
            // Emulator.get.
            assertEquals("Cid Roe", ((String[]) Emulator.get(scores, "mName"))[0]);
            assertEquals("900", ((String[]) Emulator.get(scores, "mScore"))[0]);
            assertEquals("Ann Lee", Emulator.get(scores, "mLocalPlayer"));
            assertEquals("500", Emulator.get(scores, "mLocalScore"));

            scores.pointerPressed(100, 200); // View more
            FancyListView topPlayers = Emulator.waitFor(FancyListView.class);
            assertEquals(visit + 1, topPlayers.elements.size()); // rows of one player, then of two
            Object[] first = (Object[]) topPlayers.elements.elementAt(0);
            assertEquals("Cid Roe", first[1]);
            assertEquals("Peru", first[2]);
            assertEquals("900", first[3]);
            // Rows hold the flag image at index 0, and the wait ends once no row keeps the
            // thumbnail colour.
            Emulator.waitUntil(() -> {
                for (Object row : topPlayers.elements) {
                    if (colour((Image) ((Object[]) row)[0]) == THUMBNAIL) {
                        return false;
                    }
                }
                return true; // every flag filled in
            });
            Emulator.command(topPlayers, "back");
            Emulator.waitFor(ScoreCanvas.class).pointerPressed(360, 220); // Back
            scoreOfAnotherPlayer("Bob", 700);
        }

        // Change name opens the same name form, with the same check for an empty name.
        scores().pointerPressed(260, 200); // Change name
        enterName("");
        Emulator.command(alert("Error"), "Cancel");
        enterName("Dee");
        Emulator.waitFor(ScoreCanvas.class);
        assertEquals("Dee", Emulator.get(midlet.mScoreCanvas, "mLocalPlayer"));
        assertEquals("Dee", FileHandler.ReadData("PlayerName", ""));
        midlet.mScoreCanvas.pointerPressed(360, 220);
        Emulator.waitFor(MainMenu.class);
    }

    /** A top ten whose rows end in '#' as the post's reply does. */
    @Test
    public void scoresReadATopTenWithAHashAfterTheScore() throws Exception {
        // The plain top ten usually ends rows without '#'; this reply uses the posted form
        // instead.
        answer("/score/TopTenScore.aspx", "Cid_Roe#Peru#900#<br/>");
        try {
            ScoreCanvas scores = scores();
            assertEquals("Cid Roe", ((String[]) Emulator.get(scores, "mName"))[0]);
            assertEquals("900", ((String[]) Emulator.get(scores, "mScore"))[0]);
            scores.pointerPressed(360, 220);
            Emulator.waitFor(MainMenu.class);
        } finally {
            startServerAfresh();
        }
    }

    @Test
    public void scoresWithoutTheServerShowTheConnectionFailure() throws Exception {
        // With no server, opening the scores screen shows Connection failure, and after Cancel the
        // score canvas is still current.
        server.stop(0);
        try {
            Emulator.menu().pointerPressed(310, 150);
            Alert failure = alert("Connection failure");
            Emulator.command(failure, "Cancel");
            Emulator.waitFor(ScoreCanvas.class);
        } finally {
            startServerAfresh();
        }
        // Leaves through Back only after the restart, so the next test finds the server running.
        Emulator.waitFor(ScoreCanvas.class).pointerPressed(360, 220);
        Emulator.waitFor(MainMenu.class);
    }
}
