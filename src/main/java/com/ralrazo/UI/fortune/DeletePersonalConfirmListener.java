/*
 * Confirms deletion of a personal profile: removes it, sets the almanac screen's static refresh
 * flag, notifies the home widgets, then closes the profile screen.
 */
package com.ralrazo.UI.fortune;

import android.content.DialogInterface;

import com.ralrazo.UI.huangli.UICalendarHuLiInfoAty;
import com.ralrazo.Widget.WidgetHelper;

class DeletePersonalConfirmListener implements DialogInterface.OnClickListener {
   final UIPersonalInfoAty activity;

   DeletePersonalConfirmListener(UIPersonalInfoAty activity) {
      this.activity = activity;
   }

   public void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
      this.activity.fortuneModule.deletePersonal(this.activity.personalInfo);
      UICalendarHuLiInfoAty.setForceRefresh(true);
      WidgetHelper.broadcastHostChanged(this.activity.getApplicationContext());
      // Finishing comes last, so the delete and both refresh signals are issued before the screen
      // closes.
      this.activity.finish();
   }
}
