package com.ralrazo.UI.fortune;

import android.view.View;

/**
 * Only the confirm button's id stores the wheel position; any other click just closes the popup.
 */
class WheelChooseListener implements View.OnClickListener {
   final UIPersonalInfoAty activity;

   WheelChooseListener(UIPersonalInfoAty var1) {
      this.activity = var1;
   }

   public void onClick(View var1) {
      this.activity.wheelPopup.dismiss();
      if(var1.getId() == 2131429683) {
         this.activity.selectedLunarIndex = this.activity.wheelView.d();
         this.activity.lunarText.setText(this.activity.lunarMonthNames[this.activity.selectedLunarIndex]);
      }

   }
}
