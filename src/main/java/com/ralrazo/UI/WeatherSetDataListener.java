/*
 * Selection listener that refreshes the weather settings list through the activity's adapter; like
 * any adapter notification, it must fire on the UI thread.
 */
package com.ralrazo.UI;

import com.ralrazo.UI.weather.family.SelectionListener;

/**
 * 天气设置数据变更监听
 *
 */
class WeatherSetDataListener implements SelectionListener {

	/**
	 * We hold onto the original instance.
	 */
	final UIWeatherSetAty weatherSetActivity;

	WeatherSetDataListener( final UIWeatherSetAty weatherSetActivity ) {
		this.weatherSetActivity = weatherSetActivity;
	}

	@Override
	public void onSelectionChanged() {
		this.weatherSetActivity.adapter.notifyDataSetChanged();
	}
}
