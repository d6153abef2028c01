/*
 * Moves the lunar month wheel to the stored selection; a negative index means nothing has been
 * chosen yet, and the first item is used instead.
 */
package com.ralrazo.UI.fortune;

import thirdParty.WheelView.WheelView;

class WheelScrollRunnable implements Runnable {
   final UIPersonalInfoAty activity;

   WheelScrollRunnable(UIPersonalInfoAty activity) {
      this.activity = activity;
   }

   public void run() {
      WheelView wheel = this.activity.wheelView;
      int index;
      if(this.activity.selectedLunarIndex < 0) {
         index = 0;
      } else {
         index = this.activity.selectedLunarIndex;
      }

      wheel.setCurrentItem(index);
   }
}
