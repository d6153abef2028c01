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

/**
 * Background loader for one fortune tab; dayType 0 is day, 1 tomorrow, 2 month, 3 year. Results
 * reach the UI only through messageHandler messages.
 */
class FortuneLoadThread extends Thread {
   final UIFortuneMainAty activity;
   private final int dayType;

   FortuneLoadThread(UIFortuneMainAty var1, int var2) {
      this.activity = var1;
      this.dayType = var2;
   }

   public void run() {
      try {
         FortuneInfo var1 = null;
         boolean var2 = false;
         // Shows the progress dialog after 200 ms unless it is removed first, so fast loads never
         // flash it.
         this.activity.messageHandler.sendEmptyMessageDelayed(100, 200L);
         Date var3 = this.activity.fortuneModule.getServerDate();
         // With no server date nothing is fetched and the result is reported as unavailable (300).
         if(var3 != null) {
            switch(this.dayType) {
            case 0:
               var1 = this.activity.fortuneModule.getStreamDayFortune(this.activity.currentPersonal, var3);
               break;
            case 1:
               // tomorrow's fortune needs a logged-in user or a share made today
               String var11 = ConfigHelper.getInstance(this.activity).loadKey("last_share_date", (String)null);
               boolean var12;
               // The share only counts if its stored date equals today's system date string; a
               // missing key means no share.
               if(!TextUtils.isEmpty(var11) && var11.equals(ComfunHelp.getSystemDate())) {
                  var12 = true;
               } else {
                  var12 = false;
               }

               if(LoginManager.getInstance(this.activity.appContext).getUapUid() > 0L || var12) {
                  var1 = this.activity.fortuneModule.getStreamTomFortune(this.activity.currentPersonal, var3);
                  UICalendarHuLiInfoAty.setForceRefresh(true);
               } else {
                  var1 = null;
                  // Marks the result as locked rather than absent, so 402 is sent instead of 300.
                  var2 = true;
               }
               break;
            case 2:
               var1 = this.activity.fortuneModule.getStreamMonthFortune(this.activity.currentPersonal, var3);
               break;
            case 3:
               var1 = this.activity.fortuneModule.getStreamYearFortune(this.activity.currentPersonal, var3);
            }
         }

         // Removing the pending 100 before sending 200 stops a late dialog from opening after
         // loading ends.
         this.activity.messageHandler.removeMessages(100);
         this.activity.messageHandler.sendEmptyMessage(200);
         if(var1 == null) {
            this.activity.fortuneInfo = null;
            if(var2) {
               this.activity.messageHandler.sendMessage(this.activity.messageHandler.obtainMessage(402, this.dayType, 0));
            } else {
               this.activity.messageHandler.sendMessage(this.activity.messageHandler.obtainMessage(300, this.dayType, 0));
            }
         } else {
            this.activity.fortuneInfo = var1;
            // Fills in a missing date from the server date so display code can rely on dateInfo
            // being set.
            if(this.activity.fortuneInfo.dateInfo == null) {
               this.activity.fortuneInfo.dateInfo = new DateInfo(var3);
            }

            this.activity.messageHandler.sendMessage(this.activity.messageHandler.obtainMessage(401, this.dayType, 0));
         }

         // Ad data is fetched and posted after the fortune result, whatever that result was.
         Message var4 = this.activity.messageHandler.obtainMessage(501, this.dayType, 0);
         FortuneAdHolder var5 = this.activity.fetchAdHolder(this.dayType);
         var4.obj = var5;
         this.activity.messageHandler.sendMessage(var4);
      } catch (Exception var7) {
         var7.printStackTrace();
         this.activity.messageHandler.removeMessages(100);
         this.activity.messageHandler.sendEmptyMessage(200);
      }
   }
}
