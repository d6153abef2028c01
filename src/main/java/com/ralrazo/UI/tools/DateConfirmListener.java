/*
 * Handles the date popup's today button: resets the wheel to today, stores that date as the
 * activity's selectedDate, shows it on the date button as year年month月, then closes the popup.
 */
package com.ralrazo.UI.tools;

import android.view.View;

import com.ralrazo.Ctrl.DateWheelPopup;

class DateConfirmListener implements View.OnClickListener {
    final UIWeddingDayMoreInfoAty activity;
    private final DateWheelPopup datePopup;

    DateConfirmListener(UIWeddingDayMoreInfoAty a, DateWheelPopup pw) {
        activity = a;
        datePopup = pw;
    }

    @Override
    public void onClick(View view) {
        datePopup.resetToToday();
        activity.selectedDate = datePopup.getDate();
        activity.dateButton.setText(new StringBuilder(Integer.toString(activity.selectedDate.year)).append("年").append(Integer.toString(activity.selectedDate.month)).append("月").toString());
        datePopup.dismiss();
    }
}
