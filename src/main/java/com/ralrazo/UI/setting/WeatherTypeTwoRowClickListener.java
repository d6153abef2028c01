/*
 * Each row click passes the constant 2 to applyWeatherBkType. Nothing toggles, so repeated clicks
 * keep type 2.
 */
package com.ralrazo.UI.setting;

import android.view.View;

/**
 * Selects weather background type 2 on the skin management screen.
 */
class WeatherTypeTwoRowClickListener implements View.OnClickListener {
    final UISettingSkinManageAty activity;

    WeatherTypeTwoRowClickListener(UISettingSkinManageAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyWeatherBkType(2);
    }
}
