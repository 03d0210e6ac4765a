package com.selbelor.jumpingTruck;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.advertisement_v3.BannerStarterImpl;
import com.selbelor.utilities.buttonclass.ButtonClass;
import com.selbelor.utilities.buttonclass.IButtonInterface;
import com.selbelor.utilities.canvas.HttpConnectionHandler;
import com.selbelor.utilities.canvas.ILoadingScreenCallback;
import com.selbelor.utilities.rectangle.Rectangle;
import com.selbelor.utilities.tools.FileHandler;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.ContentConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

public class SubmitScore extends Canvas implements IButtonInterface
{
	private Image 			   mPopupImage;
	public static Image 	       mFlagImage = null;
	private ButtonClass 	   mBackButton;
	private ButtonClass 	   mSubmitButton;
	private Rectangle          mCountryRect = new Rectangle(100, 100, 280, 160, false);
	private Rectangle          mPlayerRect = new Rectangle(100, 50, 280, 110, false);
	private Vector		       mVector = new Vector(1, 1);
	private String             mCountryName = null;
	private String             mPlayerName = null;
	private final int 		   SUBMIT_BUTTON = 1;
	private final int 		   BACK_BUTTON = 2;
	private SubmitScore        mScores ;
	private MainMIDlet         mMidlet;
	private int                mMainScore = 0;
	private String             mLocalPlayer = "Not found";
	private String             mLocalScore = "0";
	public  String 			   mName;
	public static String 			   mScore;
	public  String 			   mCountry;
	private String             returnData = "";
	public  String             link = "http://scores.example/score/TopTenScore.aspx?";
	private String             mFlagPageUrl = "http://scores.example/CountryFlag/Getflag.aspx?country=";
	public SubmitScore()
	{
		setFullScreenMode(true);
		
		mScores = this;
	
		mMidlet = MainMIDlet.mMaintMidletS;
	}
	
	protected void showNotify() 
	{
		super.showNotify();
		Thread t = new Thread(new Runnable()
		{
			public void run()
			{
				fileRead();
			}
	
		});
		
     	t.start();
		mCountryName = FileHandler.ReadData("Country", "Not found");
		
     	mPlayerName = FileHandler.ReadData("PlayerName", "Not found");
     	
		mPopupImage = MMITMainMidlet.loadImage("gameImage/popup_1.png");
		
		if(!"Not found".equals(mCountryName))
		{
			System.out.println("uuuuuuuurl "+mFlagPageUrl+ mCountryName.replace(' ', '_'));
			getFlag(mFlagPageUrl+ mCountryName.replace(' ', '_'));
		}
		
		mFlagImage = MMITMainMidlet.loadImage("gameImage/thumbnail.png");
		
		mSubmitButton = new ButtonClass("gameImage/submit.png", "gameImage/submit.png", 115, 175, SUBMIT_BUTTON, this);
		
		mBackButton   = new ButtonClass("button/b.png", "button/bs.png", 355, 200, BACK_BUTTON, this);
	}
	
	protected void pointerPressed(int x, int y) 
	{
		super.pointerPressed(x, y);
		
		if (mCountryRect.contains(x, y))
		{
			ShowCountry();
		}
	    
		else if (mPlayerRect.contains(x, y))
		{
			enterLocalNameForm();
		}
		
		mSubmitButton.IsButtonPointerPressed(x, y);
		
		mBackButton.IsButtonPointerPressed(x, y);
		
		repaint();
	}

	protected void paint(Graphics g) 
	{
		g.drawRect(0, 0, 400, 240);
		
		g.setColor(200, 100, 100);
		
		g.fillRect(0, 0, 400, 240);
		
		g.drawImage(mPopupImage, (MMITMainMidlet.GetScreenWidth()-mPopupImage.getWidth())/2, (MMITMainMidlet.GetScreenHeight()-mPopupImage.getHeight())/2, 0);
		
		mSubmitButton.DrawButtons(g);
		
		mBackButton.DrawButtons(g);
		
		g.drawString(mCountryName, 110, 135, 0);
		
		g.drawString(mPlayerName, 110, 65, 0);
		
		g.drawImage(mFlagImage, 320, 20, 0);
    }
	
