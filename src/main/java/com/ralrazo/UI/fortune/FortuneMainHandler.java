/*
 * Applies the loader's messages to the fortune activity's views. Messages 100 and 200 show and
 * dismiss the progress dialog. Messages 300, 401 and 402 record the tab type from arg1 and switch
 * the screen between its empty, loaded and locked states. MESSAGE_FORTUNE_REFRESH changes the
 * selected tab, and 501 fills the ad slots from a FortuneAdHolder.
 */
package com.ralrazo.UI.fortune;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralrazo.CommData.AppItem;
import com.ralrazo.CommData.fate.FortuneInfo;
import com.ralrazo.UI.AD.AdManager;
import com.ralrazo.UI.AD.AdViewable;
import com.ralrazo.analytics.CalendarAnalytics;

class FortuneMainHandler extends Handler {
   final UIFortuneMainAty activity;

   FortuneMainHandler(UIFortuneMainAty activity) {
      this.activity = activity;
   }

   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch(msg.what) {
      case 100:
         this.activity.showDialog(0);
         break;
      case 200:
         try {
            // dismissDialog throws when the dialog was never shown, as when a load ends before
            // message 100 fires; the exception is swallowed.
            this.activity.dismissDialog(0);
            return;
         } catch (Exception e) {
            return;
         }
      case 300:
         // no fortune available
         this.activity.fortuneType = msg.arg1;
         this.activity.scrollView.setVisibility(View.GONE);
         this.activity.showFortune((FortuneInfo)null);
         this.activity.todayTabView.setVisibility(View.VISIBLE);
         this.activity.setExtraPanelVisible(false);
         return;
      case 401:
         // fortune loaded
         this.activity.fortuneType = msg.arg1;
         this.activity.showFortune(this.activity.fortuneInfo);
         this.activity.todayTabView.setVisibility(View.GONE);
         this.activity.setExtraPanelVisible(false);
         return;
      case 402:
         // fortune locked until login or share
         this.activity.fortuneType = msg.arg1;
         // The extra panel is shown only in the locked state; 300 and 401 hide it.
         this.activity.setExtraPanelVisible(true);
         this.activity.scrollView.setVisibility(View.GONE);
         this.activity.todayTabView.setVisibility(View.GONE);
         this.activity.showFortune((FortuneInfo)null);
         return;
      case UIFortuneMainAty.MESSAGE_FORTUNE_REFRESH:
         UIFortuneMainAty activity = this.activity;
         int index = msg.arg1;
         boolean scroll;
         // An arg2 of 1 disables scrolling; any other value scrolls to the tab.
         if(msg.arg2 == 1) {
            scroll = false;
         } else {
            scroll = true;
         }

         activity.updateTabSelection(index, scroll);
         return;
      case 501:
         if(msg.obj != null) {
            FortuneAdHolder adHolder = (FortuneAdHolder)msg.obj;
            // The top slot needs a non-empty, unsuppressed block and uses only its first item;
            // otherwise the download view is hidden.
            if(adHolder.topAd != null && adHolder.topAd.items.size() > 0 && !AdManager.isSuppressed(adHolder.topAd)) {
               AppItem topItem = (AppItem)adHolder.topAd.items.get(0);
               this.activity.downloadView.setVisibility(View.VISIBLE);
               this.activity.downloadUrl = topItem.act;
               this.activity.footerText.setText(topItem.title);
               // The event label is the block's place id and title joined by an underscore.
               CalendarAnalytics.onEvent(this.activity.appContext, 460008, (new StringBuilder(String.valueOf(adHolder.topAd.placeId))).append("_").append(adHolder.topAd.title).toString());
            } else {
               this.activity.downloadView.setVisibility(View.GONE);
            }

            if(adHolder.bottomAd != null && !AdManager.isSuppressed(adHolder.bottomAd)) {
               // If create returns null, the container keeps whatever it showed before.
               AdViewable adView = AdManager.create(this.activity.appContext, adHolder.bottomAd);
               if(adView != null) {
                  this.activity.loadingContainer.setVisibility(View.VISIBLE);
                  // Earlier ad views are removed so the container holds only this ad.
                  this.activity.loadingContainer.removeAllViews();
                  this.activity.loadingContainer.addView(adView.getView());
                  CalendarAnalytics.onEvent(this.activity.appContext, 460008, (new StringBuilder(String.valueOf(adHolder.bottomAd.placeId))).append("_").append(adHolder.bottomAd.title).toString());
                  // Dismissing the ad hides the container again through AdHideCallback.
                  adView.setCallback(new AdHideCallback(this));
                  return;
               }
            }
         }
      }

   }
}
