package com.ralrazo.UI.fortune;

import thirdParty.WheelView.WheelView;

/**
 * Moves the wheel to the saved lunar index; a negative index, meaning none chosen, becomes 0.
 */
class WheelScrollRunnable implements Runnable {
   final UIPersonalInfoAty activity;

   WheelScrollRunnable(UIPersonalInfoAty var1) {
      this.activity = var1;
   }

   public void run() {
      WheelView var1 = this.activity.wheelView;
      int var2;
      if(this.activity.selectedLunarIndex < 0) {
         var2 = 0;
      } else {
         var2 = this.activity.selectedLunarIndex;
      }

      var1.setCurrentItem(var2);
   }
}