	// Reads the comma-separated country list into mVector
	private void fileRead()
	{
        InputStream is = this.getClass().getResourceAsStream("/res/CountryName.txt");
        
        int chars=0;
        
        String str=null;
        
        try
        {
	        while ((chars=is.read())!=-1)
	        {
	             if((char)chars==',')
	             {
	            	mVector.addElement(str);
	            	
	            	str=null;
	             }
	             
	             else if(str==null)
	             {
	            	str=String.valueOf((char)chars);
	             }
	             
	             else
	             {
	            	str=str+String.valueOf((char)chars);
	             }
	        }
        } 
        
        catch (IOException ex) 
        {}
	}
    
	private void ShowCountry()
	{
		final String pos[]=new String[mVector.size()];
		 
		 mVector.copyInto(pos);

		 final List mCountryList = new List("Country", List.IMPLICIT, pos, null);
		 
		 final Command mBackcmd=new Command("Back",Command.BACK,0);
		 
		 mCountryList.addCommand(mBackcmd);
		 
		 mCountryList.setCommandListener(new CommandListener() 
		 {
			 public void commandAction(Command c, Displayable d) 
			 {
			     if(c==mBackcmd)
			     {
			    	 MainMIDlet.mMaintMidletS.mDisplay.setCurrent(mScores);
			     }
			    
			     else if(c==List.SELECT_COMMAND)
			     {
			    	 int i = mCountryList.getSelectedIndex();

				     mCountryName = mCountryList.getString(i);
		     	   
				     getFlag(mFlagPageUrl+ mCountryName.replace(' ', '_'));
				     FileHandler.WriteData("Country",mCountryName);
				     
				     MainMIDlet.mMaintMidletS.mDisplay.setCurrent(mScores);
				}
			}
		 });
		 
		 MainMIDlet.mMaintMidletS.mDisplay.setCurrent(mCountryList);
	}
	
	public void submitScore(int aScore)
	{
		mMainScore = aScore;
	}
	
	private void enterLocalNameForm()
	{
		Form f = new Form("Name");
		
		f.append("Enter your name:");
		
		final Command ok      = new Command("OK", Command.OK, 1);
		
		final Command mBack =new Command("Back", Command.BACK,0);
		
		final Command skip  = new Command("Skip", Command.OK, 2);

		final TextField mLocalNameTextfield = new TextField("Name", null, 15, TextField.ANY);
		
		f.append(mLocalNameTextfield);
		
		f.addCommand(ok);
		
		f.addCommand(skip);
		
		f.addCommand(mBack);
		
		f.setCommandListener(new CommandListener()
		{
			public void commandAction(Command c, Displayable d)
			{
				if(c == ok)
				{
					if(mLocalNameTextfield.getString().equals(""))
					{
						Alert a = new Alert("Error");
						
						a.setTimeout(Alert.FOREVER);
					
						a.addCommand(new Command("Cancel", Command.BACK, 1));
						
						a.setString("Please enter player name.");
						
						a.setCommandListener(new CommandListener()
						{
							public void commandAction(Command c, Displayable d)
							{
								enterLocalNameForm();
							}
							});
						
						mMidlet.mDisplay.setCurrent(a);
					}
					else
					{
						mPlayerName = mLocalNameTextfield.getString();
						FileHandler.WriteData("PlayerName",mPlayerName);
						
						mMidlet.mDisplay.setCurrent(mScores);
					}
				}
				if(c == skip)
				{
					mMidlet.mDisplay.setCurrent(mScores);
				}
				if(c == mBack)
				{
					mMidlet.mDisplay.setCurrent(mScores);
				}
			}
		});
		mMidlet.mDisplay.setCurrent(f);
	}
	
