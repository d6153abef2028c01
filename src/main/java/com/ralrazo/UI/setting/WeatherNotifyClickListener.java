/*
 * Toggles the weather notification setting on each click. It flips the flag, saves it as
 * "weather_notify" and commits, and updates weatherIcon. It then calls TimeService.requestReload,
 * unlike the jieqi toggle, which calls refreshWeather.
 */
package com.ralrazo.UI.setting;

import android.view.View;

import com.ralrazo.Widget.TimeService;
import com.torlenor.weather.R;

class WeatherNotifyClickListener implements View.OnClickListener {
    final UISettingNotificationMgrAty activity;

    WeatherNotifyClickListener(UISettingNotificationMgrAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.m_WeatherNotify = !activity.m_WeatherNotify;
        activity.configHelper.saveBooleanKey("weather_notify", activity.m_WeatherNotify);
        activity.configHelper.commit();

        if (activity.m_WeatherNotify) {
            activity.weatherIcon.setImageResource(R.drawable.more_chk_checked_bg_slide);
        } else {
            activity.weatherIcon.setImageResource(R.drawable.more_chk_unchecked_bg_slide);
        }
        TimeService.requestReload(activity.getApplicationContext());
    }
}
