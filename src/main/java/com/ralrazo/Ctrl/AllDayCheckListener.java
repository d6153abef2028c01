/*
 * Reacts to the all-day check box of a DateTimeWheelPopup by switching its date between a timed
 * entry and the all-day marker 23:59:59, then calls the popup's onDateChanged; while all-day is
 * on, the chosen hour and minute are parked in the popup's pickedDate so unchecking can restore
 * them.
 */
package com.ralrazo.Ctrl;

import android.view.View;
import android.widget.CompoundButton;

class AllDayCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DateTimeWheelPopup owner;

    AllDayCheckListener(DateTimeWheelPopup popup) {
        owner = popup;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.pickedDate.setHours(owner.date.getHour());
            owner.pickedDate.setMinutes(owner.date.getMinute());
            owner.hourWheel.setVisibility(View.GONE);
            owner.minuteWheel.setVisibility(View.GONE);
            owner.date.setHour(23);
            owner.date.setMinute(59);
            owner.date.setSecond(59);
        } else {
            owner.hourWheel.setVisibility(View.VISIBLE);
            owner.minuteWheel.setVisibility(View.VISIBLE);
            // Seconds go back to 0 so the date no longer matches the 23:59:59 marker that
            // refreshViews reads as all-day.
            owner.date.setSecond(0);
            owner.date.setHour(owner.pickedDate.getHours());
            owner.date.setMinute(owner.pickedDate.getMinutes());
            owner.hourWheel.setCurrentItem(owner.date.hour);
            owner.minuteWheel.setCurrentItem(owner.date.minute);
        }
        owner.onDateChanged();
    }
}
