/*
 * Runnable that loads one city's weather through the owner's weather module into the given object,
 * sets its state, and posts it to the owner's update handler.
 */
package com.ralrazo.UI.weather;

import android.os.Message;

import com.ralrazo.CommData.WeatherInfo2;

class CityWeatherLoader implements Runnable {
	final UIWeatherHomeAty owner;
	private final WeatherInfo2 cityWeather;

	CityWeatherLoader(UIWeatherHomeAty owner, WeatherInfo2 cityWeather) {
		this.owner = owner;
		this.cityWeather = cityWeather;
	}

	public void run() {
		try {
			boolean loaded = this.owner.controller.getWeatherModule().getCityWeatherById(this.owner, this.cityWeather.getCityId(), this.cityWeather);
			Message message;
			// Success sets state 0 and message code 2, failure sets state 4 and code 1, so the
			// handler can tell the two cases apart.
			if (loaded) {
				this.cityWeather.setState(0);
				message = this.owner.updateHandler.obtainMessage(2, this.cityWeather);
			} else {
				this.cityWeather.setState(4);
				message = this.owner.updateHandler.obtainMessage(1, this.cityWeather);
			}

			this.owner.updateHandler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
