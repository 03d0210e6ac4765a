/*
 * Game-over popup centred on the screen that shows the score and coin totals from MainMIDlet. Taps
 * on it start a new game, submit the score or leave the game through the owning MainGameCanvas.
 * The popup image and the back area's behaviour both depend on whether the device has a hardware
 * back key.
 */
package com.selbelor.jumpingTruck;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.rectangle.Rectangle;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameOverCanvas {
	
	private Image mGameOvaerPopup ;
	
	private int mScreenWidth ;
	
	private int mScreeHeight ;
	
	private int mPopUp_X ;
	
	private int mPopup_Y ;
	
	private Rectangle newGameRect = new Rectangle( 202 , 80 , 275 , 153  , false )  ;

	private Rectangle submitRect = new Rectangle( 39 , 155 , 131 , 184  , false ) ;
	
	private Rectangle backRect = new Rectangle( 135 , 154 , 202 , 186  , false ) ;
	
	private MainGameCanvas game ;
	
	public GameOverCanvas( MainGameCanvas aCanvas )
	{
		game = aCanvas ;
		
		if( MMITMainMidlet.IsHardwareBackKeySupported() == false )
		{
			mGameOvaerPopup = MMITMainMidlet.loadImage("gameImage/submitdlg.png");	
		}
		else
		{
			mGameOvaerPopup = MMITMainMidlet.loadImage("gameImage/submitbg.png");
		}
		
		mScreenWidth = MMITMainMidlet.GetScreenWidth();
		
		mScreeHeight = MMITMainMidlet.GetScreenHeight();
		
		// Centring example: a 240x320 screen and a 200x150 popup give a top-left corner of (20,
		// 85).
		mPopUp_X = ( mScreenWidth - mGameOvaerPopup.getWidth() ) / 2 ;
		
		mPopup_Y = ( mScreeHeight - mGameOvaerPopup.getHeight() ) /2 ;
	}
	
	public void paint( Graphics g )
	{
		g.drawImage( mGameOvaerPopup , mPopUp_X , mPopup_Y , 0 );	
		
		// One shared counter draws both values, so its text is reset before each paint.
		game.mScoreCounting.SetText(MainMIDlet.GameScore, false);
		
		game.mScoreCounting.paint(g, MainMIDlet.GameScore, 125 ,  84 , false);

		game.mScoreCounting.SetText( MainMIDlet.GameCoin , false);
		
		game.mScoreCounting.paint(g, MainMIDlet.GameCoin , 125 ,   115 , false);
	}	
	
	public void pointerPressed( int x , int y )
	{
		System.out.println( "x=" + x + "y" + y );
		
		// The rectangles use fixed screen coordinates that ignore the popup offset, and they are
		// tested in order, so the first match wins.
		if( newGameRect.contains(x, y) )
		{
			game.newGame();
		}
		else if( submitRect.contains( x ,  y ) )
		{
			game.SubmitMainScore();
		}
		else if( backRect.contains(x, y) )
		{
			// With a hardware back key, taps in this area do nothing.
			if( MMITMainMidlet.IsHardwareBackKeySupported() == false )
			{
				game.BackfromGame();
			}
		}
	}
	
	public void Clear()
	{
		mGameOvaerPopup = null;
	}

}
