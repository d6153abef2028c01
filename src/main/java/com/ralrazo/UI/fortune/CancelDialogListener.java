/*
 * A dialog button listener that just cancels its dialog, whichever button was pressed.
 */
package com.ralrazo.UI.fortune;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
   final UIPersonalInfoAty activity;

   CancelDialogListener(UIPersonalInfoAty activity) {
      this.activity = activity;
   }

   public void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
   }
}
