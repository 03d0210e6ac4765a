/*
 * Draws a Vector of rows, each an Object[] of image, name, country and score, on a canvas and lets
 * the user scroll through them. append adds a row and SetImagePart swaps a row's image in later;
 * both repaint. paint works out four column x positions from the width, clips each text cell to
 * its column, and draws a border line under each row, all shifted up by mScrollY. Pointer drags
 * and the UP and DOWN game actions go through ScrollBy, which clamps mScrollY between zero and the
 * part of the rows below the screen.
 */
package com.selbelor.jumpingTruck;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A list drawn on a canvas: one row per element with its flag, name, country and score; it scrolls by drag or keys
 */
public class FancyCustomList extends Canvas {

    /**
     * Indexes into each row array, and also into paint's column array, so column[IMAGE] is the
     * image's x.
     */
    private final int IMAGE = 0, NAME = 1, COUNTRY = 2, SCORE = 3;
    // Each element is an Object[] of image, name, country and score
    public Vector elements = new Vector();
    /**
     * Read by paint as 0 background, 1 text, 2 row border; setTheme replaces the whole array, so
     * it needs at least three entries.
     */
    private int[] mTheme = {0xFFFFFF, 0x000000, 0x808080};
    private Font mFont = Font.getDefaultFont();
    /**
     * At least 28 pixels: the font height or 20, whichever is larger, plus 8; a 16 pixel font
     * gives 28.
     */
    private int mRowHeight = Math.max(mFont.getHeight(), 20) + 8;
    private int mScrollY = 0;
    private int mPointerY;

    public FancyCustomList(String aTitle) {
        setTitle(aTitle);
    }

    /**
     * @param aTheme background, text and row border colours
     */
    public void setTheme(int[] aTheme) {
        mTheme = aTheme;
    }

    /**
     * Rows are one line each, cut at their column: the default policy, the only one the game asks for
     */
    public void setFitPolicy(int aPolicy) {
    }

    public void append(String aName) {
        // Empty strings, not null, fill the country and score cells that paint casts and draws for
        // every row.
        append(aName, "", "", null);
    }

    public void append(String aName, String aCountry, String aScore, Image aImage) {
        elements.addElement(new Object[]{aImage, aName, aCountry, aScore});
        repaint();
    }

    public void SetImagePart(Image aImage, int aIndex) {
        ((Object[]) elements.elementAt(aIndex))[IMAGE] = aImage;
        repaint();
    }

    protected void paint(Graphics g) {
        int width = getWidth();
        g.setColor(mTheme[0]);
        g.fillRect(0, 0, width, getHeight());
        g.setFont(mFont);
        // The image sits at 4 and the name at 44; country and score start at 2/5 and 3/4 of the
        // rest: a width of 240 leaves 196, giving 122 and 191.
        int[] column = {4, 44, 44 + (width - 44) * 2 / 5, 44 + (width - 44) * 3 / 4};
        for (int i = 0; i < elements.size(); i++) {
            Object[] row = (Object[]) elements.elementAt(i);
            // Every row is drawn; rows scrolled above the top get a negative y.
            int y = i * mRowHeight - mScrollY;
            if (row[IMAGE] != null) {
                g.drawImage((Image) row[IMAGE], column[IMAGE], y + mRowHeight / 2, Graphics.LEFT | Graphics.VCENTER);
            }
            g.setColor(mTheme[1]);
            for (int part = NAME; part <= SCORE; part++) {
                // Each cell ends 4 pixels before the next column, or before the right edge for the
                // score, so long text is cut: at width 240 the name gets 122 - 44 - 4 = 74 pixels.
                g.setClip(column[part], y, (part < SCORE ? column[part + 1] : width) - column[part] - 4, mRowHeight);
                g.drawString((String) row[part], column[part], y + (mRowHeight - mFont.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);
            }
            // Resets the clip so the border line spans the full width.
            g.setClip(0, 0, width, getHeight());
            g.setColor(mTheme[2]);
            g.drawLine(0, y + mRowHeight - 1, width, y + mRowHeight - 1);
        }
    }

    private void ScrollBy(int aPixels) {
        // Rows' total height past the screen, or zero when they fit: 10 rows of 28 on a 200 pixel
        // screen allow 80.
        int max = Math.max(0, elements.size() * mRowHeight - getHeight());
        mScrollY = Math.min(max, Math.max(0, mScrollY + aPixels));
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        mPointerY = y;
    }

    protected void pointerDragged(int x, int y) {
        // Dragging upward gives a positive step, so the rows follow the finger.
        ScrollBy(mPointerY - y);
        mPointerY = y;
    }

    protected void keyPressed(int aKeyCode) {
        int action = getGameAction(aKeyCode);
        if (action == UP) {
            ScrollBy(-mRowHeight);
        } else if (action == DOWN) {
            ScrollBy(mRowHeight);
        }
    }
}
