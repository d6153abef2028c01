/*
 * When a popup on the profile screen closes, this hides the activity's popupView along with it.
 */
package com.ralrazo.UI.fortune;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
   final UIPersonalInfoAty activity;

   PopupDismissListener(UIPersonalInfoAty activity) {
      this.activity = activity;
   }

   public void onDismiss() {
      this.activity.popupView.setVisibility(View.GONE);
   }
}
