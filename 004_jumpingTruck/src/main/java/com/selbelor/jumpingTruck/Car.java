package com.selbelor.jumpingTruck;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Car {

    private Sprite[] mCar = new Sprite[3];
    private Image mCarImage;
    private Image mBoostImage;
    private int mCarWidth;
    private int mCarHeight;
    private int mScreenHeight;
    private int mCarFrame = 0;
    private int mCarJumpSpeed = -27;
    private int mCarJumpAccel = 5;
    private int mCar_X;
    private int mCar_Y;
    private int mCarIndexCounter = 1;
    public boolean isJump = false;
    private boolean isFirstJump = false;
    private boolean isCarMovedDown = false;
    public boolean isBoost=false;

    public Car() {
        for (int i = 0; i < 3; i++) {
            mCarImage = MMITMainMidlet.loadImage ("car/" + (i + 1) + ".png");
            if (i==1)
            {
                mCarWidth = mCarImage.getWidth() / 3;
            }
            else
                mCarWidth = mCarImage.getWidth() / 4;

            mCarHeight = mCarImage.getHeight();
            mCar[i] = new Sprite(mCarImage, mCarWidth, mCarHeight);
        }

        mScreenHeight = MMITMainMidlet.GetScreenHeight();
        mCarFrame = 0;
        mCarIndexCounter = 1;
        mCar_X = 7;
        mCarHeight = mCar[mCarIndexCounter].getHeight() + 10;
        mCar_Y = mScreenHeight - mCarHeight;
        mCar[mCarIndexCounter].setFrame(mCarFrame);
        mBoostImage = MMITMainMidlet.loadImage ("gameImage/boost.png");
        isJump = false;

    }

    public void paint(Graphics g) {
        mCar[mCarIndexCounter].setPosition(mCar_X, mCar_Y);
        mCar[mCarIndexCounter].paint(g);
        if (isBoost)
        g.drawImage(mBoostImage, mCar_X+40, mCar_Y-30, 0);
    }

    public void RunCar() {
        mCarIndexCounter = 1;
        mCarFrame ++;
        if (mCarFrame> 2) {
            mCarFrame = 0;
        }
        mCar[mCarIndexCounter].setFrame(mCarFrame);
        mCarHeight = mCar[mCarIndexCounter].getHeight() + 10;
        mCar_Y = mScreenHeight - mCarHeight;

    }

    public void setFrame(int aCarFrame) {
        mCarFrame = aCarFrame;
        mCar[mCarIndexCounter].setFrame(mCarFrame);

    }

    public void SetIndex(int aIndex) {
        mCarIndexCounter = aIndex;
        mCarHeight = mCar[mCarIndexCounter].getHeight() + 10;
        mCar_Y = mScreenHeight - mCarHeight;

    }

    public void JumpCar() {
        if (!isFirstJump) {
            mCarJumpSpeed = -27;
            mCarJumpAccel = 5;
            isFirstJump = true;
            mCarHeight = mCar[mCarIndexCounter].getHeight() + 10;
            mCar_Y = mScreenHeight - mCarHeight;

        }
        mCarFrame ++;
        if (mCarIndexCounter == 0) {
            if (mCarFrame > 3) {
                mCarIndexCounter = 1;
                mCarFrame = 0;
            }
        } else if (mCarIndexCounter == 1) {            
            if (mCarFrame > 2) {
                mCarFrame = 0;
                if (!isCarMovedDown) {
                    mCarIndexCounter = 2;
                    isCarMovedDown = true;
                }

            }
        } else if (mCarIndexCounter == 2) {
            if (mCarFrame > 3) {
                mCarIndexCounter = 1;
                mCarFrame = 0;
            }
        }
        mCar[mCarIndexCounter].setFrame(mCarFrame);
        mCar_Y += mCarJumpSpeed;
        mCarJumpSpeed += mCarJumpAccel;
        if (mCar_Y + mCarJumpSpeed >= mScreenHeight - mCarHeight) {
            mCarHeight = mCar[mCarIndexCounter].getHeight() + 10;
            mCar_Y = mScreenHeight - mCarHeight;
            isJump = false;
            isCarMovedDown = false;
            isFirstJump = false;
        }
    }

    public boolean isCollideWithCar(Obstacle aObstacle) {
        if ((mCar_Y + mCarHeight >= aObstacle.getObstacleY()) && (mCar_X + mCarWidth >= aObstacle.getObstacleX() - 30) && (mCar_X + mCarWidth <= aObstacle.getObstacleX() + aObstacle.getObsTacleWidth() - 10)) {
            if (mCar[mCarIndexCounter].collidesWith(aObstacle.mObstacleSprite[aObstacle.getObstacleIndex()], true)) {

                return true;
            }
        }
        return false;

    }

    public boolean isCarFalls(Holes aHoles) {
        if ((mCar_Y + mCarHeight >= aHoles.GetY()) && (mCar_X + mCarWidth >= aHoles.GetX() + 20) &&
              (mCar_X + mCarWidth <= aHoles.GetX() + aHoles.getWidth())) {
            return true;
        }

        return false;
    }

    public boolean isCollideWithFuel(FuelTank aFuel) {

        if (mCar[mCarIndexCounter].collidesWith(aFuel.mFuelSprite, true)) {
            return true;
        } else {
            return false;
        }
        
        
    }
    public boolean isCarGetCoins(Coins aCoin){
        if (mCar[mCarIndexCounter].collidesWith(aCoin.mCoinsImage, aCoin.getX(), aCoin.getY(), true)) {
            return true;
        } 
        return false;
    }
    public boolean isCollideWithBoost(BoostSpeed aBoost) {

        if (mCar[mCarIndexCounter].collidesWith(aBoost.mBoostSprite, false)) {
            return true;
        } else {
            return false;
        }


    }

    public int GetDistance(Obstacle aObsatcle) {
        int d = aObsatcle.getObstacleX() - (mCar_X + mCarWidth);
        if (d < 0) {
            return 0;
        }
        return d;
    }

    public int GetDistance(Holes aHoles) {
        int d = aHoles.GetX() - (mCar_X + mCarWidth);
        if (d < 0) {
            return 0;
        }
        return d;
    }

    public int GetX() {
        return mCar_X;
    }

    public int GetY() {
        return mCar_Y;
    }

    public int GetWidth() {
        return mCarWidth;
    }

    public int GetHeight() {
        return mCarHeight;
    }

    public void CleanCar() {
        mCarImage = null;
        mBoostImage=null;
        for (int i = 0; i < 3; i++) {
            mCar[i] = null;
        }
    }

}