	public void ButtonClickNotification(int id)
	{
		switch(id)
		{
		
		case SUBMIT_BUTTON:
		{
			System.out.println("block0");
			
			if("Not found".equals(mPlayerName) || "Not found".equals(mCountryName))
			{
				System.out.println("block1");
				
				Alert a = new Alert("Error");
			
				a.setTimeout(Alert.FOREVER);
			
				a.addCommand(new Command("Cancel", Command.BACK, 1));
				
				a.setString("Please enter player name and Country.");
				
				a.setCommandListener(new CommandListener()
				{		
					public void commandAction(Command c, Displayable d)
					{
						mMidlet.mDisplay.setCurrent(mScores);
					}
				});
				MMITMainMidlet.GetDisplay().setCurrent(a);
			}
			else
			{
				try{
			    System.out.println("block2");
				mLocalPlayer = FileHandler.ReadData("PlayerName", "Not found");
				System.out.println("block3");
				mLocalScore = FileHandler.ReadData("Score","0");
				System.out.println("block4");
				if(mMainScore > Integer.parseInt(mLocalScore))
				{
					System.out.println("block5");
					mLocalPlayer = ScoreCanvas.currentUser = mPlayerName;
					mLocalScore = String.valueOf(mMainScore);
					
					FileHandler.WriteData("PlayerName",mLocalPlayer);
					FileHandler.WriteData("Score", String.valueOf(mMainScore));
				}
				System.out.println("block6");
				ScoreCanvas.currentUser = mPlayerName;
				System.out.println("block7");
				String user = mPlayerName.replace(' ', '_');
				String country = mCountryName.replace(' ', '_');
				
				final String url = link + "GameCode=" + MainMIDlet.GameCode +"&mode="+"1"+ "&Name=" + user + "&Country=" + country + "&Score=" + mMainScore + "&ecount=10&order=desc";
				try {
					MainMIDlet.mMaintMidletS.mScoreCanvas.PostScoreData(url);
				} catch (IOException ex) {}
				}catch(IllegalArgumentException e)
				{
					mMidlet.mGameCanvas.newGame();
					mMidlet.mGameCanvas.BackfromGame();
					
					GoToMainMenu();
				}
			}
			mMidlet.mGameCanvas.newGame();
			mMidlet.mGameCanvas.BackfromGame();

			break;
		}
		case BACK_BUTTON :
		{
			GoToMainMenu();
			
			break;
		}
		}
	}
	
	protected void hideNotify() 
	{
		super.hideNotify();
		
		mPopupImage = null;
		
		mBackButton.ClearButton();
		
		mSubmitButton.ClearButton();
	}
	
	private void GoToMainMenu()
	{
		mMidlet.mGameCanvas.BackfromGame();
		
		mMidlet.mGameCanvas.hideNotify();
	
		mMidlet.mGameCanvas.newGame();
		
		BannerStarterImpl.mAdsHandler.StartFullScreenAdsSkipIfFull(MainMIDlet.mMaintMidletS.mMainMenu);
	}
	
	private void getFlag(String url)
	{
		System.out.println("url "+url);
		HttpConnectionHandler handler = new HttpConnectionHandler(url, new ILoadingScreenCallback()
		{		
			public void LoadingCanvasCallback(String string)
			{
				try 
				{											
					mFlagImage = getImage(string);
					
					repaint();
				}
				catch (IOException ex)
				{
					mFlagImage = MMITMainMidlet.loadImage("gameImage/thumbnail.png");
				}
				catch(IllegalArgumentException EX)
				{
					mFlagImage = MMITMainMidlet.loadImage("gameImage/thumbnail.png");
				}
			}
		});
		
		handler.startp(true);
	}
	
