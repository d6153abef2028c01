package com.ralrazo.UI.fortune;

import android.content.DialogInterface;

/**
 * Closes the dialog with no other effect.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
   final UIPersonalInfoAty activity;

   CancelDialogListener(UIPersonalInfoAty var1) {
      this.activity = var1;
   }

   public void onClick(DialogInterface var1, int var2) {
      var1.cancel();
   }
}
