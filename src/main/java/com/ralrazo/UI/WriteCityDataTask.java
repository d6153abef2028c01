/*
 * Runnable that has the user module write the weather settings activity's city data out to the
 * desktop app, on whatever thread runs it.
 */
package com.ralrazo.UI;

/**
 * Activity天气设置
 * 写入城市数据线程
 *
 */
class WriteCityDataTask implements Runnable {

	/**
	 * We hold onto the original instance.
	 */
	final UIWeatherSetAty weatherSetActivity;

	WriteCityDataTask( final UIWeatherSetAty weatherSetActivity ) {
		this.weatherSetActivity = weatherSetActivity;
	}

	@Override
	public void run() {
		weatherSetActivity.moduleController.getUserModule().writeCityDataToPandaHome( weatherSetActivity );
	}
}
