/*
 * Runnable that hands the weather settings activity an automatic-location entry: a LocationInfo
 * with code 000000000, name 自动定位 and locate type 2, applied through UIWeatherSetAty.applyLocation.
 */
package com.ralrazo.UI;

import com.ralrazo.CommData.LocationInfo;

class AutoLocateTask implements Runnable {

	/**
	 * We hold onto the original instance.
	 */
	final UIWeatherSetAty weatherSetActivity;

	/**
	 * @param weatherSetActivity 天气设置Activity
	 */
	AutoLocateTask(final UIWeatherSetAty weatherSetActivity ) {
		this.weatherSetActivity = weatherSetActivity;
	}

	@Override
	public void run() {
		LocationInfo locationInfo = new LocationInfo();
		locationInfo.setCityCode( "000000000" );
		locationInfo.setCityName( "自动定位" );
		locationInfo.setLocateType( 2 );
		UIWeatherSetAty.applyLocation( weatherSetActivity, locationInfo );
	}
}
