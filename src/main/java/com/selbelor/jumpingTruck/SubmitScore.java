/*
 * Lets the player set a name and a country, saves both and the best local score through
 * FileHandler, and posts the score to the online top-ten page. showNotify reads the saved values,
 * starts a background read of the country list when none is loaded yet, requests the country flag
 * and builds the buttons; hideNotify releases the popup image and the buttons again. Taps open a
 * country List or a name Form, and each of these returns the display to this canvas. The Submit
 * button checks both values before it builds the query URL. getScoreData fetches the top entry,
 * parses its name, country and score, and then calls getFlag, which reads the reply as an image
 * URL and loads it with getImage.
 */
package com.selbelor.jumpingTruck;

import com.selbelor.utilities.MMITMidlet.IExitNotifierInterface;
import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.advertisement_v3.BannerStarterImpl;
import com.selbelor.utilities.buttonclass.ButtonClass;
import com.selbelor.utilities.buttonclass.IButtonInterface;
import com.selbelor.utilities.canvas.HttpConnectionHandler;
import com.selbelor.utilities.canvas.ILoadingScreenCallback;
import com.selbelor.utilities.rectangle.Rectangle;
import com.selbelor.utilities.tools.FileHandler;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.ContentConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

public class SubmitScore extends Canvas implements IButtonInterface {

        /** Popup Image */
        private Image mPopupImage;

        /**
         * The getFlag callback replaces this image; it falls back to the thumbnail when no flag
         * loads.
         */
        public static Image mFlagImage = null;

        private ButtonClass mBackButton, mSubmitButton;

        /**
         * Tap regions for the country line and the player line, tested in pointerPressed; the two
         * names are drawn at y 132 and y 72.
         */
        private Rectangle mCountryRect = new Rectangle(100, 100, 280, 160, false),
                        mPlayerRect = new Rectangle(100, 50, 280, 110, false);
        /**
         * Holds the country names from the resource file, with capacity growing by one per add.
         * While the vector is empty, showNotify starts a new read.
         */
        private Vector mVector = new Vector(1, 1);
        /**
         * "Not found" marks a value that has not been chosen yet, and Submit refuses while either
         * name still holds it.
         */
        private String mCountryName = null;
        private String mPlayerName = null;
        /**
         * Ids given to each ButtonClass and switched on in ButtonClickNotification.
         */
        private final int SUBMIT_BUTTON = 1, BACK_BUTTON = 2;

        /**
         * Points at this canvas so the anonymous listeners can put it back on the display.
         */
        private SubmitScore mScores;
        private MainMIDlet mMidlet;

        /**
         * Stored by submitScore and sent when Submit is pressed.
         */
        private int mMainScore = 0;
        private String mLocalPlayer = "Not found", mLocalScore = "0";

        /** For online Highscore */
        public String mName;

        /**
         * Top score text parsed by getScoreData; static so it can be read without this instance.
         */
        public static String mScore;

        public String mCountry;
        private String returnData = "";
        /**
         * Ends in '?' so the query pairs can be appended directly.
         */
        public String link = "http://games.example/score/TopTenScore.aspx?";
        /**
         * The country is appended with its spaces turned into underscores.
         */
        private String mFlagPageUrl = "http://games.example/CountryFlag/Getflag.aspx?country=";

        public SubmitScore() {
                this.setFullScreenMode(true);
                mScores = this;
                mMidlet = MainMIDlet.mMaintMidletS;
               
                // The hardware back key takes the same path as the on-screen Back button.
                MMITMainMidlet.SetBackCommand(this, new IExitNotifierInterface() {
                        public void Exit() {
                                ButtonClickNotification(BACK_BUTTON);

                        }
                });

        }

