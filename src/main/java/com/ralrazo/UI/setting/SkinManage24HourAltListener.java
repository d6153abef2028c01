package com.ralrazo.UI.setting;

import android.view.View;

/**
 * Same 24-hour toggle as SkinManage24HourListener, wired to a second view.
 */
class SkinManage24HourAltListener implements View.OnClickListener {
    final UISettingSkinManageAty activity;

    SkinManage24HourAltListener(UISettingSkinManageAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.set24Hour(!activity.is24Hour);

    }
}
