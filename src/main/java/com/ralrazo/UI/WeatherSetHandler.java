/*
 * Handles messages on the looper it was created on. What 1 or 2 redraws the city list from
 * weatherList, and every other code is ignored.
 */
package com.ralrazo.UI;

import android.os.Handler;
import android.os.Message;

/**
 * Results of CityWeatherQueryTask on the city manager: 2 the city's weather was loaded, 1 it
 * could not be; either way the list shows the city's state again.
 */
class WeatherSetHandler extends Handler {
	final UIWeatherSetAty activity;

	WeatherSetHandler(UIWeatherSetAty activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 || msg.what == 2)
			activity.adapter.notifyDataSetChanged();
	}
}