        protected void showNotify() {
                super.showNotify();
                Thread t=new Thread(new Runnable(){
                        public void run(){
                                fileRead();
                        }
                });
                // The file is read only while the list is still empty, so later showings reuse the
                // names already loaded.
                if (mVector.isEmpty()) {
                        t.start();
                }

                // A "Not found" default keeps the unset state that Submit checks for.
                mCountryName = FileHandler.ReadData("Country", "Not found");
                mPlayerName = FileHandler.ReadData("PlayerName", "Not found");

                mPopupImage = MMITMainMidlet.loadImage("gameImage/popup_1.png");
                if (!"Not found".equals(mCountryName)) {
                        System.out
                                        .println("uuuuuuuurl "
                                                        + mFlagPageUrl + mCountryName.replace(' ', '_'));
                        getFlag(mFlagPageUrl + mCountryName.replace(' ', '_'));

                }
                // Placeholder flag; the getFlag callback assigns mFlagImage when its reply comes
                // in.
                mFlagImage = MMITMainMidlet.loadImage("gameImage/thumbnail.png");
                // The coordinates given here are replaced by the SetCordinates calls below.
                mSubmitButton = new ButtonClass("gameImage/submit.png",
                                "gameImage/submit.png", 115, 175, SUBMIT_BUTTON, this);

                mBackButton = new ButtonClass("button/b.png", "button/bs.png", 355,
                                200, BACK_BUTTON, this);

                // Bottom-right corner with a 5 px margin: on a 240x320 screen with a 40x30 image,
                // the button sits at 195, 285.
                mBackButton.SetCordinates(MMITMainMidlet.GetScreenWidth()
                                - (mBackButton.GetWidthOfImage() + 5), MMITMainMidlet
                                .GetScreenHeight()
                                - (mBackButton.GetHeightOfImage() + 5));
                // Centred horizontally at y 170: a 100 px wide image on a 240 px screen goes to x
                // 70.
                mSubmitButton.SetCordinates(
                                (MMITMainMidlet.GetScreenWidth() - mSubmitButton
                                                .GetWidthOfImage()) / 2, 170);
        }

        protected void pointerPressed(int x, int y) {
                super.pointerPressed(x, y);
                // The country region is tested first, so a tap where both regions overlap opens
                // the country list.
                if (mCountryRect.contains(x, y)) {
                        ShowCountry();
                } else if (mPlayerRect.contains(x, y)) {
                        enterLocalNameForm();
                }
                // The buttons receive every tap, even one that has already opened a list or a
                // form.
                mSubmitButton.IsButtonPointerPressed(x, y);
                // The on-screen Back button is handled and drawn only when the device has no
                // hardware back key.
                if (!MMITMainMidlet.IsHardwareBackKeySupported()) {
                        mBackButton.IsButtonPointerPressed(x, y);
                }
                repaint();

        }

        protected void paint(Graphics g) {
                g.drawRect(0, 0, MMITMainMidlet.GetScreenWidth(), MMITMainMidlet
                                .GetScreenHeight());
                g.setColor(200, 100, 100);
                g.fillRect(0, 0, MMITMainMidlet.GetScreenWidth(), MMITMainMidlet
                                .GetScreenHeight());
                // Relies on the popup image and the buttons that showNotify builds; hideNotify
                // sets the popup image to null.
                g.drawImage(mPopupImage,
                                (MMITMainMidlet.GetScreenWidth() - mPopupImage.getWidth()) / 2,
                                (MMITMainMidlet.GetScreenHeight() - mPopupImage.getHeight())
                                                / 2, 0);
                mSubmitButton.DrawButtons(g);
                if (!MMITMainMidlet.IsHardwareBackKeySupported()) {
                        mBackButton.DrawButtons(g);
                }
                g.drawString(mCountryName, 80, 132, 0);
                g.drawString(mPlayerName, 80, 72, 0);

                // Flag at the top right, with a 5 px margin and 20 px from the top.
                g.drawImage(mFlagImage, MMITMainMidlet.GetScreenWidth()
                                - mFlagImage.getWidth() - 5, 20, 0);

        }

