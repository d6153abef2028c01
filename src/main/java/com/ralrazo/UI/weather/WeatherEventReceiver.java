/*
 * Broadcast receiver for the home activity. Screen on and off toggle the owner's paused flag, and
 * minute ticks reload the cities only while unpaused and when the controller reports the weather
 * is outdated. Custom actions reset the current page's city state, push a city's state from the
 * extras, or apply a stored notification city.
 */
package com.ralrazo.UI.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralrazo.CommData.WeatherInfo2;

class WeatherEventReceiver extends BroadcastReceiver {
	final UIWeatherHomeAty owner;

	WeatherEventReceiver(UIWeatherHomeAty owner) {
		super();
		this.owner = owner;
	}

	public void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();
			if ("android.intent.action.SCREEN_OFF".equals(action)) {
				this.owner.paused = true;
			} else if ("android.intent.action.SCREEN_ON".equals(action)) {
				this.owner.paused = false;
			} else if ("android.intent.action.TIME_TICK".equals(action)) {
				if (!this.owner.paused && this.owner.controller.isWeatherOutdated()) {
					this.owner.controller.clearCityWeatherList();
					this.owner.loadCities();
				}
			} else if (action.equals("com.ralrazo.action.FIRST_CITY")) {
				WeatherInfo2 city = this.owner.cityAdapter.getCityAt(this.owner.viewPager.getPosition());
				city.setState(0);
			} else if (action.equals("com.ralrazo.action.UPDATE_WEATHER")) {
				// A missing or non-positive id is ignored, and a missing state defaults to 0.
				int cityId = intent.getIntExtra("id", 0);
				if (cityId > 0) {
					int state = intent.getIntExtra("state", 0);
					this.owner.updateCityState(cityId, state);
				}
			} else if (action.equals("com.ralrazo.action.CITY")) {
				String fileUri = this.owner.configHelper.loadKey("notify_cityCode", "");
				// A stored code equal to the empty default is skipped.
				if (!fileUri.equals("")) {
					this.owner.applySelectedCity();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
