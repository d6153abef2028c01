/*
 * Keeps the name field on one line by stripping every newline after each edit and moving the
 * cursor to the end.
 */
package com.ralrazo.UI.fortune;

import android.text.Editable;
import android.text.TextWatcher;

class NoNewlineTextWatcher implements TextWatcher {
   final UIPersonalInfoAty activity;

   NoNewlineTextWatcher(UIPersonalInfoAty activity) {
      this.activity = activity;
   }

   public void afterTextChanged(Editable editable) {
      String text = editable.toString();
      if(text.indexOf("\n") >= 0) {
         String stripped = text.replace("\n", "");
         // setText fires this watcher again, but the new text has no newline, so the check ends
         // the recursion.
         this.activity.nameInput.setText(stripped);
         this.activity.nameInput.setSelection(stripped.length());
      }

   }

   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }
}