        /** Reads the comma separated country names into mVector */
        private void fileRead() {
                // Each byte becomes one char, and a comma ends a name, so text after the last
                // comma is never added: "India,Nepal," gives two entries and "India,Nepal" gives
                // one.
                InputStream is = getClass().getResourceAsStream("/res/CountryName.txt");

                int Ch = 0;
                String Word = null;

                try {
                        // Runs on its own thread; Vector methods are synchronized, so ShowCountry
                        // can copy the list while names are still being added.
                        while ((Ch = is.read()) != -1) {
                                if (Ch == ',') {
                                        mVector.addElement(Word);
                                        Word = null;
                                } else {
                                        if (Word == null) {
                                                Word = String.valueOf((char) Ch);
                                        } else {
                                                Word = Word + String.valueOf((char) Ch);
                                        }
                                }

                        }
                } catch (IOException ex) {
                }

        }

        /** Show Country */
        private void ShowCountry() {
                // A snapshot of the names loaded so far; names added by a read still in progress
                // appear only the next time the list opens.
                final String[] pos = new String[mVector.size()];
                mVector.copyInto(pos);

                // IMPLICIT: choosing an item fires List.SELECT_COMMAND, which is handled below.
                final List mCountryList = new List("Country", List.IMPLICIT, pos,
                                null);
                final Command mBackcmd = new Command("Back", Command.BACK, 0);
                mCountryList.addCommand(mBackcmd);
                mCountryList.setCommandListener(new CommandListener() {

                        public void commandAction(Command command, Displayable displayable) {
                                if (command == mBackcmd) {
                                        MainMIDlet.mMaintMidletS.mDisplay.setCurrent(mScores);
                                } else if (command == List.SELECT_COMMAND) {

                                        int i = mCountryList.getSelectedIndex();
                                        // The choice is shown at once, saved under "Country" and
                                        // used to request its flag.
                                        mCountryName = mCountryList.getString(i);
                                        getFlag(mFlagPageUrl + mCountryName.replace(' ', '_'));
                                        FileHandler.WriteData("Country", mCountryName);
                                        MainMIDlet.mMaintMidletS.mDisplay.setCurrent(mScores);
                                }
                        }
                });
                MainMIDlet.mMaintMidletS.mDisplay.setCurrent(mCountryList);
        }

        /**
         * Only stores the score; nothing is sent until Submit is pressed.
         */
        public void submitScore(int aScore) {
                mMainScore = aScore;
        }

        private void enterLocalNameForm() {
                Form f = new Form("Name");
                f.append("Enter your name:");
                final Command ok = new Command("OK", Command.OK, 1);
                final Command mBack = new Command("Back", Command.BACK, 0);
                final Command skip = new Command("Skip", Command.OK, 2);

                // Accepts at most 15 characters of any kind.
                final TextField mLocalNameTextfield = new TextField("Name", null, 15,
                                TextField.ANY);
                f.append(mLocalNameTextfield);
                f.addCommand(ok);
                f.addCommand(skip);
                f.addCommand(mBack);
                f.setCommandListener(new CommandListener() {
                        public void commandAction(Command c, Displayable d) {
                                if (c == ok) {
                                        // An empty name brings up an alert, and any command on
                                        // that alert opens a fresh form instead of returning here.
                                        if (mLocalNameTextfield.getString().equals("")) {
                                                Alert a = new Alert("Error");
                                                a.setTimeout(Alert.FOREVER);
                                                a.addCommand(new Command("Cancel", Command.BACK, 1));
                                                a.setString("Please enter player name.");
                                                a.setCommandListener(new CommandListener() {
                                                        public void commandAction(Command c, Displayable d) {
                                                                enterLocalNameForm();
                                                        }
                                                });
                                                mMidlet.mDisplay.setCurrent(a);
                                        } else {
                                                mPlayerName = mLocalNameTextfield.getString();
                                                FileHandler.WriteData("PlayerName", mPlayerName);
                                                mMidlet.mDisplay.setCurrent(mScores);
                                        }
                                }
                                // Skip and Back both return to this canvas without changing the
                                // stored name.
                                if (c == skip) {
                                        mMidlet.mDisplay.setCurrent(mScores);
                                }
                                if (c == mBack) {
                                        mMidlet.mDisplay.setCurrent(mScores);
                                }

                        }

                });

                mMidlet.mDisplay.setCurrent(f);
        }

