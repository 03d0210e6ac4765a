/*
 * Ground hole obstacle that scrolls left along the bottom of the screen, drawn with one of two
 * images. While isShowHoles is false, each MoveHoles call picks an image at random and parks it
 * just past the right edge. Once the caller sets the flag, it slides left by the given speed until
 * fully off screen, then hides and is picked again. GetX, GetY and getWidth expose its current
 * position and width.
 */
package com.selbelor.jumpingTruck;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Holes {
	
	public Image[] mHolesImage = new Image[2];
	
	public int mImageCounter = 0;
	
	private int mImageWidth ;
	
	private int mImageHeight ;
	
	private int mScreenWidth ;
	
	private int mScreenHeight ;
	
	private int mPosition_X ;
	
	private int mPosition_y ;
	
	public boolean isShowHoles = false ;
	
	public Holes()
	{
		
		mHolesImage[0] = MMITMainMidlet.loadImage( "holes/1.png" );
		mHolesImage[1] = MMITMainMidlet.loadImage( "holes/2.png"  );
		
		mImageCounter = 0;
		
		mImageWidth = mHolesImage[0].getWidth();
		
		mImageHeight = mHolesImage[0].getHeight();
		
		mScreenWidth = MMITMainMidlet.GetScreenWidth();
		
		mScreenHeight = MMITMainMidlet.GetScreenHeight();
		
		mPosition_X = mScreenWidth + mImageWidth;
		
		// The first placement sits 15 pixels above the bottom, and later placements use 5.
		mPosition_y = mScreenHeight - mImageHeight - 15 ;	
	}
	
	public void paint( Graphics g )
	{
		g.drawImage( mHolesImage[mImageCounter] , mPosition_X , mPosition_y , 0 );
	}
	
	public void MoveHoles( int aSpeed )
	{
		if( isShowHoles == true )
		{
			mPosition_X = mPosition_X - aSpeed;
			
			if( mPosition_X < ( 0 - mImageWidth ) )
			{
				isShowHoles = false;	
			}
		}
		else
		{
			// The result indexes the two-element image array. Width and height are read again
			// because the chosen image sets both.
			mImageCounter = RandomNumberGenerator.GetRandomNumber( 0 , 1 );
			
			mImageWidth = mHolesImage[mImageCounter].getWidth();
			
			mImageHeight = mHolesImage[mImageCounter].getHeight();
			
			// Example: with a screen 240 wide and an image 30 wide, x = 270, and the hole hides
			// once x drops below -30.
			mPosition_X = mScreenWidth + mImageWidth;
			
			mPosition_y = mScreenHeight - mImageHeight - 5 ;
			
		}
	}
	
	public void setHoles()
	{
		mImageCounter = RandomNumberGenerator.GetRandomNumber( 0 , 1 );
		
		mImageWidth = mHolesImage[mImageCounter].getWidth();
		
		mImageHeight = mHolesImage[mImageCounter].getHeight();
		
		mPosition_X = mScreenWidth + mImageWidth;
		
		mPosition_y = mScreenHeight - mImageHeight - 5 ;
		
		isShowHoles = false;
	}
	
	public int GetX()
	{
		return mPosition_X;
	}
	
	public int GetY()
	{
		return mPosition_y ; 
	}
	
	public int getWidth()
	{
		return mImageWidth ;
	}
	
	public void ClearResouces()
	{
		mHolesImage[0] = null;
		
		mHolesImage[1] = null;
	}

}
