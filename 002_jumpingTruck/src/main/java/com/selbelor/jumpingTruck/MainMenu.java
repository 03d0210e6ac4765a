package com.selbelor.jumpingTruck;

import com.selbelor.utilities.MMITMidlet.IExitNotifierInterface;
import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.advertisement_v3.BannerStarterImpl;
import com.selbelor.utilities.advertisement_v3.IBannerChangeCallback;
import com.selbelor.utilities.buttonclass.ButtonClass;
import com.selbelor.utilities.buttonclass.IButtonInterface;
import com.selbelor.utilities.canvas.AboutCanvas;
import com.selbelor.utilities.canvas.ShowAlert;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * 
 * Main menu display various button option for users
 * 
 */
public class MainMenu extends Canvas implements IButtonInterface   {

	
	 private final int BUTTON_ID_PLAY = 1 ;
	 private final int BUTTON_ID_MORE_APPS = 2 ;
	 private final int BUTTON_ID_ABOUT = 3 ;
	 private final int BUTTON_ID_ADD = 4 ;
	 private final int BUTTON_ID_SCORE = 5 ;
	 private final int BUTTON_ID_HELP = 6 ;
	 private final int BUTTON_ID_FACEBOOK = 7;
	 private final int BUTTON_ID_EXIT = 8 ;
	 private boolean isShowAds = false ;
	 
	ButtonClass[] mMenuButton = new ButtonClass[8]; 
	
	Image mBackground = null ;
	
	private  MainMIDlet mMidlet ;
	
	private String mhelpData = "Tap screen to start the game.\n" +
    		                   "On seeing the arrow tap screen to jump the boy to avoid collision.\n" +
    		                   "Health bar icon will refill the health.\n" +
    		                   "Boost up icon will allow the boy to jump by itself.";
    
	/*
	 *  constructor
	 */
	protected MainMenu( MainMIDlet aMidlet ) 
	{
		super();
		
		setFullScreenMode( true );
		
		mMidlet = aMidlet ;
		
		//Setting the back key listener
		
		MMITMainMidlet.SetBackCommand( this , new IExitNotifierInterface() {
			
			public void Exit() 
			{
				mMidlet.close();
			}
		});	
	}
	
	/*
	 * 
	 *  Load the button into the buffer
	 */

	public void LoadButton()
	{
		int xCordi = 0;
		
		int yCordi = 0;
		
		int margin = 5;
		
		int[] ButtonId = { BUTTON_ID_PLAY , BUTTON_ID_MORE_APPS ,  BUTTON_ID_ABOUT ,  BUTTON_ID_ADD , BUTTON_ID_SCORE , BUTTON_ID_HELP , BUTTON_ID_FACEBOOK , BUTTON_ID_EXIT }; 
		
		for( int i = 0 ; i < mMenuButton.length ; i++ )
		{
			if( i == 3 )
			{
				if( BannerStarterImpl.IsFullFile() == true )
				{
					mMenuButton[i] = new ButtonClass( "menu/fb.png" , "menu/fbs.png" , 0 , 0 , ButtonId[i] , this );	
				}
				else
				{
					mMenuButton[i] = new ButtonClass( "menu/" + ( i + 1 ) + ".png" , "menu/" + ( i + 1 ) + "s.png" , 0 , 0 , ButtonId[i] , this );	
				}
			}
			else if( i == 7 )
			{
				if( MMITMainMidlet.IsHardwareBackKeySupported() == false )
				{
					mMenuButton[i] = new ButtonClass( "menu/" + ( i + 1 ) + ".png" , "menu/" + ( i + 1 ) + "s.png" , 0 , 0 , ButtonId[i] , this );
				}
				else
				{
					mMenuButton[i] = new ButtonClass( "menu/rateus.png" , "menu/rateusp.png" , 0 , 0 , ButtonId[i] , this );
				}
			}
			else
			{
				mMenuButton[i] = new ButtonClass( "menu/" + ( i + 1 ) + ".png" , "menu/" + ( i + 1 ) + "s.png" , 0 , 0 , ButtonId[i] , this );
			}	
			
			if( i == 0 )
			{
				xCordi = (int) ( 235 ) ;
				
				yCordi = (int) ( 97 );
				
			}
			else if( i <= 3 )
			{
				if( i == 1 )
				{
					xCordi = (int) ( 235 ) ;
					
					yCordi = (int) ( 178 );
				} 
				else if( i == 2 )
				{
					xCordi = MMITMainMidlet.GetScreenWidth() - mMenuButton[i].GetWidthOfImage() - 5;
					
					yCordi = MMITMainMidlet.GetScreenHeight() - mMenuButton[i].GetHeightOfImage() - 5 ;
				}
				else if( i == 3 )
				{
					xCordi = MMITMainMidlet.GetScreenWidth() - mMenuButton[i].GetWidthOfImage() ;
					
					yCordi = 0;
				}
			}
			else
			{
				if( i == 4 )
				{
					xCordi = (int) ( 235 ) ;
					
					yCordi = (int) ( 145 );
				}
				else if( i == 5 )
				{
					xCordi = 5;
					
					yCordi = MMITMainMidlet.GetScreenHeight() - mMenuButton[i].GetHeightOfImage() - 5;
				}
				else if( i == 6 )
				{
					xCordi = 0;
					
					yCordi = 0;
				}
				else if (i==7) {	
					
					xCordi=mMenuButton[i].GetWidthOfImage()+10;
					
					yCordi = MMITMainMidlet.GetScreenHeight() - mMenuButton[i].GetHeightOfImage() - 5 ; 
				}
				
			}
			
			mMenuButton[i].SetCordinates(xCordi , yCordi);
		}
	}
	
