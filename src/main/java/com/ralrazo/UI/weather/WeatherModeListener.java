/*
 * Radio-group listener that mirrors WeatherCard's forecast tap. The realtime choice shows realtime
 * weather. The forecast choice shows a progress bar while loading, reuses cached wind data, or
 * starts a new fetch.
 */
package com.ralrazo.UI.weather;

import android.view.View;
import android.widget.RadioGroup;

import com.ralrazo.R;

class WeatherModeListener implements RadioGroup.OnCheckedChangeListener {
	final WeatherCard owner;

	WeatherModeListener(WeatherCard owner) {
		this.owner = owner;
	}

	/**
	 * Unlike the card's onClick, this never updates the card's mode.
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.weather_tv:
			this.owner.showRealtime(); // 显示实时天气
			break;
		case R.id.forecast_tv:
			if (this.owner.isLoading) {
				this.owner.contentContainer.removeAllViews();
				this.owner.retryButton.setVisibility(View.GONE);
				this.owner.progressBar.setVisibility(View.VISIBLE);
				this.owner.statusText.setVisibility(View.GONE);
			} else {
				if (this.owner.windInfo == null) {
					this.owner.fetchTask = new WeatherFetchTask(this.owner);
					this.owner.fetchTask.execute();
				} else {
					this.owner.showForecast();
				}
			}

			break;
		default:
			break;
		}

	}
}
