/*
 * Background query for one city's weather. The weather module fills weatherInfo2 by its city id,
 * and the same object is sent to the activity's handler as message 2 with state 0 on success, or
 * message 1 with state 4 on failure.
 */
package com.ralrazo.UI;

import android.os.Message;

import com.ralrazo.CommData.WeatherInfo2;

/**
 * Activity天气设置
 * 异步查询城市天气信息线程
 *
 */
class CityWeatherQueryTask implements Runnable {

	final UIWeatherSetAty activity;
	private final WeatherInfo2 weatherInfo2;

	/**
	 * @param info
	 */
	CityWeatherQueryTask( final UIWeatherSetAty activity , final WeatherInfo2 info  ) {
		this.activity = activity;
		this.weatherInfo2 = info;
	}

	@Override
	public void run() {
		try {
			Message msg;
			if ( this.activity.moduleController.getWeatherModule().getCityWeatherById( this.activity, this.weatherInfo2.getCityId(), this.weatherInfo2 ) ) {
				this.weatherInfo2.setState( 0 );
				msg = this.activity.handler.obtainMessage( 2, this.weatherInfo2 );
			} else {
				this.weatherInfo2.setState( 4 );
				msg = this.activity.handler.obtainMessage( 1, this.weatherInfo2 );
			}
			this.activity.handler.sendMessage( msg );

		} catch ( Exception err ) {
			err.printStackTrace();
		}
	}
}
