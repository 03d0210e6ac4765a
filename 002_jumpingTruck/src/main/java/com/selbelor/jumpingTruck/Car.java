package com.selbelor.jumpingTruck;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Car {
    // The car sprites: 0 and 2 have 4 frames, 1 has 3 frames

    private Sprite[] mCar = new Sprite[3];
    private Image mCarImage;
    private Image mBoostImage;
    private int mCarWidth;
    private int mCarHeight;
    private int mScreenHeight;
    // The current frame
    private int mCarFrame = 0;
    // The Truks start jump speed
    private int mCarJumpSpeed = -27;
    // The Truks start fall acceleration
    private int mCarJumpAccel = 5;
    // The current X Position
    private int mCar_X;
    // The current Y Position
    private int mCar_Y;
    private int mCarIndexCounter = 1;
    public boolean isJump = false;
    private boolean isFirstJump = false;
    private boolean isCarMovedDown = false;
    public boolean isBoost = false;

    /**
     * This Method Sets the Initial Anmation
     */
    public Car() {

        for (int i = 0; i < 3; i++) {
            mCarImage = MMITMainMidlet.loadImage("car/" + (i + 1) + ".png");

            if (i == 1) {
                mCarWidth = mCarImage.getWidth() / 3;
            } else {
                mCarWidth = mCarImage.getWidth() / 4;
            }
            mCarHeight = mCarImage.getHeight();
            mCar[i] = new Sprite(mCarImage, mCarWidth, mCarHeight);
        }

        mScreenHeight = MMITMainMidlet.GetScreenHeight();
        mCarFrame = 0;
        mCarIndexCounter = 1;
        mCar_X = 7;
        mCarHeight = mCar[mCarIndexCounter].getHeight() + 40;
        mCar_Y = mScreenHeight - mCarHeight;
        mCar[mCarIndexCounter].setFrame(mCarFrame);
        mBoostImage=  MMITMainMidlet.loadImage("gameImage/boost.png");
        isJump = false;
    }

    public void paint(Graphics aGraphics) {
        mCar[mCarIndexCounter].setPosition(mCar_X, mCar_Y);
        mCar[mCarIndexCounter].paint(aGraphics);
        if(isBoost){
            aGraphics.drawImage(mBoostImage, mCar_X+40, mCar_Y-30, 0);
        }

    }

    /**
     * This Method Runs the Car
     */
    public void RunCar() {
        // New Frame --->Increment the Frame number
        mCarIndexCounter = 1;
        mCarFrame++;
        // Test to see if we are at the end of the Frammes -----
        if (mCarFrame > 2) {
            // Reset to start
            mCarFrame = 0;
        }

        mCar[mCarIndexCounter].setFrame(mCarFrame);
        mCarHeight = mCar[mCarIndexCounter].getHeight() + 40;
        mCar_Y = mScreenHeight - mCarHeight;
    }


    public void setFrame(int aCarFrame) {
        mCarFrame = aCarFrame;
        mCar[mCarIndexCounter].setFrame(mCarFrame);
    }

    public void SetIndex(int aIndex) {
        mCarIndexCounter = aIndex;
        mCarHeight = mCar[mCarIndexCounter].getHeight() + 40;
        mCar_Y = mScreenHeight - mCarHeight;
    }

    /**
     * This Method Jumps the Car
     */
    public void JumpCar() {
        // Are we at the start Jump
        if (!isFirstJump) {
            mCarJumpSpeed = -30;

            mCarJumpAccel = 5;
            isFirstJump = true;
            mCarHeight = mCar[mCarIndexCounter].getHeight() + 40;
            mCar_Y = mScreenHeight - mCarHeight;
        }

        mCarFrame++;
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
        // Now we need to change the Cars Y position------>
        // We move up applying speed and the acceleration
        mCar_Y += mCarJumpSpeed;
        // We now adjust the speed for the next jump
        mCarJumpSpeed += mCarJumpAccel;
        // Now Test to see if we have landed again
        if ((mCar_Y + mCarJumpSpeed) >= mScreenHeight - mCarHeight) {
            // Adjust the height to hit the ground
            mCarHeight = mCar[mCarIndexCounter].getHeight() + 40;
            mCar_Y = mScreenHeight - mCarHeight;
            // The Jump is finished
            isJump = false;
            isCarMovedDown = false;
            isFirstJump = false;
        }
    }

    public boolean isCollideWithCar(Obstacle aObstacle) {
        // The First Test is a rough bounds test to see if the Objects are close
        if (mCar_Y + mCarHeight >= aObstacle.getObstacleY()+50 &&
                mCar_X + mCarWidth >= aObstacle.getObstacleX()-50 &&
                mCar_X + mCarWidth <= aObstacle.getObstacleX() + aObstacle.getObsTacleWidth()-30) {
            // This is the more precise pixel perfect collision
            if (mCar[mCarIndexCounter].collidesWith(aObstacle.mObstacleSprite[aObstacle.getObstacleIndex()], true))
                return true;
            else
                return false;
        }

        return false;
    }
    public boolean isCarFalls( Holes aHoles) {
        // Bounds test: is the car over the hole
        if (mCar_Y + mCarHeight >= aHoles.GetY() &&
                mCar_X + mCarWidth >= aHoles.GetX()+40 &&
                mCar_X + mCarWidth <= aHoles.GetX() + aHoles.getWidth()-20) {
                return true;

        }
        return false;
    }
    public boolean isCollideWithFuel(FuelTank aFuel) {
        // Pixel perfect collision
        if (mCar[mCarIndexCounter].collidesWith(aFuel.mFuelSprite, true))
            return true;
        else
            return false;
    }
      public boolean isCarGetCoins(Coins aCoin) {
        // Pixel perfect collision against the coin image
        if(mCar[mCarIndexCounter].collidesWith(aCoin.mCoinsImage,aCoin.getX(),aCoin.getY(),true))
            return true;
       else
            return false;
    }
    public boolean isCollideWithBoost(BoostSpeed aBoost) {

           if(mCar[mCarIndexCounter].collidesWith(aBoost.mBoostSprite,false))
            return true;
       else
            return false;
    }

    public int GetDistance(Obstacle aObsatcle) {
        int mDistance;
        mDistance = aObsatcle.getObstacleX() - (mCar_X + mCarWidth);
        if (mDistance < 0) {
            return 0;
        } else {
            return mDistance;
        }
    }
    public int GetDistance(Holes aHoles) {
        int mDistance;
        mDistance = aHoles.GetX() - (mCar_X + mCarWidth);
        if (mDistance < 0) {
            return 0;
        } else {
            return mDistance;
        }
    }

    public int GetX() {
        return (mCar_X);
    }

    public int GetY() {
        return (mCar_Y);
    }

    public int GetWidth() {
        return (mCarWidth);
    }

    public int GetHeight() {
        return (mCarHeight);
    }

    public void CleanCar() {
        mCarImage = null;
        mBoostImage=null;

        for (int i = 0; i < 3; i++) {
            mCar[i] = null;
        }

    }
}
