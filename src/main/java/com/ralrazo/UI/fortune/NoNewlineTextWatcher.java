package com.ralrazo.UI.fortune;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the name field on a single line by stripping newlines as they are typed or pasted.
 */
class NoNewlineTextWatcher implements TextWatcher {
   final UIPersonalInfoAty activity;

   NoNewlineTextWatcher(UIPersonalInfoAty var1) {
      this.activity = var1;
   }

   public void afterTextChanged(Editable var1) {
      String var2 = var1.toString();
      if(var2.indexOf("\n") >= 0) {
         String var3 = var2.replace("\n", "");
         // setText fires this watcher again, but the new text has no newline, so the loop stops
         // there.
         this.activity.nameInput.setText(var3);
         this.activity.nameInput.setSelection(var3.length());
      }

   }

   public void beforeTextChanged(CharSequence var1, int var2, int var3, int var4) {
   }

   public void onTextChanged(CharSequence var1, int var2, int var3, int var4) {
   }
}
