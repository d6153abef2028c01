/*
 * Handles the date picker's done button by closing the picker and handing the picked date to the
 * personal-info activity.
 */
package com.ralrazo.UI.fortune;

import android.view.View;

import com.ralrazo.CommData.DateInfo;

class DatePickDoneListener implements View.OnClickListener {
   final UIPersonalInfoAty activity;

   DatePickDoneListener(UIPersonalInfoAty activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.datePicker.dismiss();
      DateInfo date = this.activity.datePicker.getDate();
      // A null date leaves the activity's current selection unchanged.
      if(date != null) {
         this.activity.setSelectedDate(date);
      }

   }
}
