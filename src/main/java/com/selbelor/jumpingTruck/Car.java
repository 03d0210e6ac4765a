package com.selbelor.jumpingTruck;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Car 
{
	// Car Data Member
	// The car sprites: 0 and 2 have 4 frames, 1 has 3 frames
	private Sprite mCar[]=new Sprite[3];
	private Image mCarImage;
	private Image mBoostImage;
	private int mCarWidth;
	private int mCarHeight;
	private int mScreenHeight; // screen height
	
	// The current frame
	private int mCarFrame=0;
	// The Truks start jump speed
	private int mCarJumpSpeed=-27;
	// The Truks start fall acceleration
	private int mCarJumpAccel=5;
	// The current X Position
	private int mCar_X;
	// The current Y Position
	private int mCar_Y;
	private int mCarIndexCounter=1;
	
	// Flags
	
	public boolean isJump=false;
	private boolean isFirstJump=false;
	private boolean isCarMovedDown=false;
	public boolean isBoost=false;
	
	
	/**
	 * This Method Sets the Initial Anmation
	 */
	public Car () // Constructor
	{
		
		for(int i=0;i<3;i++)
		{
			// Loads sheets 1 to 3 under choice.mPath: sheet index 1 is cut into 3 frames, the
			// others into 4. mCarWidth is left as the frame width of the last sheet.
			mCarImage=MMITMainMidlet.loadImage(choice.mPath+(i+1)+".png");
			if(i==1)
			{
				mCarWidth=mCarImage.getWidth()/3;
			}
			else
			{
				mCarWidth=mCarImage.getWidth()/4;
			}
			mCarHeight=mCarImage.getHeight();
			mCar[i]=new Sprite(mCarImage,mCarWidth,mCarHeight);
		}
		
		mScreenHeight=MMITMainMidlet.GetScreenHeight();
		
		mCarFrame=0;
		mCarIndexCounter=1;
		
		mCar_X=7;
		// The height used everywhere is the sprite height plus 40, so the car's bottom rests 40
		// pixels above the screen bottom; the bounds tests use this padded height too.
		mCarHeight=mCar[mCarIndexCounter].getHeight()+40;
		mCar_Y=mScreenHeight-mCarHeight;
		
		mCar[mCarIndexCounter].setFrame(mCarFrame);
		
		mBoostImage=MMITMainMidlet.loadImage("gameImage/boost.png");
		
		
		isJump=false;
		
	}
	
	/**
	 * This function render the character which can be car,moster truck or bike
	 * 
	 * @param g
	 * 
	 */
	
	
	
	public void paint(Graphics g)
	{
		mCar[mCarIndexCounter].setPosition(mCar_X,mCar_Y);
		mCar[mCarIndexCounter].paint(g);
		if(isBoost==true)
		{
			g.drawImage(mBoostImage,mCar_X+40,mCar_Y-30, 0);
		}
	}
	
	/**
	 * This Method Runs the Car
	 * This function advances the running animation of the truck
	 * 
	 */
	
	public void RunCar()
	{
		// New Frame --->Increment the Frame number
		mCarIndexCounter=1;
		// Running always uses sheet 1, the 3-frame sheet, so frames cycle 0, 1, 2.
		mCarFrame++;
		// Test to see if we are at the end of the Frammes -----
		if(mCarFrame>2)
		{
			// Reset to start
			mCarFrame=0;
		}
		mCar[mCarIndexCounter].setFrame(mCarFrame);
		mCarHeight=mCar[mCarIndexCounter].getHeight()+40;
		mCar_Y=mScreenHeight-mCarHeight;
	}
	
	
	/**
	 * 
	 * This function sets the frame of charcter running or jumping
	 * 
	 * @param aCarFrame
	 * 
	 */
	
	public void setFrame(int aCarFrame)
	{
		mCarFrame=aCarFrame;
		mCar[mCarIndexCounter].setFrame(mCarFrame);
	}
	
	/**
	 * This function sets the sprite image index counter
	 * 
	 * @param aIndex
	 * 
	 * 
	 */
	
	public void SetIndex(int aIndex)
	{
		mCarIndexCounter=aIndex;
		mCarHeight=mCar[mCarIndexCounter].getHeight()+40;
		mCar_Y=mScreenHeight-mCarHeight;
	}
	
	/**
	 * This Method Jumps the Car
	 * This function jump the car
	 * 
	 * 
	 */
	
	public void JumpCar()  // Car Functions 
	{
		// Are we at the start Jump
		if(isFirstJump==false) //Check for first jump step
		{
			// Each jump starts at -30 and gains 5 per step: the car rises 30+25+20+15+10+5 = 105
			// pixels in six steps, stops at speed 0, then falls back.
			mCarJumpSpeed=-30;
			mCarJumpAccel=5;
			isFirstJump=true;
			mCarHeight=mCar[mCarIndexCounter].getHeight()+40;
			mCar_Y=mScreenHeight-mCarHeight;
		}
		mCarFrame++;
	
		// Sheet 0 plays its 4 frames, then sheet 1; the first time sheet 1 wraps, sheet 2 plays 4
		// frames and returns to sheet 1. isCarMovedDown allows sheet 2 once per jump.
		if(mCarIndexCounter==0)
		{
			if(mCarFrame>3)
			{
				mCarIndexCounter=1;
				mCarFrame=0;
			}
		}
		else if(mCarIndexCounter==1)
		{
			if(mCarFrame>2)
			{
				mCarFrame=0;
				if(isCarMovedDown==false)
				{
					mCarIndexCounter=2;
					isCarMovedDown=true;
				}
			}
		}
		
		else if(mCarIndexCounter==2)
		{
			if(mCarFrame>3)
			{
				mCarIndexCounter=1;
				mCarFrame=0;
			}
		}
			// Moves by the speed, then adds the acceleration; the landing test looks one step
			// ahead so the car snaps to the ground instead of sinking below it. Clearing
			// isFirstJump makes the next jump restart at -30.
			mCar[mCarIndexCounter].setFrame(mCarFrame);
			// Now we need to change the Cars Y position------>
			// We move up applying speed and the acceleration
			mCar_Y+=mCarJumpSpeed;            // Velocity Calculation
			// We now adjust the speed for the next jump
			mCarJumpSpeed+=mCarJumpAccel;     // Acceleration Calculation
		
		// Now Test to see if we have landed again
		if(mCar_Y+mCarJumpSpeed>=mScreenHeight-mCarHeight)
		  {
			// Adjust the height to hit the ground
			mCarHeight=mCar[mCarIndexCounter].getHeight()+40;
			mCar_Y=mScreenHeight-mCarHeight;
			// The Jump is finished
			isJump=false;
			isCarMovedDown=false;
			isFirstJump=false;
		  }
	}
	
	/**
	 * This function will check the collision between car and obstacle
	 * 
	 * @param aObstacle
	 * 
	 * @return boolean
	 */
	
	public boolean isCollideWithCar(Obstacle aObstacle)
	{
		// The First Test is a rough bounds test to see if the Objects are close
		if(mCar_Y+mCarHeight>=aObstacle.getObstacleY()+50)
		{
			// Only the car's front edge is tested: it must lie within the obstacle from its left
			// side to 30 pixels short of its right, and the car bottom must reach 50 pixels below
			// the obstacle top.
			if(mCar_X+mCarWidth>=aObstacle.getObstacleX() && mCar_X+mCarWidth<=aObstacle.getObstacleX()+aObstacle.getObsTacleWidth()-30)
			{
				// This is the more precise pixel perfect collision
				if (collidesWith(aObstacle.mObstacleSprite[aObstacle.getObstacleIndex()]))
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		}
		else {
			return false;
		}
	}
	
	/**
	 * This function check if truck falls on holes
	 * 
	 * @param aHoles
	 * 
	 * @return boolean
	 */
	
	public boolean isCarFalls(Holes aHoles)
	{
		// Bounds test: is the car over the hole
		if(mCar_Y+mCarHeight>=aHoles.GetY())
		{
			// The front edge must be at least 40 pixels past the hole start and 20 short of its
			// end, so a car only grazing a rim does not fall.
			if(mCar_X+mCarWidth>=aHoles.GetX()+40 && mCar_X+mCarWidth<=aHoles.GetX()+aHoles.getWidth()-20)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}
	
	
	/**
	 * This function check whether car collide with fuel tank or not
	 * 
	 * @param aFuel
	 * 
	 * @return boolean
	 */
	
	public boolean isCollideWithFuel(FuelTank aFuel)
	{
		// Pixel perfect collision
		if(collidesWith(aFuel.mFuelSprite))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * This function check whether car get coins or not
	 * 
	 * 
	 * @param aCoin  @see {@link Coins}
	 * 
	 * @return boolean
	 * 
	 */
	
	public boolean isCarGetCoins(Coins aCoin)
	{
		// Pixel perfect collision against the coin image
		if(collidesWith(aCoin.mCoinsImage,aCoin.getX(),aCoin.getY()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * This function check wheteher car get boost or not
	 * 
	 * @param aBoost
	 * 
	 * @return boolean
	 * 
	 * 
	 */
	public boolean isCollideWithBoost(BoostSpeed aBoost)
	{
		// Bounds test only, with no pixel test for the boost.
		if(mCar[mCarIndexCounter].collidesWith(aBoost.mBoostSprite,false))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Pixel perfect collision of the truck with a sprite. MicroEmulator 2.0.4 places a sprite's frames by rows
	 * where it means columns, so its pixel test throws for every frame but the first: there the bounds decide.
	 */
	
	private boolean collidesWith(Sprite aSprite)
	{
		try
		{
			return mCar[mCarIndexCounter].collidesWith(aSprite,true);
		}
		catch(IllegalArgumentException ex)
		{
			return mCar[mCarIndexCounter].collidesWith(aSprite,false);
		}
	}
	
	private boolean collidesWith(Image aImage, int aX, int aY)
	{
		try
		{
			return mCar[mCarIndexCounter].collidesWith(aImage,aX,aY,true);
		}
		catch(IllegalArgumentException ex)
		{
			return mCar[mCarIndexCounter].collidesWith(aImage,aX,aY,false);
		}
	}
	
	/**
	 * This function returns the distance between car and obstacle
	 * 
	 * @param aObsatcle
	 * 
	 * @return distance
	 * 
	 * 
	 */
	
	public int GetDistance(Obstacle aObsatcle)
	{
		int d;
		// Gap from the car's front edge to the obstacle; 0 once they overlap or the obstacle is
		// behind.
		d = aObsatcle.getObstacleX()-(mCar_X+mCarWidth);
		if(d<0)
		{
			d=0;
		}
		return d;
	}
	
	/**
	 * This function returns the distance between car and hole
	 * 
	 * 
	 * 
	 * @param aHoles
	 * 
	 * @return distance
	 * 
	 */
	
	public int GetDistance(Holes aHoles)
	{
		int d;
		// Same gap for a hole, also floored at 0.
		d=aHoles.GetX()-(mCar_X+mCarWidth);
		if(d<0)
		{
			d=0;
		}
		return d;
	}
	
	/**
	 * These are the getter functions
	 * 
	 * @return coordinates , truck height,truck width
	 * 
	 */

	public int GetX()
	{
		return mCar_X;
	}
	
	public int GetY()
	{
		return mCar_Y;
	}
	
	public int GetWidth()
	{
		return mCarWidth;
	}
	
	public int GetHeight()
	{
		return mCarHeight;
		
	}
	
	/**
	 * This function clean the truck that includes the truck image and boost image
	 */
	
	public void CleanCar()
	{
		mCarImage=null;
		mBoostImage=null;
		for(int i=0;i<3;i++)
		{
			mCar[i]=null;
		}
	}
	
}
