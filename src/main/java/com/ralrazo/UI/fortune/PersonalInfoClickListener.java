package com.ralrazo.UI.fortune;

import android.view.View;
import android.widget.TextView;

/**
 * Confirm handler for the two-option picker; pickerType 0 is gender, 1 is double surname.
 */
class PersonalInfoClickListener implements View.OnClickListener {
   final UIPersonalInfoAty activity;

   PersonalInfoClickListener(UIPersonalInfoAty var1) {
      this.activity = var1;
   }

   public void onClick(View var1) {
      if(this.activity.pickerType == 0) {
         // There are only two options, so any change of selection just flips the current value.
         if(this.activity.optionPopup.hasSelectionChanged().booleanValue()) {
            UIPersonalInfoAty var4 = this.activity;
            boolean var5;
            if(!this.activity.male) {
               var5 = true;
            } else {
               var5 = false;
            }

            var4.male = var5;
            this.activity.genderText.setText(this.activity.getGenderText());
         }
      } else if(this.activity.pickerType == 1) {
         // The double-surname flag only changes when the current name passes the validity check.
         if(this.activity.optionPopup.hasSelectionChanged().booleanValue() && this.activity.isNameValid()) {
            UIPersonalInfoAty var2 = this.activity;
            boolean var3;
            if(!this.activity.doubleSurname) {
               var3 = true;
            } else {
               var3 = false;
            }

            var2.doubleSurname = var3;
            TextView var8 = this.activity.doubleSurnameText;
            String var9;
            if(this.activity.doubleSurname) {
               var9 = "\u662f";
            } else {
               var9 = "\u5426";
            }

            var8.setText(var9);
         }
      }

      // The popup closes whether or not anything changed.
      this.activity.optionPopup.dismiss();
   }
}
