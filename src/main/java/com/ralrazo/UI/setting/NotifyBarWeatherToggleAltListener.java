/*
 * Each click passes the opposite of weatherBarEnabled to setWeatherBarVisible; it acts the same as
 * NotifyBarWeatherToggleListener.
 */
package com.ralrazo.UI.setting;

import android.view.View;

class NotifyBarWeatherToggleAltListener implements View.OnClickListener {
    final UISettingNotifyBarWeather activity;

    NotifyBarWeatherToggleAltListener(UISettingNotifyBarWeather activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setWeatherBarVisible(!activity.weatherBarEnabled);
    }
}
