/*
 * Handles the lunar month wheel popup's buttons. The popup always closes, and only the OK button
 * stores the wheel position and shows the matching month name.
 */
package com.ralrazo.UI.fortune;

import android.view.View;
import com.torlenor.weather.R;

class WheelChooseListener implements View.OnClickListener {
   final UIPersonalInfoAty activity;

   WheelChooseListener(UIPersonalInfoAty activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.wheelPopup.dismiss();
      if(view.getId() == R.id.btn_popup_ok) {
         // The stored index is used directly into lunarMonthNames, so the wheel's items must match
         // that array.
         this.activity.selectedLunarIndex = this.activity.wheelView.getCurrentItem();
         this.activity.lunarText.setText(this.activity.lunarMonthNames[this.activity.selectedLunarIndex]);
      }

   }
}
