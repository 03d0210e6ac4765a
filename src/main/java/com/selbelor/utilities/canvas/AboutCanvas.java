/*
 * Full-screen canvas that shows the icon loaded through MMITMainMidlet.loadImage, centred 20
 * pixels down, then the MIDlet's name, version and vendor from its application properties. Any tap
 * or key sets the display back to the screen given to the constructor, so MMITMainMidlet must be
 * initialised before this canvas paints or takes input.
 */
package com.selbelor.utilities.canvas;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Shows the app icon with the MIDlet's name, version and vendor; a tap or a key goes back
 */
public class AboutCanvas extends Canvas
{
	private Image mIcon;
	private Displayable mBack;
	private int mBackgroundColor=0xFFFFFF;

	public AboutCanvas(String aIconPath, Displayable aBack)
	{
		setFullScreenMode(true);
		mIcon=MMITMainMidlet.loadImage(aIconPath);
		mBack=aBack;
	}

	public void setBackgroundColor(int aColor)
	{
		mBackgroundColor=aColor;
	}

	protected void paint(Graphics g)
	{
		g.setColor(mBackgroundColor);
		g.fillRect(0, 0, getWidth(), getHeight());
		int y=20;
		// Without an icon the text starts at y 20.
		if(mIcon!=null)
		{
			g.drawImage(mIcon, getWidth()/2, y, Graphics.HCENTER|Graphics.TOP);
			// A 32 pixel icon puts the first line at 62.
			y+=mIcon.getHeight()+10;
		}
		MIDlet midlet=MMITMainMidlet.mMidlet;
		String[] lines={midlet.getAppProperty("MIDlet-Name"), "Version "+midlet.getAppProperty("MIDlet-Version"),
				midlet.getAppProperty("MIDlet-Vendor")};
		g.setColor(0x000000);
		for(int i=0;i<lines.length;i++)
		{
			g.drawString(lines[i], getWidth()/2, y, Graphics.HCENTER|Graphics.TOP);
			y+=Font.getDefaultFont().getHeight()+4;
		}
	}

	protected void pointerPressed(int x, int y)
	{
		MMITMainMidlet.GetDisplay().setCurrent(mBack);
	}

	protected void keyPressed(int aKeyCode)
	{
		MMITMainMidlet.GetDisplay().setCurrent(mBack);
	}
}
