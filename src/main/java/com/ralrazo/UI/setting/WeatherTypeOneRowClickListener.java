/*
 * Every click on the row calls applyWeatherBkType with the constant 1, whatever the current choice
 * is.
 */
package com.ralrazo.UI.setting;

import android.view.View;

/**
 * Selects weather background type 1 on the skin management screen.
 */
class WeatherTypeOneRowClickListener implements View.OnClickListener {
    final UISettingSkinManageAty activity;

    WeatherTypeOneRowClickListener(UISettingSkinManageAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyWeatherBkType(1);
    }
}
