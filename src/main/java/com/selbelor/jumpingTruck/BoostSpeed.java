/*
 * Shows a two-frame boost sprite that starts at the right screen edge at height 120. While
 * isShowBoost is set, each MoveBoost call slides it left by the caller's speed until it has left
 * the screen. While it is hidden, each MoveBoost call puts it back at that start. AnimateBoost
 * flips the frame, and paint draws it at the current position.
 */
package com.selbelor.jumpingTruck;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class BoostSpeed {

    private Image mBoostImage;
    public Sprite mBoostSprite;
    private int mBoostFrame = 0;
    private int mBoost_X;
    private int mBoost_Y;
    private int mBoostWidth;
    private int mBoostHeight;
    private int mScreenHeight;
    private int mScreenWidth;
    public boolean isShowBoost;

    public BoostSpeed() {
        isShowBoost = false;
        mBoostImage = MMITMainMidlet.loadImage("boost/" +
                "1.png");
        // The image holds two frames side by side, so a 60-pixel image gives 30-pixel frames.
        mBoostWidth = mBoostImage.getWidth() / 2;
        mBoostHeight = mBoostImage.getHeight();
        mBoostSprite = new Sprite(mBoostImage, mBoostWidth, mBoostHeight);

        mScreenWidth = MMITMainMidlet.GetScreenWidth();
        mScreenHeight = MMITMainMidlet.GetScreenHeight();


        mBoostFrame = 0;
        mBoostSprite.setFrame(mBoostFrame);

        mBoost_X = mScreenWidth - mBoostWidth;
        mBoost_Y = 120;

    }

    public void paint(Graphics g) {
        mBoostSprite.setPosition(mBoost_X, mBoost_Y);
        mBoostSprite.paint(g);

    }

    public void MoveBoost(int aSpeed) {
        // Move to the next Boost
        if (isShowBoost) {
            mBoost_X -= aSpeed;

            // The boost is hidden only once the whole frame is past x = 0. For example, a 240-wide
            // screen with 30-pixel frames starts it at 210, and at speed 10 it takes 25 moves,
            // ending at -40.
            if (mBoost_X < 0 - mBoostWidth) {
                // Off screen: hide the boost
                isShowBoost = false;
            }
        } else {
            mBoostFrame = 0;
            mBoostSprite.setFrame(mBoostFrame);
            mBoost_X = mScreenWidth - mBoostWidth;
            mBoost_Y = 120;
        }
    }

    public void setBoost() {
        mBoostFrame = 0;
        mBoostSprite.setFrame(mBoostFrame);
        mBoost_X = mScreenWidth - mBoostWidth;
        mBoost_Y = 120;

    }

    public void AnimateBoost() {
        if (mBoostFrame == 0) {
            mBoostFrame = 1;

        } else {
            mBoostFrame = 0;
        }
        mBoostSprite.setFrame(mBoostFrame);

    }

    /**
     * After this the sprite is null, so no other method here may be called.
     */
    public void cleanBoost() {
        mBoostImage = null;
        mBoostSprite = null;
    }
}
