package com.selbelor.utilities.rectangle;

/**
 * A touch area between two corners, edges included
 */
public class Rectangle
{
	private int mX1;
	private int mY1;
	private int mX2;
	private int mY2;

	/**
	 * @param aIsSize true when the last two are the width and height, false when they are the far corner
	 */
	public Rectangle(int aX1, int aY1, int aX2, int aY2, boolean aIsSize)
	{
		mX1=aX1;
		mY1=aY1;
		// With aIsSize both ends are included, so width 10 at x=5 covers 5..15, eleven pixels.
		mX2=aIsSize ? aX1+aX2 : aX2;
		mY2=aIsSize ? aY1+aY2 : aY2;
	}

	public boolean contains(int aX, int aY)
	{
		// Unlike ButtonClass, the right and bottom edges count as inside.
		return aX>=mX1 && aX<=mX2 && aY>=mY1 && aY<=mY2;
	}

	public int GetX()
	{
		return mX1;
	}

	public int GetY()
	{
		return mY1;
	}
}
