/*
 * Builds a Top Players list screen that handles its own back command, which returns the display to
 * the midlet's score canvas. Entries are appended from parallel arrays: either name, country and
 * score with a thumbnail, or the name alone.
 */
package com.selbelor.jumpingTruck;

import com.selbelor.nokia.uihelpers.CustomList;
import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class FancyListView extends FancyCustomList implements CommandListener {

    private final int MAX_ITEMS = 10;
    private Command mbackCommand;
    public Image[] thumbnail;

    public FancyListView(String title) {
        super(title);
        thumbnail = new Image[MAX_ITEMS];
    }

    public FancyListView(MIDlet parent, String[] aName, String[] aCountry, String[] aSCore) {
        super("Top Players");

        thumbnail = new Image[MAX_ITEMS];
        setTheme(CustomList.createTheme(Display.getDisplay(parent)));
        int itemIndex = 0;
        // i only counts passes, while itemIndex advances only past non-null names. Once a null is
        // met, every later pass sees the same null and nothing more is added. The list gets the
        // leading non-null entries, at most ten, and the arrays need ten slots unless a null comes
        // first.
        for (int i = 0; i < MAX_ITEMS; i++) {
            if (aName[itemIndex] != null) {


                // thumbnail.png is loaded again for every entry.
                thumbnail[itemIndex] = MMITMainMidlet.loadImage("gameImage/" + "thumbnail.png");
                append(aName[itemIndex], aCountry[itemIndex], aSCore[itemIndex], thumbnail[itemIndex]);
                itemIndex++;
            }
        }
        setFitPolicy(0);

        mbackCommand = new Command("back", Command.BACK, 1);
        addCommand(mbackCommand);
        setCommandListener(this);
    }

    public Vector getObjetcs() {

        // Returns the inherited elements vector itself rather than a copy.
        return elements;

    }

    public FancyListView(MIDlet parent, String[] aName) {
        super("Top Players");

        thumbnail = new Image[MAX_ITEMS];
        setTheme(CustomList.createTheme(Display.getDisplay(parent)));
        System.out.println("here...............");
        int itemIndex = 0;
        // Same loop as the first full constructor: only leading non-null names are appended, at
        // most ten.
        for (int i = 0; i < MAX_ITEMS; i++) {
            if (aName[itemIndex] != null) {

                append(aName[itemIndex]);
                itemIndex++;
            }
        }
        setFitPolicy(0);

        mbackCommand = new Command("back", Command.BACK, 1);
        addCommand(mbackCommand);
        setCommandListener(this);
    }

    public void image() {
    }


    public void commandAction(Command c, Displayable d) {

        if (c == mbackCommand) {

            MainMIDlet.mMaintMidletS.mDisplay.setCurrent(MainMIDlet.mMaintMidletS.mScoreCanvas);
        }

    }
}
