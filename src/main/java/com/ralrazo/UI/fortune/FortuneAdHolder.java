/*
 * Carries the top and bottom ad blocks for one fortune tab from the loader thread to the handler;
 * either block may stay null.
 */
package com.ralrazo.UI.fortune;

import com.ralrazo.CommData.ScheduleBlock;

public class FortuneAdHolder {
   ScheduleBlock bottomAd;
   final UIFortuneMainAty activity;
   ScheduleBlock topAd;

   public FortuneAdHolder(UIFortuneMainAty activity) {
      this.activity = activity;
      this.topAd = null;
      this.bottomAd = null;
   }
}
