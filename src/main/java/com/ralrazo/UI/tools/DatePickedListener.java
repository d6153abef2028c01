/*
 * Handles the date popup's choose button: copies the wheel's current date into the activity's
 * selectedDate, writes it to the date button as year年month月, and closes the popup.
 */
package com.ralrazo.UI.tools;

import android.view.View;

import com.ralrazo.Ctrl.DateWheelPopup;

class DatePickedListener implements View.OnClickListener {
    final UIWeddingDayMoreInfoAty activity;
    private final DateWheelPopup datePopup;

    DatePickedListener(UIWeddingDayMoreInfoAty dActivity, DateWheelPopup pw) {
        activity = dActivity;
        datePopup = pw;
    }

    @Override
    public void onClick(View view) {
        activity.selectedDate = datePopup.getDate();
        activity.dateButton.setText(new StringBuilder(Integer.toString(activity.selectedDate.year)).append("年").append(Integer.toString(activity.selectedDate.month)).append("月").toString());
        datePopup.dismiss();
    }
}
