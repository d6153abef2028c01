/*
 * Opens UISettingNotificationColorAty from the notification bar weather screen with an explicit
 * intent that carries no extras and requests no result.
 */
package com.ralrazo.UI.setting;

import android.content.Intent;
import android.view.View;

class OpenNotifyColorListener implements View.OnClickListener {
    final UISettingNotifyBarWeather activity;

    OpenNotifyColorListener(UISettingNotifyBarWeather activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent colorIntent = new Intent(activity,
                UISettingNotificationColorAty.class);
        activity.startActivity(colorIntent);

    }
}
