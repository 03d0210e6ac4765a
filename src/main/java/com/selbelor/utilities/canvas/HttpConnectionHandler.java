package com.selbelor.utilities.canvas;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A "Loading" screen that fetches a page once, when it is shown or started, and hands its body to the callback
 */
public class HttpConnectionHandler extends Canvas implements Runnable
{
	private String mUrl;
	private ILoadingScreenCallback mCallback;
	private boolean isStarted=false;

	public HttpConnectionHandler(String aUrl, ILoadingScreenCallback aCallback)
	{
		setFullScreenMode(true);
		mUrl=aUrl;
		mCallback=aCallback;
	}

	protected void showNotify()
	{
		super.showNotify();
		// showNotify comes again each time the screen is shown, but startp fetches only once.
		startp(true);
	}

	/**
	 * Starts the fetch unless it has started already
	 * 
	 * @param aInThread true to fetch on a thread of its own, false to fetch on this one
	 */
	public synchronized void startp(boolean aInThread)
	{
		// isStarted is never reset, so one handler fetches at most once; fetching again takes a
		// new handler. The method is synchronized so that showNotify and a direct call cannot both
		// start a fetch.
		if(isStarted)
		{
			return;
		}
		isStarted=true;
		if(aInThread)
		{
			new Thread(this).start();
		}
		else
		{
			// Blocks the caller until the callback has returned.
			run();
		}
	}

	public void run()
	{
		// Stays "" on a status other than 200 or on an IOException or SecurityException, so the
		// callback always runs.
		String data="";
		HttpConnection connection=null;
		InputStream is=null;
		try
		{
			connection=(HttpConnection)Connector.open(mUrl);
			if(connection.getResponseCode()==HttpConnection.HTTP_OK)
			{
				is=connection.openInputStream();
				ByteArrayOutputStream out=new ByteArrayOutputStream();
				// The body is read in 512-byte pieces and decoded only once it is whole, so a
				// UTF-8 character split across two pieces still decodes.
				byte[] buffer=new byte[512];
				int length;
				while((length=is.read(buffer))!=-1)
				{
					out.write(buffer, 0, length);
				}
				data=new String(out.toByteArray(), "UTF-8");
			}
		}
		catch(IOException ex)
		{
			System.out.println("request failed: "+mUrl+" "+ex);
		}
		catch(SecurityException ex)
		{
			System.out.println("request not allowed: "+mUrl);
		}
		finally
		{
			try
			{
				if(is!=null)
				{
					is.close();
				}
				if(connection!=null)
				{
					connection.close();
				}
			}
			catch(IOException ex)
			{
			}
		}
		// Runs on the fetching thread when started with true, not on the display's event thread.
		mCallback.LoadingCanvasCallback(data);
	}

	protected void paint(Graphics g)
	{
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0x000000);
		g.drawString("Loading...", getWidth()/2, getHeight()/2, Graphics.HCENTER|Graphics.BASELINE);
	}
}
