/*
 * Each click first sends the numbered analytics event with the skin screen as context. It then
 * starts UISettingHotAreaAty from that same screen with a plain intent carrying no extras.
 */
package com.ralrazo.UI.setting;

import android.content.Intent;
import android.view.View;

import com.ralrazo.analytics.CalendarAnalytics;

/**
 * Logs analytics event 250102, then opens the hot-area settings screen.
 */
class FourthSkinRowClickListener implements View.OnClickListener {
    final UISettingSkinManageAty activity;

    FourthSkinRowClickListener(UISettingSkinManageAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CalendarAnalytics.onEvent(activity, 250102);
        Intent intent = new Intent(activity, UISettingHotAreaAty.class);
        activity.startActivity(intent);
    }
}
