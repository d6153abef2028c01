/*
 * Calls applyWeatherBkType with 2 on each click of the check icon. A second click applies type 2
 * again rather than turning it off.
 */
package com.ralrazo.UI.setting;

import android.view.View;

/**
 * Selects weather background type 2, the same as WeatherTypeTwoRowClickListener, from its check icon.
 */
class WeatherTypeTwoCheckClickListener implements View.OnClickListener {
    final UISettingSkinManageAty activity;

    WeatherTypeTwoCheckClickListener(UISettingSkinManageAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyWeatherBkType(2);
    }
}
