/*
 * City manager for the home-screen weather widget. After the parent handles a location choice or
 * page change, it schedules a widget update for that location's id.
 */
package com.ralrazo.UI;

import android.util.Log;

import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.CommData.LocationInfo;
import com.ralrazo.Widget.WidgetHelper;

/**
 * 桌面天气城市管理
 */
public class UIWidgetCityMgr extends UIWeatherSetAty {

    @Override
    protected void onLocationSelected(final LocationInfo location) {
        // The parent handles the selection first.
        super.onLocationSelected(location);
        updateWidget(location);
    }

    @Override
    protected void onPageSelected(int position) {
        super.onPageSelected(position);

        // A position outside the list, or an entry that is not a WeatherInfo2, is logged and
        // skipped.
        try {
            LocationInfo location = ((WeatherInfo2) this.weatherList.get(position)).toLocationInfo();
            updateWidget(location);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void updateWidget(LocationInfo location) {
        // A null location and an id of -1 are skipped, and any other id triggers an update. Each
        // id is logged before that check.
        if (location != null) {
            int id = location.getId();
            Log.d("CityMgr", "id = " + id);
            if (id != -1) {
                WidgetHelper.scheduleWidgetUpdate(this.getApplicationContext(), id);
            }
        }
    }
}