        public void ButtonClickNotification(int aButtonNumber) {
                switch (aButtonNumber) {
                case SUBMIT_BUTTON:

                        // Both values must be set, either by taps on this screen or from earlier
                        // saved data.
                        if (("Not found".equals(mPlayerName) || "Not found"
                                        .equals(mCountryName))) {

                                Alert a = new Alert("Error");
                                a.setTimeout(Alert.FOREVER);
                                a.addCommand(new Command("Cancel", Command.BACK, 1));
                                a.setString("Please enter player name and Country.");
                                a.setCommandListener(new CommandListener() {
                                        public void commandAction(Command c, Displayable d) {
                                                mMidlet.mDisplay.setCurrent(mScores);
                                        }
                                });
                                MMITMainMidlet.GetDisplay().setCurrent(a);
                        } else {
                                try {

                                 // Get previous high score to check
 								mLocalPlayer = FileHandler.ReadData("PlayerName", "Not found");
 								mLocalScore = FileHandler.ReadData("Score", "0");
 								// Example: a stored "80" and a score of 120 save 120 as the new
 								// best. For non-numeric saved text, Integer.parseInt throws
 								// NumberFormatException, a subclass of IllegalArgumentException,
 								// and the outer catch then resets the game and goes to the main
 								// menu.
 								if (mMainScore > Integer.parseInt(mLocalScore)) {
 									mLocalPlayer = ScoreCanvas.currentUser = mPlayerName;
 									mLocalScore = String.valueOf(mMainScore);
 									FileHandler.WriteData("PlayerName", mLocalPlayer);
 									FileHandler.WriteData("Score",
 											String.valueOf(mMainScore));

 								}

 								ScoreCanvas.currentUser = mPlayerName;
                                        String user = mPlayerName.replace(' ', '_');
                                        String country = mCountryName.replace(' ', '_');
                                        String url = "";
                                        // Example: name "Red Fox", country "New Zealand" and score
                                        // 120 give
                                        // TopTenScore.aspx?GameCode=<code>&mode=1&Name=Red_Fox&Country=New_Zealand&Score=120&ecount=10&order=desc.
                                        url = link + "GameCode="
                                                        + MainMIDlet.GameCode + "&mode=1" + "&Name="
                                                        + user + "&Country=" + country + "&Score="
                                                        + mMainScore + "&ecount=10&order=desc";
                                        try {
                                                // An IOException from the post is ignored and the
                                                // screen stays as it is.
                                                MainMIDlet.mMaintMidletS
                                                                .mScoreCanvas.PostScoreData(url);
                                              
                                        } catch (IOException ex) {

                                        }
                                } catch (IllegalArgumentException e) {
                                        mMidlet.mGameCanvas.newGame();
                                        mMidlet.mGameCanvas.BackfromGame();
                                        GoToMainMenu();
                                }
                        }
                        
                        break;
                case BACK_BUTTON:
                        // Back passes the main menu to the ad handler as the screen to show next.
                        BannerStarterImpl.mAdsHandler
                                        .StartFullScreenAdsSkipIfFull(MainMIDlet.mMaintMidletS.mMainMenu);
                        break;
                }
        }

        protected void hideNotify() {
                super.hideNotify();
                // Released here and rebuilt in showNotify, so paint depends on showNotify having
                // run.
                mPopupImage = null;
                mBackButton.ClearButton();
                mSubmitButton.ClearButton();
        }

