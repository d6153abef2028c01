/*
 * Loads one fortune tab on its own thread and reports each step through the activity's message
 * handler. A progress dialog is requested only if loading runs past 200 ms, and it is cancelled or
 * dismissed once loading ends. The result arrives as 401 with the fortune stored on the activity,
 * as 402 when tomorrow's tab is locked, or as 300 when nothing came back. The tab's ads then
 * follow as message 501.
 */
package com.ralrazo.UI.fortune;

import android.os.Message;
import android.text.TextUtils;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.fate.FortuneInfo;
import com.ralrazo.UI.huangli.UICalendarHuLiInfoAty;
import com.ralrazo.share.LoginManager;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.util.ComfunHelp;

import java.util.Date;

class FortuneLoadThread extends Thread {
   final UIFortuneMainAty activity;
   /**
    * Judging by the getters called, 0 is today, 1 tomorrow, 2 month and 3 year; any other value
    * loads nothing and ends as message 300.
    */
   private final int dayType;

   FortuneLoadThread(UIFortuneMainAty activity, int dayType) {
      this.activity = activity;
      this.dayType = dayType;
   }

   public void run() {
      try {
         FortuneInfo fortune = null;
         boolean locked = false;
         // The delay keeps quick loads from flashing the dialog; message 100 is removed below if
         // it has not fired yet.
         this.activity.messageHandler.sendEmptyMessageDelayed(100, 200L);
         Date serverDate = this.activity.fortuneModule.getServerDate();
         // Without a server date no fortune is fetched, and the result falls through to message
         // 300.
         if(serverDate != null) {
            switch(this.dayType) {
            case 0:
               fortune = this.activity.fortuneModule.getStreamDayFortune(this.activity.currentPersonal, serverDate);
               break;
            case 1:
               // tomorrow's fortune needs a logged-in user or a share made today
               String lastShareDate = ConfigHelper.getInstance(this.activity).loadKey("last_share_date", (String)null);
               boolean sharedToday;
               // isEmpty guards the null default from loadKey; the stored value must equal the
               // current system date string exactly.
               if(!TextUtils.isEmpty(lastShareDate) && lastShareDate.equals(ComfunHelp.getSystemDate())) {
                  sharedToday = true;
               } else {
                  sharedToday = false;
               }

               // A positive user id counts as logged in.
               if(LoginManager.getInstance(this.activity.appContext).getUapUid() > 0L || sharedToday) {
                  fortune = this.activity.fortuneModule.getStreamTomFortune(this.activity.currentPersonal, serverDate);
                  UICalendarHuLiInfoAty.setForceRefresh(true);
               } else {
                  fortune = null;
                  // Setting locked selects message 402 instead of 300.
                  locked = true;
               }
               break;
            case 2:
               fortune = this.activity.fortuneModule.getStreamMonthFortune(this.activity.currentPersonal, serverDate);
               break;
            case 3:
               fortune = this.activity.fortuneModule.getStreamYearFortune(this.activity.currentPersonal, serverDate);
            }
         }

         // Removing 100 first stops the dialog from appearing after the load; 200 dismisses it if
         // it already appeared.
         this.activity.messageHandler.removeMessages(100);
         this.activity.messageHandler.sendEmptyMessage(200);
         if(fortune == null) {
            this.activity.fortuneInfo = null;
            if(locked) {
               this.activity.messageHandler.sendMessage(this.activity.messageHandler.obtainMessage(402, this.dayType, 0));
            } else {
               this.activity.messageHandler.sendMessage(this.activity.messageHandler.obtainMessage(300, this.dayType, 0));
            }
         } else {
            // The fortune is stored on the activity before 401 is sent, because the handler reads
            // activity.fortuneInfo rather than the message.
            this.activity.fortuneInfo = fortune;
            // A fortune without a date gets one built from the server date.
            if(this.activity.fortuneInfo.dateInfo == null) {
               this.activity.fortuneInfo.dateInfo = new DateInfo(serverDate);
            }

            this.activity.messageHandler.sendMessage(this.activity.messageHandler.obtainMessage(401, this.dayType, 0));
         }

         // Ads are fetched and posted after the result message on every path without an exception,
         // including 300 and 402.
         Message adMsg = this.activity.messageHandler.obtainMessage(501, this.dayType, 0);
         FortuneAdHolder adHolder = this.activity.fetchAdHolder(this.dayType);
         adMsg.obj = adHolder;
         this.activity.messageHandler.sendMessage(adMsg);
      } catch (Exception e) {
         e.printStackTrace();
         this.activity.messageHandler.removeMessages(100);
         this.activity.messageHandler.sendEmptyMessage(200);
      }
   }
}
