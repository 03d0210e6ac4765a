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

public class MainMenu extends Canvas implements IButtonInterface {

    private final int BUTTON_ID_PLAY = 1;
    private final int BUTTON_ID_MORE_APPS = 2;
    private final int BUTTON_ID_ABOUT = 3;
    private final int BUTTON_ID_ADD = 4;
    private final int BUTTON_ID_SCORE = 5;
    private final int BUTTON_ID_HELP = 6;
    private final int BUTTON_ID_FACEBOOK = 7;
    private final int BUTTON_ID_EXIT = 8;
    private boolean isShowAds = false;
    ButtonClass[] mMenuButton;
    Image mBackground;
    private MainMIDlet mMidlet;
    private String mhelpData;

    protected MainMenu(MainMIDlet aMidlet) {
        mMenuButton = new ButtonClass[8];
        mBackground = null;
        mhelpData = "Tap screen to start the game.\n"
                + "On seeing the arrow tap screen to jump the bike to avoid collision.\n"
                + "Fuel tank icon will refill the bike tank.\n"
                + "Boost up icon will allow the bike to jump by itself.";

        setFullScreenMode(true);
        mMidlet = aMidlet;

        MMITMainMidlet.SetBackCommand(this, new IExitNotifierInterface() {
            public void Exit() {
                mMidlet.close();
            }
        });
    }

    public void LoadButton() {
        int xCordi = 0;
        int yCordi = 0, margin = 5;

        int[] buttonId = {BUTTON_ID_PLAY, BUTTON_ID_MORE_APPS, BUTTON_ID_ABOUT,
            BUTTON_ID_ADD, BUTTON_ID_SCORE, BUTTON_ID_HELP, BUTTON_ID_FACEBOOK,
            BUTTON_ID_EXIT
        };

        for (int i = 0; i < 8; i++) {
            if (i == 3) {
                if (BannerStarterImpl.IsFullFile()) {
                    mMenuButton[i] = new ButtonClass("menu/fb.png", "menu/fbs.png",
                            0, 0, buttonId[i], this);
                } else {
                    mMenuButton[i] = new ButtonClass("menu/" + (i + 1) + ".png",
                            "menu/" + (i + 1) + "s.png", 0, 0, buttonId[i], this);
                }

            } else if (i == 7) {
                if (!MMITMainMidlet.IsHardwareBackKeySupported()) {
                    mMenuButton[i] = new ButtonClass("menu/" + (i + 1) + ".png",
                            "menu/" + (i + 1) + "s.png", 0, 0, buttonId[i], this);
                } else {
                    mMenuButton[i] = new ButtonClass("menu/rateus.png", "menu/rateusp.png",
                            0, 0, buttonId[i], this);
                }
            } else {
                mMenuButton[i] = new ButtonClass("menu/" + (i + 1) + ".png",
                        "menu/" + (i + 1) + "s.png", 0, 0, buttonId[i], this);
            }

            if (i == 0) {
                xCordi = 235;
                yCordi = 97;
            } else if (i <= 3) {

                if (i == 1) {
                    xCordi = 235;
                    yCordi = 178;
                } else if (i == 2) {
                    xCordi = MMITMainMidlet.GetScreenWidth()
                            - mMenuButton[i].GetWidthOfImage() - margin;
                    yCordi = MMITMainMidlet.GetScreenHeight()
                            - mMenuButton[i].GetHeightOfImage() - margin;
                } else if (i == 3) {
                    xCordi = MMITMainMidlet.GetScreenWidth()
                            - mMenuButton[i].GetWidthOfImage();
                    yCordi = 0;
                }
            } else {
                if (i == 4) {
                    xCordi = 235;
                    yCordi = 145;
                } else if (i == 5) {
                    xCordi = margin;
                    yCordi = MMITMainMidlet.GetScreenHeight()
                            - mMenuButton[i].GetHeightOfImage() - margin;
                } else if (i == 6) {
                    xCordi = 0;
                    yCordi = 0;
                } else if (i == 7) {
                    xCordi = mMenuButton[i].GetWidthOfImage() + 10;
                    yCordi = MMITMainMidlet.GetScreenHeight()
                            - mMenuButton[i].GetHeightOfImage() - margin;
                }

            }

            mMenuButton[i].SetCordinates(xCordi, yCordi);
        }
    }

