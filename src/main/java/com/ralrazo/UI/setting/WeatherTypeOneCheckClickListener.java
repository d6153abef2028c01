/*
 * Passes the fixed type 1 to applyWeatherBkType on every click, so tapping it while type 1 is
 * already chosen applies it again.
 */
package com.ralrazo.UI.setting;

import android.view.View;

/**
 * Selects weather background type 1, the same as WeatherTypeOneRowClickListener, from its check icon.
 */
class WeatherTypeOneCheckClickListener implements View.OnClickListener {
    final UISettingSkinManageAty activity;

    WeatherTypeOneCheckClickListener(UISettingSkinManageAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyWeatherBkType(1);
    }
}
