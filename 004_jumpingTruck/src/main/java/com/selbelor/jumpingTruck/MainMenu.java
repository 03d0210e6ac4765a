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

public class MainMenu extends Canvas implements IButtonInterface
{
    private final int BUTTON_ID_PLAY = 1;
    private final int BUTTON_ID_MORE_APPS = 2;
    private final int BUTTON_ID_SCORE = 3;
    private final int BUTTON_ID_ADD = 4;
    private final int BUTTON_ID_HELP = 5;
    private final int BUTTON_ID_ABOUT = 6;
    private final int BUTTON_ID_FACEBOOK = 7;
    private final int BUTTON_ID_EXIT = 8;
    private boolean isShowAds = false;
    ButtonClass[] mMenuButton = new ButtonClass[8];
    Image mBackground = null;
    private MainMIDlet mMidlet;
    private String mhelpData = "Tap screen to start the game.\n"
                + "On seeing the arrow tap screen to jump the bus to avoid collision.\n"
                + "Fuel tank icon will refill the bus tank.\n"
                + "Boost up icon will allow the bus to jump by itself.";

    protected MainMenu(MainMIDlet aMidlet)
    {
        this.setFullScreenMode(true);
        mMidlet = aMidlet;
        MMITMainMidlet.SetBackCommand(this, new IExitNotifierInterface()
        {
            public void Exit()
            {
                mMidlet.close();
            }
        });
    }

    public void LoadButton()
    {
        int[] xCordi =
                { 172, 173, 173 };
        int[] yCordi =
                { 65, 95, 125 };

        int margin = 5;
        int[] buttonId =
                { BUTTON_ID_PLAY, BUTTON_ID_MORE_APPS, BUTTON_ID_SCORE, BUTTON_ID_ADD, BUTTON_ID_HELP, BUTTON_ID_ABOUT, BUTTON_ID_FACEBOOK, BUTTON_ID_EXIT };
        for (int i = 0; i < 8; i++)
        {
            mMenuButton[i] = new ButtonClass("menu/" + (i + 1) + ".png",
                        "menu/" + (i + 1) + "s.png", 0, 0, buttonId[i], this);
            if (i < 3)
            {
                mMenuButton[i].SetCordinates(xCordi[i], yCordi[i]);
            }
            else
            {
                mMenuButton[i].SetCordinates(95 + (i - 3) * 45, 190);
            }
        }
    }

    protected void showNotify()
    {
        super.showNotify();
        if (isShowAds)
        {
            BannerStarterImpl.mAdsHandler.StartFullScreenAdsSkipIfFull(this);
            isShowAds = false;
        }
        mBackground = MMITMainMidlet.loadImage("menu/menu.jpg");
        LoadButton();
    }

    protected void hideNotify()
    {
        super.hideNotify();
        mBackground = null;
        for (int i = 0; i < 8; i++)
        {
            mMenuButton[i].ClearButton();
        }
        System.gc();
    }

    protected void pointerPressed(int x, int y)
    {
        super.pointerPressed(x, y);
        if (BannerStarterImpl.mAdsHandler.IsAdsClicked(x, y, true, false))
        {
            return;
        }
        for (int j = 0; j < 8; j++)
        {
            if (j == 3)
            {
                if (!BannerStarterImpl.IsFullFile())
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

    public void paint(Graphics g)
    {
        g.drawImage(mBackground, 0, 0, 0);
        for (int i = 0; i < 8; i++)
        {
            if (i == 3)
            {
                if (!BannerStarterImpl.IsFullFile())
                {
                    mMenuButton[i].DrawButtons(g);
                }
            }
            else
            {
                mMenuButton[i].DrawButtons(g);
            }
        }
        BannerStarterImpl.mAdsHandler.DrawGraphics(g, true,
                    false, new IBannerChangeCallback()
                    {
                        public void BannerChangedNotification(
                                    boolean mShowingAds)
                        {
                            repaint();
                        }
                    }, 70, 15, this);
    }

    public void ButtonClickNotification(int aButtonId)
    {
        switch (aButtonId)
        {
        case BUTTON_ID_PLAY :
            mMidlet.mDisplay.setCurrent(mMidlet.mGameCanvas);
            break;
        case BUTTON_ID_MORE_APPS :
            MMITMainMidlet
                        .LaunchBrowser("http://www.apps.example/moreapps/j2me/moreapps.aspx?client=100");
            break;
        case BUTTON_ID_SCORE :

            MainMIDlet.IsShowScore = true;
            mMidlet.mDisplay.setCurrent(mMidlet.mScoreCanvas);
            break;
        case BUTTON_ID_ADD :
            if (BannerStarterImpl.IsFullFile())
            {
                MMITMainMidlet
                            .LaunchBrowser("https://www.facebook.com/pages/Sample-Games/000000000000000");
            }
            else
            {

                MMITMainMidlet
                            .LaunchBrowser("http://www.apps.example/buyapps/buyapps.aspx?id="
                                        + BannerStarterImpl.mBlockFileName
                                        + "&clientid=" + 100
                                        + "&platform=j2me&adsstatus=1");
            }
            break;
        case BUTTON_ID_HELP :
            isShowAds = true;
            ShowAlert.ShowHelp("Help", mhelpData, this);
            break;
        case BUTTON_ID_ABOUT :
            isShowAds = true;
            AboutCanvas about = new AboutCanvas("appicon.png", this);
            about.setBackgroundColor(0x7ADCFD);
            mMidlet.mDisplay.setCurrent(about);
            break;

        case BUTTON_ID_FACEBOOK :
            MMITMainMidlet
                        .LaunchBrowser("https://www.facebook.com/pages/Sample-Games/000000000000000");
            break;
        case BUTTON_ID_EXIT :
            if (!MMITMainMidlet.IsHardwareBackKeySupported())
            {
                mMidlet.close();
            }
            else
            {
                MMITMainMidlet
                            .LaunchBrowser("http://www.apps.example/moreapps/rateus/mmit_rate_us.aspx?id="
                                        + BannerStarterImpl.mBlockFileName
                                        + "&clientid=" + 100
                                        + "&platform=j2me&adsstatus=1");
            }
            break;
        default :
            break;
        }
    }
}
