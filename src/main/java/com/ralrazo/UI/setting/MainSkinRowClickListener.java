/*
 * Each click sends the numbered analytics event from the skin screen, then starts
 * UIWidgetSkinMgrAty from it with a plain intent that carries no extras.
 */
package com.ralrazo.UI.setting;

import android.content.Intent;
import android.view.View;

import com.ralrazo.analytics.CalendarAnalytics;

/**
 * Logs analytics event 250101, then opens the widget skin manager.
 */
class MainSkinRowClickListener implements View.OnClickListener {
    final UISettingSkinManageAty activity;

    MainSkinRowClickListener(UISettingSkinManageAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CalendarAnalytics.onEvent(activity, 250101);
        Intent intent = new Intent(activity, UIWidgetSkinMgrAty.class);
        activity.startActivity(intent);
    }
}
