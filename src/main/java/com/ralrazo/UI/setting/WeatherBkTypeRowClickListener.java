/*
 * Any click on its view finishes the held skin management activity. It sets no result and applies
 * no background type.
 */
package com.ralrazo.UI.setting;

import android.view.View;

/**
 * Closes the skin management screen.
 */
class WeatherBkTypeRowClickListener implements View.OnClickListener {
    final UISettingSkinManageAty activity;

    WeatherBkTypeRowClickListener(UISettingSkinManageAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
