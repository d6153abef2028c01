/*
 * Each click passes the negation of the activity's current is24Hour, so true becomes false and
 * false becomes true.
 */
package com.ralrazo.UI.setting;

import android.view.View;

/**
 * Flips the 24-hour setting through set24HourEnabled.
 */
class FifthSkinRowClickListener implements View.OnClickListener {
    final UISettingSkinManageAty activity;

    FifthSkinRowClickListener(UISettingSkinManageAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.set24HourEnabled(!activity.is24Hour);
    }
}
