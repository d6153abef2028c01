/*
 * AsyncTask that builds a WeatherPageData for one city and loads it through WeatherApiClient on a
 * background thread. It then passes the result code and data to the callback on the main thread.
 */
package com.ralrazo.UI.weather;

import android.content.Context;
import android.os.AsyncTask;

import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.UI.detail.util.FamilyUtil;

public class WeatherLoadTask extends AsyncTask<Void, Void, WeatherPageData>{
	private Context context;
	/**
	 * Written in the background step and read in onPostExecute. AsyncTask orders these two steps,
	 * so the callback sees the code.
	 */
	private int resultCode;
	private WeatherInfo2 city;
	private WeatherLoadCallback callback;

	public WeatherLoadTask(Context c, WeatherInfo2 curCity){
		context = c;
		city = curCity;
	}

	@Override
	protected WeatherPageData doInBackground(Void... params) {
		return loadInBackground(params);
	}
	@Override
	protected void onPostExecute(WeatherPageData result) {
		onLoaded(result);
	}

	protected WeatherPageData loadInBackground(Void...params) {
		WeatherPageData data = new WeatherPageData();
		data.cityId = city.getDistrictName();
		data.cityName=city.getCityName();
		// Location type 2 always requests the full page. Other cities use local-only mode when
		// FamilyUtil reports a family for the city id.
		if(city.toLocationInfo().getLocationType() == 2) {
			data.localOnly = false;
		} else {
			data.localOnly=FamilyUtil.hasFamily(context, data.cityId);
		}

		WeatherApiClient client = new WeatherApiClient(context);
		resultCode = client.loadMainPage(data);

		return data;
	}

	protected void onLoaded(WeatherPageData data) {
		// Without a callback the result is dropped.
		if (callback != null) {
			callback.onLoaded(resultCode, data);
		}
	}

	public void setCallback(WeatherLoadCallback cb) {
		callback = cb;
	}

}
