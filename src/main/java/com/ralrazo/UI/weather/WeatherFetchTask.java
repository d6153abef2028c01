/*
 * Fetches wind forecast data for a WeatherCard. onPreExecute sets the card's loading state and
 * clears windInfo. doInBackground fills a new WindForecast through fetchWindInfo and maps the
 * result to a status. onPostExecute clears loading and shows either the forecast or a retry
 * message.
 */
package com.ralrazo.UI.weather;

import android.view.View;

import com.ralrazo.R;
import com.ralrazo.CommData.WindForecast;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.module.WeatherModule;
import com.nd.calendar.util.ProgressTask;

class WeatherFetchTask extends ProgressTask {
	final WeatherCard owner;

	WeatherFetchTask(WeatherCard owner) {
		super();
		this.owner = owner;
	}

	protected void onProgressUpdate(int progress) {
	}

	protected void onPostExecute(int result) {
		this.owner.isLoading = false;
		this.owner.progressBar.setVisibility(View.GONE);
		// Other results pick a message in order: no network first, then the server-failure text
		// for status 2, else the generic retry text.
		if (result == 1) {
			this.owner.showForecast();
		} else {
			CharSequence msg = "获取数据失败，请重试！";
			this.owner.contentContainer.removeAllViews();
			boolean isNetworkEnabled = HttpToolKit.isNetworkAvailable(this.owner.activity);
			if (!isNetworkEnabled) {
				msg = "请连接网络再刷新！";
			} else if (result == 2) {
				msg = this.owner.activity.getText(R.string.weather_tips_server_failed);
			}

			this.owner.statusText.setText(msg);
			this.owner.retryButton.setVisibility(View.VISIBLE);
			this.owner.statusText.setVisibility(View.VISIBLE);
		}

	}

	protected void onPreExecute() {
		this.owner.isLoading = true;
		this.owner.contentContainer.removeAllViews();
		this.owner.retryButton.setVisibility(View.GONE);
		this.owner.progressBar.setVisibility(View.VISIBLE);
		this.owner.statusText.setVisibility(View.GONE);
		this.owner.windInfo = null;
	}

	protected int doInBackground() {
		WindForecast forecast = new WindForecast();
		int ret = this.owner.fetchWindInfo(forecast);
		int status = 0;
		// Status 1 means success, and a return of -3 maps to 2, the server-failure case. Any other
		// failure, including -1 from an exception, stays 0.
		if (WeatherModule.isSuccess(ret)) {
			status = 1;
			this.owner.windInfo = forecast;
		} else {
			this.owner.windInfo = null;
			if (ret == -3) {
				status = 2;
			}
		}

		return status;
	}
}
