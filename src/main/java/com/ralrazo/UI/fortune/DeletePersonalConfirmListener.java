package com.ralrazo.UI.fortune;

import android.content.DialogInterface;

import com.ralrazo.UI.huangli.UICalendarHuLiInfoAty;
import com.ralrazo.Widget.WidgetHelper;

/**
 * Deletes the current person and closes the screen once the user confirms.
 */
class DeletePersonalConfirmListener implements DialogInterface.OnClickListener {
   final UIPersonalInfoAty activity;

   DeletePersonalConfirmListener(UIPersonalInfoAty var1) {
      this.activity = var1;
   }

   public void onClick(DialogInterface var1, int var2) {
      var1.cancel();
      this.activity.fortuneModule.deletePersonal(this.activity.personalInfo);
      // Other views and widgets show personal data, so they are told to refresh.
      UICalendarHuLiInfoAty.setForceRefresh(true);
      WidgetHelper.broadcastHostChanged(this.activity.getApplicationContext());
      this.activity.finish();
   }
}