	public Image getImage(String url) throws IOException
	{
		Image im = null;
		
		try
		{
		ByteArrayOutputStream bStrm = null;
		if (url != null)
		{
			char old = '\\';     // set to '/' to disable the replacement
			char newc = '/';
			url = url.replace(old, newc);

			// For external image
			final ContentConnection connection = (ContentConnection) Connector.open(url);

			final DataInputStream iStrm = connection.openDataInputStream();

			try
			{
				final byte imageData[];

				final int length = (int) connection.getLength();

				if (length != -1)
				{
					imageData = new byte[length];

					// Read the image into an array
					iStrm.readFully(imageData);
				}
				else
				{
					bStrm = new ByteArrayOutputStream();

					int ch;

					while ((ch = iStrm.read()) != -1)
						bStrm.write(ch);
					imageData = bStrm.toByteArray();

					bStrm.close();
				}
				try{
				// Create the image from the byte array
				im = Image.createImage(imageData, 0, imageData.length);
				}catch(Exception e){} catch(Throwable tr ){ throw tr;}
			}
			finally
			{
				// Clean up
				if (iStrm != null)
				{
					iStrm.close();
				}

				if (connection != null)
					connection.close();

				if (bStrm != null)
					bStrm.close();
			}

		}
	}
	catch(NullPointerException e){}
		return im == null ? null : im;
	}
	
	public void getScore()
	{
		String url = "";
		
			url = this.link + "GameCode=" + MainMIDlet.GameCode +"&mode="+"1";
			
			System.out.println("get url "+url);
		
		try 
		{
			getScoreData(url);
		} 
		catch (IOException ex) {} catch (SecurityException ex) {
			
			mMidlet.mDisplay.setCurrent(mScores);
		}
	}
	
	public void getScoreData(String url) throws IOException
	{
		System.out.println("post url "+url);
		HttpConnectionHandler handler = new HttpConnectionHandler(url, new ILoadingScreenCallback()
		{
			public void LoadingCanvasCallback(final String string)
			{
				mName = "Not found";
				mScore= "0";
				
				returnData = string;

				if (returnData == null || returnData == " " || returnData.length() < 3) {return;}

				// Response format: name#country#score<br/>
				char mDataArray[] = returnData.toCharArray();
				String Ch="";
				boolean isName=true;
				boolean isCountry=false;
				for(int i=0;i<mDataArray.length;)
				{
					if(mDataArray[i]!='#'&&isName==true)
					{
						Ch=Ch+String.valueOf(mDataArray[i]);
						i++;
					}
					else if(mDataArray[i]=='#'&&isName==true)
					{
						mName=Ch;
						mName = mName.replace('_', ' ');
						System.out.println("name="+mName);
						Ch="";
						isName=false;
						isCountry=true;
						i++;
					}
					else if(mDataArray[i]!='#'&&isCountry==true)
					{
						Ch=Ch+String.valueOf(mDataArray[i]);
						i++;
					}
					else if(mDataArray[i]=='#'&&isCountry==true)
					{
						mCountry=Ch;
						mCountry = mCountry.replace('_', ' ');
						System.out.println("Country="+mCountry);
						Ch="";
						isName=false;
						isCountry=false;
						i++;
					}
					else if(isName!=true&&isCountry!=true&&mDataArray[i]!=' ' && mDataArray[i]!='<'&&mDataArray[i+1]!='b'&&mDataArray[i+2]!='r'&&mDataArray[i+3]!='/'&&mDataArray[i+4]!='>')
					{
						Ch=Ch+String.valueOf(mDataArray[i]);
						i++;
					}
					else if(mDataArray[i]=='<'&&mDataArray[i+1]=='b'&&mDataArray[i+2]=='r'&&mDataArray[i+3]=='/'&&mDataArray[i+4]=='>')
					{
						mScore=Ch;
						System.out.println("Score="+mScore);
						Ch="";
						isName=true;
						isCountry=false;
						i=i+5;
						break;
					}
				}
				
				if(mCountry.length()>2)
				{
					getFlag(mFlagPageUrl+mCountry.replace(' ', '_'));
				}
				else
				{
					mFlagImage = MMITMainMidlet.loadImage("gameImage/thumbnail.png");
				}
			}
		}); 

		handler.startp(true);
		
		repaint();
	}
}
