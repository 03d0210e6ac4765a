/*
 * Draws a number as a row of digit images loaded from score/0.png to score/9.png. SetText stores
 * the number as zero-padded text, five digits for a score or three for a coin count. paint then
 * draws that stored text, one digit image per character, each placed one digit width right of the
 * last. paint reads the text from the last SetText, so SetText must be called with the value to
 * show before painting.
 */
package com.selbelor.jumpingTruck;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CountingClass
{
    Image[] mCountingArray=new Image[12];
    int mNumber;
    String mText;
    int mXCordinate;
    int mYCordinate;
    int mCountWidth;

  public CountingClass(int aDefault,int aXPos,int aYPos)
    {
       mXCordinate=aXPos;
       mYCordinate=aYPos;
       for(int ind=0;ind<10;ind++)      {
           mCountingArray[ind]= MMITMainMidlet.loadImage("score/"+ind+".png");
       }

        mNumber=aDefault;
        if(mNumber==0){
            mText="00000";
        }
        // Spacing uses the width of the 0 image for every digit.
        mCountWidth=mCountingArray[0].getWidth();
       SetText(aDefault,false);
    }
    public String ConvertIntToString(int aNumber,boolean isCoin)
    {
      String mNewText=null;
      // Coin counts pad to three digits, e.g. 7 becomes 007. Four or more digits match no branch,
      // so the result stays null.
      if(isCoin){
          if(String.valueOf(aNumber).length()==1)  {
              mNewText="00"+aNumber;
          }  else if(String.valueOf(aNumber).length()==2){
              mNewText="0"+aNumber;
          } else if(String.valueOf(aNumber).length()==3){
              mNewText=String.valueOf(aNumber);
          }

      }  else    {

          // Scores pad to five digits, e.g. 42 becomes 00042, and longer numbers are kept whole.
          if(String.valueOf(aNumber).length()==1)  {
           mNewText="0000"+aNumber;
       }  else if(String.valueOf(aNumber).length()==2){
           mNewText="000"+aNumber;
       } else if(String.valueOf(aNumber).length()==3){
           mNewText="00"+aNumber;
       } else if(String.valueOf(aNumber).length()==4){
           mNewText="0"+aNumber;
       } else if(String.valueOf(aNumber).length()>=5){
           mNewText=String.valueOf(aNumber);
       }
      }
        return  mNewText;
    }
    public void SetText(int aNumber,boolean isCoin)
    {
     mText=ConvertIntToString(aNumber,isCoin);

    }
    public void paint(Graphics aGraphics,int aNumber,int aX,int  aY,boolean isCoin)
    {
        int mCurrentC;
        int mCurrentX=aX;
        int mCurrentY=aY;
        // aNumber only sets how many characters are drawn, at least five for a score, so a
        // six-digit score draws all six. The digits themselves come from mText.
        int mLength=String.valueOf(aNumber).length();
        if(!isCoin){
           if(mLength<=5){
               mLength=5;
            }

        for(int ind=0;ind<mLength;ind++)
        {

            char mCurrChar=mText.charAt(ind);
            mCurrentC=mCurrChar;
            // Digit character to image index
            mCurrentC=mCurrentC-48;

            aGraphics.drawImage(mCountingArray[mCurrentC],mCurrentX,mCurrentY,0);
            mCurrentX+=mCountWidth;
        }
       }  else {

            for(int ind=0;ind<3;ind++)
        {

            char mCurrChar=mText.charAt(ind);
            mCurrentC=mCurrChar;
            mCurrentC=mCurrentC-48;

            aGraphics.drawImage(mCountingArray[mCurrentC],mCurrentX,mCurrentY,0);
            mCurrentX+=mCountWidth;
        }


      }
    }

    public void Clear()
    {
      for(int ind=0;ind<4;ind++){
          mCountingArray[ind]=null;
      }
    }


}
