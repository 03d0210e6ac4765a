/*
 * Scrolls one oncoming obstacle, picked at random from seven three-frame sprite sheets, leftward
 * from just past the right screen edge. MoveObstacle runs a cycle keyed on isShowObstacles: while
 * true it shifts x by the speed and clears the flag once the sprite is fully past the left edge.
 * While false it re-picks a sprite and resets its position on every call. Nothing in this class
 * sets the flag true.
 */
package com.selbelor.jumpingTruck;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Obstacle {
    private Image mObstacleImage;
    public Sprite[] mObstacleSprite = new Sprite[7];
    private int mObstacleCounter = 0;
    private int mObstacleFrameCounter = 0;
    private int mObstacleWidth;
    private int mObstacleHeight;
    private int mObstacle_X;
    private int mObstacle_Y;
    private int mScreenWidth;
    private int mScreenHeight;
  public boolean isShowObstacles = false;

    public Obstacle() {
        for (int i = 0; i < 7; i++) {
            mObstacleImage = MMITMainMidlet.loadImage("comingcar/" + (i + 1)
                    + ".png");
            // Each sheet holds three frames side by side, matching AnimateObstacle's 0 to 2 cycle.
            mObstacleWidth = mObstacleImage.getWidth() / 3;
            mObstacleHeight = mObstacleImage.getHeight();
            mObstacleSprite[i] = new Sprite(mObstacleImage, mObstacleWidth,
                    mObstacleHeight);
        }
        mObstacleCounter = RandomNumberGenerator.GetRandomNumber(0, 6);
        mScreenWidth = MMITMainMidlet.GetScreenWidth();
        mScreenHeight = MMITMainMidlet.GetScreenHeight();
        // This width is the frame width of the seventh image loaded, not necessarily of the chosen
        // sprite.
        mObstacle_X = mScreenWidth+mObstacleWidth;
        // Keeps the sprite's bottom 40 pixels above the screen bottom; with height 320 and sprite
        // height 50, y is 230.
        mObstacle_Y = mScreenHeight
                - mObstacleSprite[mObstacleCounter].getHeight() - 40;
    }

    public void paint(Graphics g) {
        mObstacleSprite[mObstacleCounter].setPosition(mObstacle_X, mObstacle_Y);
        mObstacleSprite[mObstacleCounter].paint(g);
    }

    public void MoveObstacle(int aSpeed) {
        if (isShowObstacles) {
            mObstacle_X -= aSpeed;
            // The sprite is hidden only once fully off screen: with width 40, x must drop below
            // -40.
            if (mObstacle_X <0-mObstacleWidth) {
                isShowObstacles = false;
            }
        } else {
            mObstacleCounter = RandomNumberGenerator.GetRandomNumber(0, 6);
            mObstacleFrameCounter = 0;
            mObstacleSprite[mObstacleCounter].setFrame(mObstacleFrameCounter);
            mObstacle_X = mScreenWidth+ mObstacleWidth;
            mObstacle_Y = mScreenHeight - getObstacleHeight() - 40;
        }

    }

    public void setObsacle() {
        mObstacleCounter = RandomNumberGenerator.GetRandomNumber(0, 6);
        mObstacleFrameCounter = 0;
        mObstacleSprite[mObstacleCounter].setFrame(mObstacleFrameCounter);
        mObstacle_X = mScreenWidth+ mObstacleWidth;
        mObstacle_Y = mScreenHeight - getObstacleHeight() - 40;
    }


    public int getObstacleIndex() {
        return mObstacleCounter;
    }

    public int getObstacleY() {
        return mObstacle_Y;
    }

    public int getObstacleX() {
        return mObstacle_X;
    }

    public int getObsTacleWidth() {
        // Also refreshes the cached width, which later position resets use for the start x.
        mObstacleWidth = mObstacleSprite[mObstacleCounter].getWidth();
        return mObstacleWidth;
    }

    public int getObstacleHeight() {
        mObstacleHeight = mObstacleSprite[mObstacleCounter].getHeight();
        return mObstacleHeight;
    }

    public void MoveObstaclebackWard() {
        mObstacle_X += 20;
    }

    public void AnimateObstacle() {
        mObstacleFrameCounter++;
        // Frames run 0, 1, 2, then wrap to 0.
        if (mObstacleFrameCounter > 2) {
            mObstacleFrameCounter = 0;
        }
        mObstacleSprite[mObstacleCounter].setFrame(mObstacleFrameCounter);
    }

    /**
     * After this, paint, MoveObstacle or AnimateObstacle would dereference null sprites, so it
     * belongs only at teardown.
     */
    public void CleanObstacle() {
        mObstacleImage = null;
        for (int i = 0; i < 7; i++) {
            mObstacleSprite[i] = null;
        }
    }
}
