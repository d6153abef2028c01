package com.ralrazo.UI.setting;

import android.view.View;

/**
 * Flips the 24-hour setting through set24Hour.
 */
class SkinManage24HourListener implements View.OnClickListener {
    final UISettingSkinManageAty activity;

    SkinManage24HourListener(UISettingSkinManageAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.set24Hour(!activity.is24Hour);
    }
}