        private void GoToMainMenu() {
                mMidlet.mGameCanvas.BackfromGame();
                mMidlet.mGameCanvas.hideNotify();
                mMidlet.mGameCanvas.newGame();
                BannerStarterImpl.mAdsHandler
                .StartFullScreenAdsSkipIfFull(MainMIDlet.mMaintMidletS.mMainMenu);
               

        }

        /**
         * Requests the flag page for a country through HttpConnectionHandler.startp, and handles
         * the reply text in LoadingCanvasCallback.
         */
        private void getFlag(final String url) {
                System.out.println("url " + url);
                HttpConnectionHandler t;
                t = new HttpConnectionHandler(url, new ILoadingScreenCallback() {

                        public void LoadingCanvasCallback(String string) {
                                try {
                                        // The reply text is used as an image URL. A null result,
                                        // an IOException or an IllegalArgumentException from a
                                        // malformed URL all fall back to the thumbnail.
                                        Image flag = getImage(string);
                                        if (flag == null) { // the page held no image
                                                flag = MMITMainMidlet
                                                                .loadImage("gameImage/thumbnail.png");
                                        }
                                        mFlagImage = flag;
                                        repaint();
                                } catch (IOException ex) {
                                        mFlagImage = MMITMainMidlet
                                                        .loadImage("gameImage/thumbnail.png");

                                } catch (IllegalArgumentException EX) {
                                        mFlagImage = MMITMainMidlet
                                                        .loadImage("gameImage/thumbnail.png");

                                }

                        }
                });

                t.startp(true);

        }

        /**
         * This will return photo image using a URL
         */
        public Image getImage(String urlPath) throws IOException {
                Image im = null;
                try {
                        ByteArrayOutputStream bStrm = null;

                        if (urlPath != null) {
                                // Backslashes become slashes, so a path written with backslashes
                                // still forms a URL.
                                urlPath = urlPath.replace('\\', '/');
                                ContentConnection connection = (ContentConnection) Connector
                                                .open(urlPath);
                                DataInputStream iStrm = connection.openDataInputStream();

                                try {
                                        byte imageData[];

                                        // Read what the server actually sends
                                        bStrm = new ByteArrayOutputStream();

                                        int ch;
                                        // Reads one byte at a time until end of stream, so no
                                        // content length is needed from the server.
                                        while ((ch = iStrm.read()) != -1) {
                                                bStrm.write(ch);
                                        }
                                        imageData = bStrm.toByteArray();
                                        bStrm.close();

                                        // A body that cannot be decoded as an image leaves im null
                                        // instead of throwing.
                                        try {
                                                im = Image.createImage(imageData, 0,
                                                                imageData.length);
                                        }
                                        catch (Exception e) {
                                        }
                                } finally {
                                        // The stream and the connection are closed even when
                                        // reading fails; an IOException still reaches the caller.
                                        if (iStrm != null)
                                                iStrm.close();
                                        if (connection != null)
                                                connection.close();
                                        if (bStrm != null)
                                                bStrm.close();
                                }
                        }
                } catch (NullPointerException e) {
                }
                // Returns null for a null URL, for data that cannot be decoded, or after a
                // swallowed NullPointerException.
                return im;

        }

        public void getScore() {
                String url = "";
                // Carries only GameCode and mode, with no name, country or score.
                url = link + "GameCode=" + MainMIDlet.GameCode
                                + "&mode=1";

                System.out.println("get url " + url);
                try {
                        getScoreData(url);

                } catch (IOException ex) {

                } catch (SecurityException ex) {
                        // A SecurityException, such as refused network access, puts this canvas
                        // back on the display.
                        mMidlet.mDisplay.setCurrent(this.mScores);
                }

        }

