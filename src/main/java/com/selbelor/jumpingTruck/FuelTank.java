/*
 * Fuel pickup drawn as a one-frame sprite that starts at the right screen edge, 120 pixels down,
 * and scrolls left while isShowFuelTank is true. The caller sets that flag to launch it, then
 * calls MoveFuelTank each tick and paint to draw it. When it leaves the screen the flag drops, and
 * the next move puts it back at the start.
 */
package com.selbelor.jumpingTruck;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class FuelTank {
	
	private int mFuel_X ;
	private int mFuel_Y ;
	
	private int mFuelWidth ;
	private int mfuelHeight ;
	
	private int mScreenWidth ;
	private int mScreenHeight ;
	 
	private Image mFuelImage ;
	
	public Sprite mFuelSprite ;
	
	private int mFuelFrame = 0;
	
	public boolean isShowFuelTank = false;
	
	public FuelTank()
	{
		mFuelImage = MMITMainMidlet.loadImage("fuelbar/powerpump.png" );
		
		mFuelWidth = mFuelImage.getWidth();
		
		mfuelHeight = mFuelImage.getHeight();
		
		// The frame size equals the whole image, so the sprite has one frame, index 0.
		mFuelSprite = new Sprite( mFuelImage , mFuelWidth ,  mfuelHeight );
		
		mScreenWidth = MMITMainMidlet.GetScreenWidth();
		
		mScreenHeight = MMITMainMidlet.GetScreenHeight();
		
		mFuelFrame = 0;
		
		mFuelSprite.setFrame( mFuelFrame );
		
		mFuel_X = mScreenWidth - mFuelWidth;
		
		mFuel_Y = 120;
		
	}
	
	public void AnimateFuel()
	{
		
	}
	
	public void MoveFuelTank( int aSpeed )
	{
		if( isShowFuelTank == true )
		{
			mFuel_X = mFuel_X - aSpeed;
			
			// Hides only once the tank is fully off the left edge: with a 40-pixel image, when x
			// goes below -40.
			if( mFuel_X < ( 0 - mFuelWidth ) )
			{
				isShowFuelTank = false;
			}
		}
		else
		{
			mFuelFrame = 0;
			
			mFuelSprite.setFrame( mFuelFrame );
			
			mFuel_X = mScreenWidth - mFuelWidth;
			
			mFuel_Y = 120;
		}
	}
	
	public void paint( Graphics g )
	{
		mFuelSprite.setPosition( mFuel_X , mFuel_Y );
		
		mFuelSprite.paint(g);
	}
	
	public void setFuelTank()
	{
		mFuelFrame = 0;
		
		mFuelSprite.setFrame( mFuelFrame );
		
		mFuel_X = mScreenWidth - mFuelWidth;
		
		mFuel_Y = 120;
	}
	
	public void cleanFuelTank()
	{
		mFuelImage = null;
		
		mFuelSprite = null;
	}

}
