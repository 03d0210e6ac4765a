/*
 * Plays MP3 resources through up to five MMAPI players, one per slot id: a looping background slot
 * and four effect slots. playSoundMP3 opens the resource and either reuses the background player
 * or replaces the slot's player. stopPlayer and stopAllPlayer close and null slots. playerUpdate
 * is registered as listener on slots 1 to 3 and reports END_OF_MEDIA to the callback with the slot
 * id.
 */
package com.selbelor.jumpingTruck;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public class SoundPlayer implements PlayerListener
{
	private IMmitSoundPlayerInterface mCallBack;
	private Player playerBackGround;
	private Player player1;
	private Player player2;
	private Player player3;
	private Player player4;
	
	/**
	 * Slot ids accepted by playSoundMP3 and stopPlayer; any other value leaves every player
	 * untouched.
	 */
	public final static int BACKGROUND_SOUND=20;
	public final static int PLAYER1=1;
	public final static int PLAYER2=2;
	public final static int PLAYER3=3;
	public final static int PLAYER4=4;
	
	public SoundPlayer(IMmitSoundPlayerInterface aNotifier)
	{
		mCallBack = aNotifier;
	}
	
	public void playSoundMP3(String file,int aSoundID)
	{
		// All failures are swallowed, so if creating a player throws, that slot stays null.
		try 
		{
			final InputStream is = getClass().getResourceAsStream(file);
			
			// The background player is built once and kept, and a later call closes the fresh
			// stream instead. setLoopCount(-1) loops without end; on an already playing player it
			// throws IllegalStateException, which is swallowed, so start is skipped.
			if(aSoundID==BACKGROUND_SOUND)
			{
				if(playerBackGround==null)
				{
					playerBackGround = Manager.createPlayer(is,"audio/mp3");
				}
				else
				{
					is.close(); // the player has its stream already
				}
				
				playerBackGround.setLoopCount(-1);
				
				playerBackGround.start();	
			}
			else if(aSoundID==PLAYER1)
			{
				// Any earlier player in the slot is closed first, so a repeat request starts the
				// sound again rather than overlapping it.
				if(player1 != null)
				{
					player1.close();
					player1 = null;
				}
				if(player1 == null)
				{
					player1 = Manager.createPlayer(is,"audio/mp3");
				}
				
				player1.addPlayerListener(this);
				
				player1.start();
			}
			else if(aSoundID==PLAYER2)
			{
				if(player2 != null)
				{
					player2.close();
					player2 = null;
				}
				if(player2 == null)
				{
					player2 = Manager.createPlayer(is,"audio/mp3");
				}
				
				player2.addPlayerListener(this);
				
				player2.start();
			}
			else if(aSoundID==PLAYER3)
			{
				if(player3 != null)
				{
					player3.close();
					player3 = null;
				}
				if(player3 == null)
				{
					player3 = Manager.createPlayer(is,"audio/mp3");
				}
				
				player3.addPlayerListener(this);
				
				player3.start();
			}
			else if(aSoundID==PLAYER4)
			{
				if(player4 != null)
				{
					player4.close();
					player4 = null;
				}
				if(player4 == null)
				{
					player4 = Manager.createPlayer(is,"audio/mp3");
				}
				
				// Unlike slots 1 to 3, this slot loops without end and registers no listener.
				player4.setLoopCount(-1);
				
				player4.start();
			}
		} 
		catch (IOException ioe) 
		{} 
		catch (IllegalStateException ise) 
		{} 
		catch (MediaException me) 
		{} 
		catch (OutOfMemoryError oome) 
		{}
	}
	
	public void stopPlayer(int aSoundID)
	{
		if(aSoundID==BACKGROUND_SOUND)
		{
			if(playerBackGround != null)
			{
				playerBackGround.close();
				playerBackGround=null;
			}
			
		}
		else if(aSoundID==PLAYER1)
		{
			if(player1 != null)
			{
				player1.close();
				player1=null;
			}
		}
		else if(aSoundID==PLAYER2)
		{
			if(player2 != null)
			{
				player2.close();
				player2=null;
			}
		}
		else if(aSoundID==PLAYER3)
		{
			if(player3 != null)
			{
				player3.close();
				player3=null;
			}
		}
		else if(aSoundID==PLAYER4)
		{
			if(player4 != null)
			{
				player4.close();
				player4=null;
			}
		}
	}
	
	/**
	 * Closes every open player, then clears all five slots so later plays build new players.
	 */
	public void stopAllPlayer()
	{
		if(playerBackGround != null)
		{
			playerBackGround.close();
		}
		
		if(player1 != null)
		{
			player1.close();
		}
		
		if(player2 != null)
		{
			player2.close();
		}
		
		if(player3 != null)
		{
			player3.close();
		}
		
		if(player4 != null)
		{
			player4.close();
		}
		
		playerBackGround=null;
		player1=null;
		player2=null;
		player3=null;
		player4=null;
	}
	
	public void playerUpdate(final Player player,final String event, final Object eventData) 
	{
		System.out.println("event="+event);
		// Matches the reporting player against each slot by equals; a player already replaced or
		// closed matches no slot, so its events are dropped.
		if(player.equals(player1))
		{
			if (event.equals(END_OF_MEDIA))
			{
				mCallBack.MMITSoundPlayCompleted(SoundPlayer.PLAYER1);
			}
		}
		else if(player.equals(player2))
		{
			if (event.equals(END_OF_MEDIA))
			{
				mCallBack.MMITSoundPlayCompleted(SoundPlayer.PLAYER2);
			}
		}
		else if(player.equals(player3))
		{
			if (event.equals(END_OF_MEDIA))
			{
				mCallBack.MMITSoundPlayCompleted(SoundPlayer.PLAYER3);
			}
		}
		else if(player.equals(player4))
		{
			if (event.equals(END_OF_MEDIA))
			{
				mCallBack.MMITSoundPlayCompleted(SoundPlayer.PLAYER4);
			}
		}
	}

}