        public void getScoreData(String url) throws IOException {
                System.out.println("post url " + url);
                HttpConnectionHandler t;

                t = new HttpConnectionHandler(url, new ILoadingScreenCallback() {
                        public void LoadingCanvasCallback(String string) {
                                // Defaults are set before parsing, so a short or null reply leaves
                                // "Not found", "0" and an empty country.
                                mName = "Not found";
                                mScore = "0";
                                mCountry = "";
                                returnData = string;
                                if (returnData == null || returnData == " "
                                                || returnData.length() < 3) {
                                        return;
                                }
                                char mDataArray[] = returnData.toCharArray();
                                String Ch = "";

                                boolean isName = true, isCountry = false;

                                // Parses "name#country#score<br/>"
                                for (int i = 0; i < mDataArray.length;) {
                                        if (mDataArray[i] != '#' && isName) {
                                                Ch = Ch + String.valueOf(mDataArray[i]);
                                                i++;
                                        } else if (mDataArray[i] == '#' && isName) {
                                                mName = Ch;
                                                mName = mName.replace('_', ' ');
                                                System.out.println("name=" + mName);
                                                Ch = "";
                                                isName = false;
                                                isCountry = true;
                                                i++;
                                                continue;
                                        }

                                        else if (mDataArray[i] != '#' && isCountry) {
                                                Ch = Ch + String.valueOf(mDataArray[i]);
                                                i++;
                                        }
                                        // country end
                                        else if (mDataArray[i] == '#' && isCountry) {
                                                mCountry = Ch;
                                                mCountry = mCountry.replace('_', ' ');
                                                System.out.println("Country=" + mCountry);
                                                Ch = "";
                                                isName = false;
                                                isCountry = false;
                                                i++;
                                                continue;
                                        } else if ((!isName && !isCountry)
                                                        && (mDataArray[i] != ' '
                                                                        && mDataArray[i] != '<'
                                                                        && charAtOrZero(mDataArray, i + 1) != 'b'
                                                                        && charAtOrZero(mDataArray, i + 2) != 'r'
                                                                        && charAtOrZero(mDataArray, i + 3) != '/'
                                                                        && charAtOrZero(mDataArray, i + 4) != '>')) {

                                                // A score character is kept when it is not a space
                                                // or '<' and none of the next four look-ahead chars
                                                // matches its place in "br/>"; in the example, each
                                                // digit of 120 passes this test.
                                                Ch = Ch + String.valueOf(mDataArray[i]);

                                                i++;
                                        } else if ((mDataArray[i] == '<'
                                                        && charAtOrZero(mDataArray, i + 1) == 'b'
                                                        && charAtOrZero(mDataArray, i + 2) == 'r'
                                                        && charAtOrZero(mDataArray, i + 3) == '/'
                                                        && charAtOrZero(mDataArray, i + 4) == '>')) {
                                                // If no <br/> appears, mScore keeps its "0" default
                                                // even when digits were collected.
                                                mScore = Ch;

                                                System.out.println("Score=" + mScore);
                                                Ch = "";
                                                isName = true;
                                                isCountry = false;
                                                i = i + 5;
                                                break;
                                        } else {
                                                i++;
                                        }

                                }

                                // A country of 3 or more characters gets its flag; otherwise the
                                // thumbnail is shown.
                                if (mCountry.length() > 2) {
                                        getFlag(mFlagPageUrl + mCountry.replace(' ', '_'));
                                } else {
                                        mFlagImage = MMITMainMidlet
                                                        .loadImage("gameImage/thumbnail.png");
                                }

                        }
                });

                t.startp(true);

                // Repaints straight away; the getFlag callback repaints again when a flag loads.
                repaint();

        }

        private static char charAtOrZero(char[] data, int index) {
                // Past the end of the array this returns char 0, which matches none of '<', 'b',
                // 'r', '/' or '>', so the look-ahead never reads outside the array.
                return index < data.length ? data[index] : (char) 0;
        }

}
