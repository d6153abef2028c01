package com.nd.calendar.communication.http;

import android.content.Context;

import java.util.HashMap;

/**
 * The weather server's functions. Each request carries the common parameters
 * (HttpToolKit.setCommonUrlParam) and the act that names the function.
 */
public class HttpAppFunClient {
	public static final String WEATHER_API = "http://weather.example/api/";
	public static final String CONFIG_API = "http://weather-api.example/api/";
	/** act values of WEATHER_API. */
	public static final int ACT_MAIN_PAGE = 105;
	public static final int ACT_HOLIDAY = 106;
	public static final int ACT_CITY_SEARCH = 107;
	public static final int ACT_WEATHER = 201;
	public static final int ACT_WARNING = 202;
	public static final int ACT_LOCATE = 205;
	public static final int ACT_INDEX_COMMENT = 206;

	private HttpToolKit httpToolKit;

	public HttpAppFunClient(Context context) {
		httpToolKit = new HttpToolKit(context);
	}

	public static UrlParse weatherUrl(int act) {
		UrlParse url = new UrlParse(WEATHER_API);
		url.putValue("act", act);
		return url;
	}

	private int get(UrlParse url, StringBuffer out) {
		HttpToolKit.setCommonUrlParam(url);
		return httpToolKit.DoGet(url.toString(), out);
	}

	/** GETs the URL as it is; true on a 200 answer. */
	public boolean doGet(String url, StringBuffer out) {
		return httpToolKit.DoGet(url, out) == HttpToolKit.SERVER_SUCCESS;
	}

	public boolean doPost(String url, HashMap params, StringBuffer out) {
		return httpToolKit.DoPost(url, params, out) == HttpToolKit.SERVER_SUCCESS;
	}

	/** GETs the URL with the common parameters added; returns the HTTP status. */
	public int GetStrOutByUrl(String url, StringBuffer out) {
		return get(new UrlParse(url), out);
	}

	/**
	 * The weather page of a city: life guide, PM act, tips and ads. localOnly asks for the city's
	 * own data only (no family members' tips).
	 */
	public int GetMainPageInfo(String cityCode, boolean localOnly, String cityName, StringBuffer out) {
		UrlParse url = weatherUrl(ACT_MAIN_PAGE);
		url.putValue("city", cityCode);
		url.putValue("cityName", cityName);
		url.putValue("local", localOnly ? 1 : 0);
		return get(url, out);
	}

	/** The holidays and working days of a year, a JSON array of {dDate, sHoliday, iRest}. */
	public boolean getHolidayInfo(int year, StringBuffer out) {
		UrlParse url = weatherUrl(ACT_HOLIDAY);
		url.putValue("year", year);
		return get(url, out) == HttpToolKit.SERVER_SUCCESS;
	}

	/** A city's current weather, forecast, air quality, sun times and warnings as one JSON object. */
	public int GetWeatherInfo(String cityCode, StringBuffer out) {
		UrlParse url = weatherUrl(ACT_WEATHER);
		url.putValue("city", cityCode);
		return get(url, out);
	}

	/** A city's weather warnings, a JSON array. */
	public int GetWarningInfo(String cityCode, StringBuffer out) {
		UrlParse url = weatherUrl(ACT_WARNING);
		url.putValue("city", cityCode);
		return get(url, out);
	}

	/** The city at a position: {"province", "city", "district", "code"}. */
	public int GetCityByLocation(double latitude, double longitude, StringBuffer out) {
		UrlParse url = weatherUrl(ACT_LOCATE);
		url.putValue("lat", String.valueOf(latitude));
		url.putValue("lon", String.valueOf(longitude));
		return get(url, out);
	}

	/** The life-index comments, from version ver on. */
	public int GetIndexComments(int ver, StringBuffer out) {
		UrlParse url = weatherUrl(ACT_INDEX_COMMENT);
		HttpToolKit.setCommonUrlParam(url);
		url.putValue("ver", ver);
		return httpToolKit.DoGet(url.toString(), out);
	}
}
