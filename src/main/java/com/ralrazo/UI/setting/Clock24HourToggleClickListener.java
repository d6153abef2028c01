/*
 * Each click reads the activity's current is24Hour and asks set24HourEnabled for the opposite, so
 * two clicks return to the start.
 */
package com.ralrazo.UI.setting;

import android.view.View;

/**
 * Same 24-hour toggle as FifthSkinRowClickListener, wired to the toggle icon.
 */
class Clock24HourToggleClickListener implements View.OnClickListener {
    final UISettingSkinManageAty activity;

    Clock24HourToggleClickListener(UISettingSkinManageAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.set24HourEnabled(!activity.is24Hour);

    }
}
