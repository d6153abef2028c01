package com.ralrazo.UI.fortune;

import android.view.View;

import com.ralrazo.CommData.DateInfo;

/**
 * The picker is closed first; a null date leaves the earlier selection unchanged.
 */
class DatePickDoneListener implements View.OnClickListener {
   final UIPersonalInfoAty activity;

   DatePickDoneListener(UIPersonalInfoAty var1) {
      this.activity = var1;
   }

   public void onClick(View var1) {
      this.activity.datePicker.dismiss();
      DateInfo var2 = this.activity.datePicker.getDate();
      if(var2 != null) {
         this.activity.setSelectedDate(var2);
      }

   }
}