    protected void showNotify() {
        super.showNotify();
        if (isShowAds) {
            BannerStarterImpl.mAdsHandler.StartFullScreenAdsSkipIfFull(this);
            isShowAds = false;
        }
        mBackground = MMITMainMidlet.loadImage("menu/menu.jpg");
        LoadButton();

    }

    protected void hideNotify() {
        super.hideNotify();
        mBackground = null;

        for (int i = 0; i < 8; i++) {
            mMenuButton[i].ClearButton();
        }

        System.gc();
    }

    protected void pointerPressed(int arg0, int arg1) {
        super.pointerPressed(arg0, arg1);

        if (BannerStarterImpl.mAdsHandler.IsAdsClicked(arg0, arg1, true, false)) {
            return;
        }

        for (int j = 0; j < 8; j++) {
            if (j == 6) {
                if (!BannerStarterImpl.IsFullFile()) {
                    mMenuButton[j].IsButtonPointerPressed(arg0, arg1);
                    repaint();
                }
            } else {
                mMenuButton[j].IsButtonPointerPressed(arg0, arg1);
                repaint();
            }

        }

    }

    public void paint(Graphics arg0) {
        arg0.drawImage(mBackground, 0, 0, 0);

        for (int i = 0; i < 8; i++) {
            if (i == 6) {
                if (!BannerStarterImpl.IsFullFile()) {
                    mMenuButton[i].DrawButtons(arg0);
                }
            } else {
                mMenuButton[i].DrawButtons(arg0);
            }

        }

        BannerStarterImpl.mAdsHandler.DrawGraphics(arg0, true,
                false, new IBannerChangeCallback() {
                    public void BannerChangedNotification(boolean
                            mShowingAds) {
                        repaint();
                    }
                }, 50, 15, this);
    }

    public void ButtonClickNotification(int aButtonId) {
        switch (aButtonId) {
            case BUTTON_ID_PLAY:
                mMidlet.mDisplay.setCurrent(mMidlet.mChoice);
                break;
            case BUTTON_ID_MORE_APPS:
                MMITMainMidlet
                        .LaunchBrowser("http://www.appstudio.example/moreapps/j2me/moreapps.aspx?client=100");
                break;
            case BUTTON_ID_ABOUT:
                isShowAds = true;
                AboutCanvas about = new AboutCanvas("appicon.png", this);

                about.setBackgroundColor(0x7ADCFD);
                mMidlet.mDisplay.setCurrent(about);
                break;
            case BUTTON_ID_ADD:
                if (BannerStarterImpl.IsFullFile()) {
                    MMITMainMidlet
                            .LaunchBrowser("https://www.facebook.com/pages/Example-Studio/100000000000000");
                    break;
                }
                MMITMainMidlet
                        .LaunchBrowser("http://www.appstudio.example/buyapps/buyapps.aspx?id="
                        + BannerStarterImpl.mBlockFileName
                        + "&clientid=100&platform=j2me&adsstatus=1");
                break;
            case BUTTON_ID_SCORE:
                MainMIDlet.IsShowScore = true;
                mMidlet.mDisplay.setCurrent(mMidlet.mScoreCanvas);
                break;
            case BUTTON_ID_HELP:
                isShowAds = true;
                ShowAlert.ShowHelp("Help", mhelpData, this);
                break;
            // open facebook page
            case BUTTON_ID_FACEBOOK:
                MMITMainMidlet
                        .LaunchBrowser("https://www.facebook.com/pages/Example-Studio/100000000000000");
                break;
            // exit from app, or open the rate-us page when a hardware back key exists
            case BUTTON_ID_EXIT:
                if (!MMITMainMidlet.IsHardwareBackKeySupported()) {
                    mMidlet.close();
                } else {
                    MMITMainMidlet
                            .LaunchBrowser("http://www.appstudio.example/moreapps/rateus/mmit_rate_us.aspx?id="
                            + BannerStarterImpl.mBlockFileName
                            + "&clientid=100&platform=j2me&adsstatus=1");
                }
                break;
            default:
                break;
        }
    }
}