	protected void showNotify()
	{
		super.showNotify();
		
		if( isShowAds == true )
		{
			BannerStarterImpl.mAdsHandler.StartFullScreenAdsSkipIfFull( this );
			
			isShowAds = false;
		}
		
		mBackground = MMITMainMidlet.loadImage("menu/menu.jpg");
		
		LoadButton();
		
	}
	
	protected void hideNotify()
	{
		super.hideNotify();
		
		mBackground = null ;
		
		for( int i = 0 ; i < mMenuButton.length ; i++ )
		{
			mMenuButton[i].ClearButton();
		}
		
		System.gc();
	}
	
	/*
	 * 
	 *  Point pressed method it invokes all the button if button pressed
	 *  
	 */
	protected void pointerPressed(int x, int y) 
	{
		super.pointerPressed(x, y);
		
		if( BannerStarterImpl.mAdsHandler.IsAdsClicked( x , y , true , false ) == true )
		{
			return;
		}

		for( int j = 0 ; j < mMenuButton.length ; j++ )
		{
			if( j == 6 )
			{
				if( BannerStarterImpl.IsFullFile() == false )
				{
					mMenuButton[j].IsButtonPointerPressed(x, y);
					repaint();
				}
			}
			else
			{
				mMenuButton[j].IsButtonPointerPressed(x, y);
				repaint();
			}
		}
	}
	
	@Override
	public void paint(Graphics g) {
		
		g.drawImage(mBackground , 0, 0 , 0);
		
		for( int i = 0 ; i < mMenuButton.length ; i++ )
		{
			if( i == 6 )
			{
				if( BannerStarterImpl.IsFullFile() == false )
				{
					mMenuButton[i].DrawButtons(g);	
				}
			}
			else
			{
				mMenuButton[i].DrawButtons(g);
			}
		}
		
		BannerStarterImpl.mAdsHandler.DrawGraphics(g, true, false, new IBannerChangeCallback() {
			
			public void BannerChangedNotification( boolean mShowingAds ) 
			{
				repaint();
			}
		} , 50 , 15 , this );

	}
	
	public void ButtonClickNotification(int aButtonId) {
		
		
		
		switch( aButtonId )
		{
			case BUTTON_ID_PLAY:
				mMidlet.mDisplay.setCurrent( mMidlet.mGameCanvas );
				break;
			case BUTTON_ID_MORE_APPS:
				MMITMainMidlet.LaunchBrowser("http://www.games-portal.example/moreapps/j2me/moreapps.aspx?client=100" );
				break;
			case BUTTON_ID_ABOUT:
				
				isShowAds = true ;
				
				AboutCanvas about = new AboutCanvas( "appicon.png" , this );
				
				about.setBackgroundColor( 0x7adcfd);
				
				mMidlet.mDisplay.setCurrent( about );

				break;
			case BUTTON_ID_ADD:
				
				if( BannerStarterImpl.IsFullFile() == true ) 
				{
					MMITMainMidlet.LaunchBrowser("https://www.facebook.com/pages/Sample-Games-Page/100000000000000");
				}
				else
				{
					MMITMainMidlet.LaunchBrowser("http://www.games-portal.example/buyapps/buyapps.aspx?id=" + BannerStarterImpl.mBlockFileName + "&clientid=100&platform=j2me&adsstatus=1" );
				}
				break;
			case BUTTON_ID_SCORE:
				MainMIDlet.IsShowScore = true;
				mMidlet.mDisplay.setCurrent( mMidlet.mScoreCanvas );
				break;
			case BUTTON_ID_HELP:
				
				isShowAds = true ;
				
				ShowAlert.ShowHelp("Help", mhelpData, this);
				break;
		    case BUTTON_ID_FACEBOOK:
		    	MMITMainMidlet.LaunchBrowser("https://www.facebook.com/pages/Sample-Games-Page/100000000000000");
		    	break;
			case BUTTON_ID_EXIT: 
				if( MMITMainMidlet.IsHardwareBackKeySupported() == false )
				{
					mMidlet.close();
				}
				else
				{
					MMITMainMidlet.LaunchBrowser( "http://www.games-portal.example/moreapps/rateus/rate_us.aspx?id="  + BannerStarterImpl.mBlockFileName + "&clientid=100&platform=j2me&adsstatus=1" );
				}
				break;
		}
		
	}

}
