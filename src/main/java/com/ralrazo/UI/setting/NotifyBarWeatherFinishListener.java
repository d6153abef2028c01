/*
 * Closes the notification bar weather settings screen when the view is clicked.
 */
package com.ralrazo.UI.setting;

import android.view.View;

class NotifyBarWeatherFinishListener implements View.OnClickListener {
    final UISettingNotifyBarWeather activity;

    NotifyBarWeatherFinishListener(UISettingNotifyBarWeather activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
