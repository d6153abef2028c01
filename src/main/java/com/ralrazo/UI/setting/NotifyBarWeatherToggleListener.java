/*
 * Each click passes the opposite of the current weatherBarEnabled value to setWeatherBarVisible,
 * which applies the change.
 */
package com.ralrazo.UI.setting;

import android.view.View;

class NotifyBarWeatherToggleListener implements View.OnClickListener {
    final UISettingNotifyBarWeather activity;

    NotifyBarWeatherToggleListener(UISettingNotifyBarWeather activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setWeatherBarVisible(!activity.weatherBarEnabled);
    }
}
