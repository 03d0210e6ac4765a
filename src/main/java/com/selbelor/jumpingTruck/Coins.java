/*
 * Keeps one coin image that waits beyond the right screen edge. While isShowCoin is set, each
 * MoveCoins call moves it left by the given speed until it is fully off the left edge. Whenever it
 * is hidden it is reset to the right edge at y = 210, though the height set at construction is
 * 180. SetCoordinates places it anywhere, and the getters expose its box.
 */
package com.selbelor.jumpingTruck;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Coins {

    public Image mCoinsImage;
    public int mImageCounter = 0;
    private int mImageWidth;
    private int mImageHeight;
    private int mScreenWidth;
    private int mScreenHeight;
    private int mPosition_X;
    private int mPosition_y;
    public boolean isShowCoin;

    public Coins() {
        isShowCoin = false;

        mCoinsImage = MMITMainMidlet.loadImage("gameImage/" + "coin.png");

        mImageWidth = mCoinsImage.getWidth();
        mImageHeight = mCoinsImage.getHeight();

        mScreenWidth = MMITMainMidlet.GetScreenWidth();
        mScreenHeight = MMITMainMidlet.GetScreenHeight();


        // Adding the image width puts the coin wholly off screen on the right, e.g. 240 + 20 =
        // 260.
        mPosition_X = mScreenWidth + mImageWidth;
        mPosition_y = 180;


    }

    public void paint(Graphics g) {

        // Anchor 0 draws with the position as the image's top-left corner.
        g.drawImage(mCoinsImage, mPosition_X, mPosition_y, 0);

    }

    public void MoveCoins(int aSpeed) {
        // Move to the next Coins
        if (isShowCoin) {
            mPosition_X -= aSpeed;


            // The coin stays visible until its right edge passes x = 0, e.g. a 20-wide coin hides
            // once x drops below -20.
            if (mPosition_X < 0 - mImageWidth) {
                // Off screen: hide the coin
                isShowCoin = false;
            }
        } else {
            mPosition_X = mScreenWidth + mImageWidth;
            mPosition_y = 210;
        }
    }

    public void SetCoordinates(int x, int y) {
        mPosition_X = x;
        mPosition_y = y;
    }

    public void setCoin() {
        mPosition_X = mScreenWidth + mImageWidth;
        mPosition_y = 210;
        isShowCoin = false;
    }

    public int getX() {
        return mPosition_X;
    }

    public int getY() {
        return mPosition_y;
    }

    public int GetWidth() {
        return (mImageWidth);
    }

    public int GetHeight() {
        return (mImageHeight);
    }

}
