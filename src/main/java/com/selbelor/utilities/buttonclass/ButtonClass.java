package com.selbelor.utilities.buttonclass;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A touch button: an image, the image it shows when pressed, its place and its id
 */
public class ButtonClass
{
	/**
	 * Static, so one setting covers every button; SetSoundStatus writes it.
	 */
	public static boolean mSoundOnStatus=false; // Whether buttons may sound

	private Image mImage;
	private Image mPressedImage;
	private int mX;
	private int mY;
	private int mWidth;
	private int mHeight;
	private int mId;
	private IButtonInterface mListener;
	private boolean isPressed=false;

	public ButtonClass(String aImage, String aPressedImage, int aX, int aY, int aId, IButtonInterface aListener)
	{
		mImage=MMITMainMidlet.loadImage(aImage);
		mPressedImage=MMITMainMidlet.loadImage(aPressedImage);
		// The touch area takes the size of the normal image only; the pressed image does not
		// change it.
		mWidth=mImage.getWidth();
		mHeight=mImage.getHeight();
		mX=aX;
		mY=aY;
		mId=aId;
		mListener=aListener;
	}

	public static void SetSoundStatus(boolean aStatus)
	{
		mSoundOnStatus=aStatus;
	}

	public void SetCordinates(int aX, int aY)
	{
		mX=aX;
		mY=aY;
	}

	public int GetX()
	{
		return mX;
	}

	public int GetY()
	{
		return mY;
	}

	public int GetWidthOfImage()
	{
		return mWidth;
	}

	public int GetHeightOfImage()
	{
		return mHeight;
	}

	/**
	 * A touch inside the button presses it and tells the listener
	 * 
	 * @return true when the touch was inside
	 */
	public boolean IsButtonPointerPressed(int aX, int aY)
	{
		// Left and top edges count and right and bottom do not. With mX=10 and mWidth=40, x 10..49
		// hits and x=50 misses.
		if(aX>=mX && aX<mX+mWidth && aY>=mY && aY<mY+mHeight)
		{
			isPressed=true;
			// mListener must not be null. It is told after isPressed is set, so a draw made from
			// inside it already shows the pressed image.
			mListener.ButtonClickNotification(mId);
			return true;
		}
		return false;
	}

	/**
	 * Draws the button, pressed once after a touch
	 */
	public void DrawButtons(Graphics g)
	{
		Image image=isPressed ? mPressedImage : mImage;
		// The pressed image shows for one draw only, because the flag clears as it is read.
		isPressed=false;
		// After ClearButton both images are null and the button draws nothing.
		if(image!=null)
		{
			g.drawImage(image, mX, mY, 0);
		}
	}

	/**
	 * Lets go of the images; the button keeps its place and size
	 */
	public void ClearButton()
	{
		mImage=null;
		mPressedImage=null;
	}
}
