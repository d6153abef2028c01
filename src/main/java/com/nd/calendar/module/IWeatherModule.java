/*
 * Declares weather access keyed by city or area id: current weather, warnings, sun times and
 * living-index guides, each taking a fromLocal choice, plus checks that decide whether cached data
 * should be read or weather refreshed.
 */
package com.nd.calendar.module;

import android.content.Context;

import com.ralrazo.CommData.DailyGuide;
import com.ralrazo.CommData.GuideItem;
import com.ralrazo.CommData.SunTimeInfo;
import com.ralrazo.CommData.WeatherInfo2;
import com.nd.calendar.dbrepoist.IDatabaseRef;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface IWeatherModule {
	void Init(IDatabaseRef cal, Context c);
	boolean IsInDateTime();

	boolean getCityWeatherFristInDB(WeatherInfo2 wea);
	boolean getCityWeatherById(int id, WeatherInfo2 wea);
	boolean getCityWeatherList(List nameList);

	boolean GetWarningInfoFromLocal(int id, ArrayList list);

	int GetSunInfo(String city, SunTimeInfo sti, boolean fromLocal);

	int GetWeatherInfo(WeatherInfo2 wea, boolean fromLocal);

	int GetWarningInfo(WeatherInfo2 wea, boolean fromLocal);

	int GetIndexLivingInfo(DailyGuide dg, boolean fromLocal);

	boolean isNeedReadCache(int lAreaId, String cityKey, int iCacheType);

	boolean isToRefreshWeather(int lAreaId, Date lastRefreshTime, int iRefreshInterval);

	GuideItem[] getIndexLivingInfo(int id);
}
