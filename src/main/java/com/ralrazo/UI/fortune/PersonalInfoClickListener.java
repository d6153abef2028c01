/*
 * Confirm handler for the shared option popup on the profile screen. A pickerType of 0 edits
 * gender and 1 edits the double-surname flag; in every case the popup is closed afterwards.
 */
package com.ralrazo.UI.fortune;

import android.view.View;
import android.widget.TextView;

class PersonalInfoClickListener implements View.OnClickListener {
   final UIPersonalInfoAty activity;

   PersonalInfoClickListener(UIPersonalInfoAty activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      if(this.activity.pickerType == 0) {
         // The wheel position is not read; any change from the start index flips the current flag.
         if(this.activity.optionPopup.hasSelectionChanged().booleanValue()) {
            UIPersonalInfoAty activity = this.activity;
            boolean male;
            if(!this.activity.male) {
               male = true;
            } else {
               male = false;
            }

            activity.male = male;
            this.activity.genderText.setText(this.activity.getGenderText());
         }
      } else if(this.activity.pickerType == 1) {
         // The surname flag changes only if isNameValid also passes; otherwise the choice is
         // dropped.
         if(this.activity.optionPopup.hasSelectionChanged().booleanValue() && this.activity.isNameValid()) {
            UIPersonalInfoAty activity = this.activity;
            boolean doubleSurname;
            if(!this.activity.doubleSurname) {
               doubleSurname = true;
            } else {
               doubleSurname = false;
            }

            activity.doubleSurname = doubleSurname;
            TextView doubleSurnameText = this.activity.doubleSurnameText;
            String text;
            if(this.activity.doubleSurname) {
               // The label is one of two fixed strings, chosen by the new flag.
               text = "\u662f";
            } else {
               text = "\u5426";
            }

            doubleSurnameText.setText(text);
         }
      }

      // Any other pickerType only closes the popup.
      this.activity.optionPopup.dismiss();
   }
}
