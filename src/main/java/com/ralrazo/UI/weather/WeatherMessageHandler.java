/*
 * Handler that applies weather updates and tips on the owner activity by message code. Code 1
 * updates a failed city in the adapter, 2 refreshes the view when the loaded city is on screen, 5
 * refreshes the adapter, and 6 and 7 show tips.
 */
package com.ralrazo.UI.weather;

import android.os.Handler;
import android.os.Message;

import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.skincache.ActionPayload;
import com.ralrazo.skincache.TipsHelper;

class WeatherMessageHandler extends Handler {
	final UIWeatherHomeAty owner;

	WeatherMessageHandler(UIWeatherHomeAty owner) {
		super();
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 1:
				if (this.owner.cityAdapter != null) {
					WeatherInfo2 failedCity = (WeatherInfo2) msg.obj;
					this.owner.cityAdapter.updateCity(failedCity);
				}
				break;
			case 2:
				if (this.owner.cityAdapter != null) {
					WeatherInfo2 loadedCity = (WeatherInfo2) msg.obj;
					int currentIndex = this.owner.viewPager.getPosition();
					WeatherInfo2 currentCity = this.owner.cityAdapter
							.getWeatherAt(currentIndex);
					if (currentCity != null) {
						// Cities are matched by id, so a load for an off-screen page triggers no
						// refresh.
						if (loadedCity.getCityId() == currentCity.getCityId()) {
							this.owner.refreshCurrentCity(true);
						}
					}
				}
				break;
			case 5:
				if (this.owner.cityAdapter != null) {
					this.owner.cityAdapter.refresh();
				}
				break;
			case 6:
				ActionPayload payload = (ActionPayload) msg.obj;
				TipsHelper.showTipsPopup(this.owner, payload);
				break;
			case 7:
				TipsHelper.showReceiverDisabledTips(this.owner);
			}
		} catch (Exception e) {
			// Any error, such as an unexpected obj type, is only printed.
			e.printStackTrace();
		}
	}
}
