/*
 * Each click sends the numbered analytics event, then starts UISetCalendarBkAty from the held skin
 * screen with a plain intent carrying no extras.
 */
package com.ralrazo.UI.setting;

import android.content.Intent;
import android.view.View;

import com.ralrazo.analytics.CalendarAnalytics;

/**
 * Logs analytics event 250105, then opens the calendar background screen.
 */
class WeatherExtraRowClickListener implements View.OnClickListener {
    final UISettingSkinManageAty activity;

    WeatherExtraRowClickListener(UISettingSkinManageAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CalendarAnalytics.onEvent(activity, 250105);
        Intent intent = new Intent(activity, UISetCalendarBkAty.class);
        activity.startActivity(intent);
    }
}
