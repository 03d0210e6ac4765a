/*
 * Shows the top-ranked score next to the locally saved player, downloads the top-ten table and
 * each row's country flag, and reports where a posted score ranks. When the canvas is shown, it
 * reloads its images and, if MainMIDlet.IsShowScore is set, requests the table. The reply is
 * parsed into parallel name, country and score arrays, which feed a FancyListView. An MMITThread
 * then calls LoadFlag on each tick; LoadFlag fetches one flag at a time for the row at index,
 * guarded by isGetFlag, until index reaches the list size. PostScoreData parses a separate reply
 * and compares the caller's entry with the score stored by submitScore.
 */
package com.selbelor.jumpingTruck;

import com.selbelor.utilities.MMITMidlet.IExitNotifierInterface;
import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.buttonclass.ButtonClass;
import com.selbelor.utilities.buttonclass.IButtonInterface;
import com.selbelor.utilities.canvas.HttpConnectionHandler;
import com.selbelor.utilities.canvas.ILoadingScreenCallback;
import com.selbelor.utilities.canvas.ShowAlert;
import com.selbelor.utilities.tools.FileHandler;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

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
import javax.microedition.lcdui.TextField;

public class ScoreCanvas extends Canvas implements IButtonInterface,
		LoadingFlagCallBack, IMmitThreadInterface {
	
	MainMIDlet mMidlet;
	private Image mBackGround;
	private Image mFlagImage;
	FancyListView mListView = new FancyListView("Score");
	
	private ButtonClass mViewMoreScore, mChangeNameButton, mBackButton;
	private Command ok, skip, mBack;
	private TextField mLocalNameTextfield;
	/**
	 * Ids given to each ButtonClass and matched in ButtonClickNotification.
	 */
	final int BUTTON_ID_VIEWMORE = 1, BUTTON_ID_CHANGENAME = 2, BUTTON_ID_BACK=3;

	/**
	 * The three arrays are parallel by row: slot n of mName, mCountry and mScore comes from the
	 * same reply record, and ten slots match ecount=10 in link.
	 */
	private String[] mName = new String[10];
	private String[] mScore = new String[10];
	private String[] mCountry = new String[10];
	int mTopCount = 0;
	private String returnData = "";
	/**
	 * getScore appends MainMIDlet.GameCode to form the full request.
	 */
	public String link = "http://games.example/score/TopTenScore.aspx?mode=1&ecount=10&order=desc&Gamecode=";
	/**
	 * LoadFlag appends the country here, with spaces turned back into underscores.
	 */
	private String mFlagPageUrl = "http://games.example/CountryFlag/Getflag.aspx?country=";
	private String mLocalPlayer = "Not found";
	private String mLocalScore = "0";

	private int mMainScore = 0;
	/**
	 * Row whose flag LoadFlag fetches next; it is reset to 0 for each new list and advanced by
	 * getFlag's callback.
	 */
	private int index = 0;
	/**
	 * True while a flag request is in flight, so LoadFlag skips thread ticks instead of starting a
	 * second request.
	 */
	private boolean isGetFlag = false;
	MMITThread mThread;
	/**
	 * Points to this canvas only while it is shown; getScoreData uses it to choose how the request
	 * is run.
	 */
	ScoreCanvas mScoreCanvas;
	String str;

	/**
	 * Name looked up in the posted-score reply by PostScoreData.
	 */
	public static String currentUser = "Unknown";
	private FancyListView fancyListView;
	protected void showNotify() {
		super.showNotify();
		mScoreCanvas = this;
		// Images and buttons are rebuilt each time the canvas is shown.
		mBackGround = MMITMainMidlet.loadImage("gameImage/scorebg.jpg");
				
				mViewMoreScore = new ButtonClass("button/more.png", "button/morep.png",
						50, 188, BUTTON_ID_VIEWMORE, ScoreCanvas.this);
				
				mChangeNameButton = new ButtonClass(
						"button/change.png", "button/changep.png", 215, 188,
						BUTTON_ID_CHANGENAME, ScoreCanvas.this);
				
				mBackButton = new ButtonClass("button/backp1.png",
						"button/backps1.png", 0,0, BUTTON_ID_BACK, this);
				// The back button's position depends on its image size, so it is set after
				// loading: 3 px from the right edge and 2 px from the bottom.
				mBackButton.SetCordinates(MMITMainMidlet.GetScreenWidth()-mBackButton.GetWidthOfImage()-3, MMITMainMidlet.GetScreenHeight()-mBackButton.GetHeightOfImage()-2);
				mFlagImage = MMITMainMidlet.loadImage("gameImage/thumbnail.png");
				

		// Clearing the first slots hides the old top entry in paint until the new reply fills
		// them.
		if (MainMIDlet.IsShowScore) {
			mName[0] = null;
			mScore[0] = null;
			getScore();
		}
		
		if (mThread == null) // keep the thread that loads the flags
			mThread = new MMITThread(ScoreCanvas.this, 1);
	}

	protected void hideNotify() {
		super.hideNotify();
		// The next showNotify skips the request until IsShowScore is set true again.
		MainMIDlet.IsShowScore = false;
		// With this null, getScoreData starts its handler through startp instead of making it the
		// current displayable.
		mScoreCanvas = null;
	}

	public ScoreCanvas(MainMIDlet aMidlet) {

		mMidlet = aMidlet;
		setFullScreenMode(true);
		// The back command returns to the main menu.
		MMITMainMidlet.SetBackCommand(this, new IExitNotifierInterface() {
			public void Exit() {
				mMidlet.StartMainMenu();
			}
		});
		

	}

	protected void paint(Graphics g) {
		g.drawImage(mBackGround, 0, 0, 0);
		
		// Only the first-ranked entry is drawn here; the full table is shown through
		// fancyListView.
		if (mName[0] != null)
			g.drawString(mName[0], 75, 135, 0);

		if (mScore[0] != null) {
			System.out.println("Scorrrrrrrr" + mScore[0]);
			g.drawString(mScore[0], 75, 157, 0);
		}

		g.drawString(mLocalPlayer, 240, 135, 0);
		g.drawString(mLocalScore, 240, 157, 0);

		
		mViewMoreScore.DrawButtons(g);
		mChangeNameButton.DrawButtons(g);
		
		// The back button is drawn and hit-tested only when the device has no hardware back key,
		// the same test used in pointerPressed.
		if(!MMITMainMidlet.IsHardwareBackKeySupported())
		{
			mBackButton.DrawButtons(g);
		}
	}

	public void getScore() {
		String url = "";
		url = link + MainMIDlet.GameCode;
		// The defaults apply when nothing has been saved yet.
		mLocalPlayer = FileHandler.ReadData("PlayerName", "Not found");
		mLocalScore = FileHandler.ReadData("Score", "0");
		try {
			getScoreData(url);
		} catch (IOException ex) {
		}catch(SecurityException ex){
			mMidlet.mDisplay.setCurrent(mMidlet.mScoreCanvas);
		}
	}

	public void getScoreData(String url) throws IOException {
		System.out.println("url " + url);
		HttpConnectionHandler handler = new HttpConnectionHandler(url,
				new ILoadingScreenCallback() {

					public void LoadingCanvasCallback(String string) {
						
						// A reply shorter than three characters counts as a failed connection; the
						// alert's Cancel brings this canvas back.
						if (string == null || string == ""
								|| string.length() < 3) {

							Alert alert = new Alert("Connection failure");
							alert.setTimeout(Alert.FOREVER);
							alert.setString("Unable to establish connection. Please try again!");

							Command ok = new Command("Cancel", Command.OK, 0);
							alert.addCommand(ok);

							alert
									.setCommandListener(new CommandListener() {

										public void commandAction(
												Command c, Displayable d) {
											MainMIDlet.mMaintMidletS.mDisplay
													.setCurrent(ScoreCanvas.this);
										}
									});
							MMITMainMidlet.GetDisplay()
									.setCurrent(alert);
							return;
						}
							System.out.println("nnnnnnnnn "+string);
							 returnData = string;
								char mDataArray[] = returnData.toCharArray();

								// entries arrive as name#country#score<br/>
								int j = 0, k = 0, i, l = 0;
								String Ch = "";
								// The two flags select the field being read: name first, then
								// country, then score when both are false.
								boolean isName = true, isCountry = false;
								// For "Ann_B#India#120<br/>" the loop stores mName "Ann B",
								// mCountry "India" and mScore "120", then returns to the name
								// state for the next record.
								for (i = 0; i < mDataArray.length;) {
									if (mDataArray[i] != '#' && isName) {
										Ch = Ch + mDataArray[i];
										i = i + 1;
									} else if (mDataArray[i] == '#' && isName) {
										mName[j++] = Ch;
										mName[j-1] = mName[j-1].replace('_', ' ');
										System.out.println("name=" + mName[j-1]);
										Ch = "";

										isName = false;
										isCountry = true;
										i = i + 1;
									} else if (mDataArray[i] != '#' && isCountry) {
										Ch = Ch + mDataArray[i];
										i = i + 1;
									} else if (mDataArray[i] == '#' && isCountry) {
										mCountry[l++] = Ch;
										mCountry[l-1]
												= mCountry[l-1].replace('_', ' ');
										
										System.out.println("Country="
												+ mCountry[j-1]);
										Ch = "";

										isName = false;
										isCountry = false;
										i++;
									} else if (!isName && !isCountry
											&& mDataArray[i] != '#'
											&& mDataArray[i] != '<'
											&& mDataArray[i + 1] != 'b'
											&& mDataArray[i + 2] != 'r'
											&& mDataArray[i + 3] != '/'
											&& mDataArray[i + 4] != '>') {
										// A score character is added only if it is not '#' or '<'
										// and none of the next four characters equals b, r, / or >
										// at the same offset.
										Ch = Ch + mDataArray[i];
										i = i + 1;
									} else if (mDataArray[i] == '<'
											&& mDataArray[i + 1] == 'b'
											&& mDataArray[i + 2] == 'r'
											&& mDataArray[i + 3] == '/'
											&& mDataArray[i + 4] == '>') {
										mScore[k++] = Ch;
										System.out.println("Score="
												+ mScore[k-1]);
										Ch = "";

										isName = true;
										isCountry = false;
										// Skips the five characters of "<br/>".
										i = i + 5;
									} else {
										i = i + 1; // no field takes it, such as a '#' after the score
									}
								}
	
							index = 0; // the new list's flags load from its first row
							// The list is built from the arrays exactly as this parse left them.
							fancyListView = new FancyListView(MainMIDlet.mMaintMidletS,mName,mCountry,mScore);
							if(mThread != null)
								mThread.StopThread(); // the last list's thread, if it still runs: this list gets its own
							mThread = new MMITThread(ScoreCanvas.this, 1);
							// Starting the thread begins the ticks that reach
							// MMITThreadNotificationCallback and so LoadFlag.
							mThread.StartThread(500);
							mMidlet.mDisplay
							.setCurrent(mMidlet.mScoreCanvas);
					}
				});

		// While the canvas is hidden, the request runs through startp(true); while it is shown,
		// the handler itself becomes current until its callback switches back.
		if (mScoreCanvas == null) {
			handler.startp(true);
		} else {

			mMidlet.mDisplay.setCurrent(handler);
		}
	}

	// check touch points
	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		mViewMoreScore.IsButtonPointerPressed(x, y);
		mChangeNameButton.IsButtonPointerPressed(x, y);
		if(!MMITMainMidlet.IsHardwareBackKeySupported())
		{
			mBackButton.IsButtonPointerPressed(x, y);
		}
		repaint();
	}

	// ButtonInterface methods
	public void ButtonClickNotification(int i) {
		switch (i) {
		case BUTTON_ID_VIEWMORE:

			// Shows the full table built by the last successful getScoreData.
			mMidlet.mDisplay.setCurrent(fancyListView);
		
			break;
		case BUTTON_ID_CHANGENAME:
			enterLocalNameForm();
			break;
		case BUTTON_ID_BACK:
			mMidlet.StartMainMenu();
			break;
		}
	}

	private void enterLocalNameForm() {

		Form f = new Form("Name");
		f.append("Enter your name:");

		ok = new Command("OK", Command.OK, 1);
		mBack = new Command("Back", Command.BACK, 0);
		skip = new Command("Skip", Command.OK, 2);
		
		// Allows up to 15 characters; constraint 0 is TextField.ANY.
		mLocalNameTextfield = new TextField("Name", null, 15, 0);
		f.append(mLocalNameTextfield);
		f.addCommand(ok);
		f.addCommand(skip);
		f.addCommand(mBack);

		f.setCommandListener(new CommandListener() {

			public void commandAction(Command c, Displayable d) {

				if (c == ok) {

					// An empty name opens an error alert, and its Cancel builds a fresh form so
					// the user is asked again.
					if (mLocalNameTextfield.getString().equals("")) {

						Alert a = new Alert("Error");
						a.setTimeout(Alert.FOREVER);
						a.addCommand(new Command("Cancel", Command.BACK, 1));
						a.setString("Please enter player name.");

						a.setCommandListener(new CommandListener() {
							public void commandAction(Command c, Displayable d) {
								enterLocalNameForm();
							}
						});
						mMidlet.mDisplay.setCurrent(a);

					} else {

						// Setting mLocalPlayer directly shows the new name on return, and
						// WriteData lets getScore read it on later shows.
						mLocalPlayer = mLocalNameTextfield.getString();
						FileHandler.WriteData("PlayerName", mLocalPlayer);
					
						mMidlet.mDisplay.setCurrent(mMidlet.mScoreCanvas);
					}
					
				}

				// Skip and Back both return to the score canvas without saving.
				if (c == skip) {
					
					mMidlet.mDisplay.setCurrent(mMidlet.mScoreCanvas);
				}
				if (c == mBack) {

					mMidlet.mDisplay.setCurrent(mMidlet.mScoreCanvas);
				}

			}
		});
		mMidlet.mDisplay.setCurrent(f);
	}

	public void submitScore(int aScore) {
		// The score is only stored here; PostScoreData compares it with the caller's row in the
		// reply.
		mMainScore = aScore;
	}

	public void PostScoreData(String url) throws IOException {
		System.out.println(" url " + url);
		HttpConnectionHandler handler = new HttpConnectionHandler(url,
				new ILoadingScreenCallback() {

					public void LoadingCanvasCallback(String string) {

						str = string;

						System.out.println(" daat " + str);
						if (str == null || str.length() < 3) { // no reply: the score was not posted
							ShowAlert.ShowHelp("Connection failure", "Unable to establish connection. Please try again!",
									mMidlet.mSubmitScore);
							return;
						}
						// Local arrays, so posting a score leaves the displayed table unchanged.
						String name[] = new String[10];
						String score[] = new String[10];
						String[] country = new String[10];

						char mDataArray[] = str.toCharArray();

						int j = 0, k = 0, i, l = 0, m = 0;
						String Ch = "";
						// Unlike getScoreData, a score ends at '#' here, and isScore marks that
						// state; any characters after it up to <br/> are collected and then
						// dropped.
						boolean isName = true, isScore = false, isCountry = false, isTopScorer = false;
						System.out.println(mDataArray.length);
						for (i = 0; i < mDataArray.length;) {
							if (mDataArray[i] != '#' && isName) {
								Ch = Ch + mDataArray[i];
								i = i + 1;
							} else if (mDataArray[i] == '#' && isName) {
								name[j++] = Ch;
								name[j - 1] = name[j - 1].replace('_', ' ');
								System.out.println("name=" + name[j-1]);
								Ch = "";

								isName = false;
								isCountry = true;
								i = i + 1;
							} else if (mDataArray[i] != '#' && isCountry) {
								Ch = Ch + mDataArray[i];
								i = i + 1;
							} else if (mDataArray[i] == '#'
									&& isCountry) {
								country[l++] = Ch;
								country[l-1] = country[l-1].replace('_', ' ');
								
								System.out.println("Country="
										+ country[j-1]);
								Ch = "";

								isName = false;
								isCountry = false;
								isScore = true;
								i++;
							} else if (mDataArray[i] != '#' && isScore) {
								Ch = Ch + mDataArray[i];
								i = i + 1;
							} else if (mDataArray[i] == '#' && isScore) {
								score[m++] = Ch;
								System.out.println("Score=" + score[j-1]);
								Ch = "";

								isName = false;
								isCountry = false;
								isScore = false;
								i++;
							} else if (!isName && !isCountry
									&& mDataArray[i] != ' '
									&& mDataArray[i] != '<'
									&& mDataArray[i + 1] != 'b'
									&& mDataArray[i + 2] != 'r'
									&& mDataArray[i + 3] != '/'
									&& mDataArray[i + 4] != '>') {
								Ch = Ch + mDataArray[i];
								i = i + 1;
							} else if (mDataArray[i] == '<' && mDataArray[i + 1] == 'b'
									&& mDataArray[i + 2] == 'r'
									&& mDataArray[i + 3] == '/'
									&& mDataArray[i + 4] == '>') {
								// Clearing Ch discards whatever followed the score's '#'.
								Ch = "";
								isName = true;
								isCountry = false;
								i = i + 5;
							} else {
								i = i + 1; // no field takes it, such as a space after the score
							}
						}
						// Finds the first row whose name equals currentUser and whose score equals
						// mMainScore. Row 0 means first rank: with currentUser "Ann B" at row 3
						// holding "120" and mMainScore 120, the top-ten message is shown instead.
						for (int i1 = 0; i1 < 10; i1++) {

							System.out.println(" name " + name[i1] + "  score  /"
									+ score[i1]);
							

							if (currentUser.equals(name[i1])) {
								if (mMainScore == Integer.parseInt(score[i1])) {
									isTopScorer = true;
									String str1 = "";
									if (i1 == 0) {
										str1 = "You have achieved 1st rank :)";
									} else {

										str1 = "You are among the 10 top scorer in the world :)";

									}
									Alert alert = new Alert("Congratulations");
									alert.setTimeout(Alert.FOREVER);
									alert.setString(str1);

									Command ok = new Command("Cancel",
											Command.OK, 0);
									alert.addCommand(ok);

									alert
											.setCommandListener(new CommandListener() {

												public void commandAction(
														Command c,
														Displayable d) {
													// switch to
													// Main Menu
													MainMIDlet.mMaintMidletS.mDisplay
															.setCurrent(MainMIDlet.mMaintMidletS.mMainMenu);
												}
											});
									MMITMainMidlet.GetDisplay()
											.setCurrent(alert);
									break;

								}
							}
						}
						// Both result alerts send Cancel to the main menu rather than back to this
						// canvas.
						if (!isTopScorer) {
							Alert alert = new Alert("Alert");
							alert.setTimeout(Alert.FOREVER);
							alert
									.setString("You are not among the top scorer :( Best of luck for next time.");

							Command ok = new Command("Cancel", Command.OK,
									0);
							alert.addCommand(ok);

							alert.setCommandListener(new CommandListener() {

								public void commandAction(Command c,
										Displayable d) {
									// switch to Main Menu
									MainMIDlet.mMaintMidletS.mDisplay
											.setCurrent(MainMIDlet.mMaintMidletS.mMainMenu);
								}
							});
							MMITMainMidlet.GetDisplay()
									.setCurrent(alert);
							return;
						}

					}
				});

		// The handler is shown as the current displayable while the post runs.
		mMidlet.mDisplay.setCurrent(handler);
	}

	private void getFlag(String url, final int pos) {
			System.out.println("url " + url);
			// Set before the request so the next LoadFlag tick waits for this reply.
			isGetFlag = true;
			HttpConnectionHandler handle = new HttpConnectionHandler(url,
					new ILoadingScreenCallback() {

						public void LoadingCanvasCallback(String string) {
							try{
							// The reply is used as a location and loaded by getImage.
							mFlagImage = getImage(string);
							fancyListView.SetImagePart(mFlagImage, pos);
							isGetFlag = false;
							// index moves on only after the image is placed, and the thread stops
							// once index reaches the list size.
							if (index < fancyListView.elements
									.size()) {
								index++;
							}
							if (index == fancyListView.elements
									.size()) {
								mThread.StopThread();
							}
							}catch (IOException ex) {
								// If the image cannot be fetched or decoded, the thumbnail image
								// is loaded instead.
								mFlagImage = MMITMainMidlet.loadImage("gameImage/thumbnail.png");
							}
							catch (IllegalArgumentException EX) {
								mFlagImage = MMITMainMidlet.loadImage("gameImage/thumbnail.png");
							}
							catch (NullPointerException EX) {
							}
							catch (Exception EX) {
							}
							

						}
					});
			handle.startp(true);
		
	}
	
	public Image getImage(String fileName) throws IOException {
		Image im = null;
		try {
	        ByteArrayOutputStream bStrm = null;
	        if(fileName != null){
	        	DataInputStream iStrm = null;
	        ContentConnection connection = null;
	        char old = '\\';
	        char newc = '/';
	        // Backslashes become forward slashes before Connector.open.
	        fileName = fileName.replace(old, newc);
	       
	            connection = (ContentConnection) Connector.open(fileName);
	             iStrm = connection.openDataInputStream();
	        try {
	            int length = (int) connection.getLength();
	            byte imageData[];

	            // getLength returns -1 when the length is unknown; in that case bytes are read one
	            // at a time until the end of the stream.
	            if (length != -1) {
	              imageData = new byte[length];
	              iStrm.readFully(imageData);
	            } else {
	            	bStrm = new ByteArrayOutputStream();
	                int ch;
	                while ((ch = iStrm.read()) != -1)
	                	bStrm.write(ch);

	                imageData = bStrm.toByteArray();
	                bStrm.close();
	              }

	            try {
	              // A decode failure leaves im null.
	              im = Image.createImage(imageData, 0, imageData.length);
	            } catch (Exception e) {
	              
	            }
	          } finally {
	            
	            
	        	// Streams and the connection are closed on both the success and the exception
	        	// path.
	        	if (iStrm != null) {
	                iStrm.close();
	            }

	            if (connection != null) {
	                connection.close();
	            }
	            if (bStrm != null) {
	            	bStrm.close();
	            }
	          }
	        }
		} catch (NullPointerException EX) {
			
			
		}
		// isGetFlag is left true here; getFlag's callback clears it after placing the image.
		isGetFlag = true;
		return im;
	}

	/**
	 * The row comes from index; the country argument is not read.
	 */
	public void LoadFlag(String country) {
		try{
			if(isGetFlag)
				return;
			// An empty slot means no row is left to fetch, so the tick does nothing.
			if(mCountry[index] == null || mCountry[index] == "")
				return;
		// Spaces added during parsing go back to underscores, so "New Zealand" requests
		// country=New_Zealand.
		getFlag(mFlagPageUrl + mCountry[index].replace(' ', '_'),index);
		// Row 9 is the last of the ten slots, so the thread is stopped and dropped once that
		// request has started.
		if(index ==9 && mThread != null){
			mThread.StopThread();
			mThread = null;
		}
		
		repaint();
		}
		catch(Exception e){
			return;
		}
		
	}

	public void MMITThreadNotificationCallback(int aNumber) {
		// Each tick attempts at most one flag.
		LoadFlag("India");
	}

}
