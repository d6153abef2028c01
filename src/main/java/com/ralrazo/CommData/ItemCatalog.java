/*
 * Turns the forecast JSON into one ListItem2 a day and answers questions about today from that
 * list. parse fixes which date is today from the city's time zone. It then hands each day object
 * to parseDay, which fills one ListItem2 and its ItemDetail. dayLabel compares each day with today
 * to pick the label. The list is kept between calls and replaced by the next successful parse, so
 * getWeatherName and getTemperature always read the most recent forecast.
 */
package com.ralrazo.CommData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import com.nd.calendar.module.WeatherModule;
import com.nd.calendar.util.ComfunHelp;

/**
 * A city's forecast, one ListItem2 a day from yesterday on (item 1 is today), parsed from the
 * weather server's forecast object:
 * {"days":[{"date":"2026-12-13", "weather":"晴", "code":0, "nightweather":"多云",
 * "nightcode":1, "high":"15", "low":"3", "wind":"北风3级"}, …]}.
 * Each day's ListItem2 holds the date label (name), the temperatures (icon, dayTemp, tag), the
 * day's weather icon (index), the weather text (url) and an ItemDetail: high (title) and low (description) temperature, day and
 * night weather names (linkUrl, imageUrl, dayWeather, nightWeather) and codes (startPos, endPos,
 * iconName).
 */
public class ItemCatalog {

	/**
	 * Indexed by Calendar.DAY_OF_WEEK - 1, since Calendar counts Sunday as 1: Sunday gives WEEK[0]
	 * = 周日.
	 */
	private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

	/**
	 * Final and handed out by the getters below, so callers hold the live list and see it cleared
	 * and refilled on the next parse.
	 */
	private final ArrayList<ListItem2> items = new ArrayList<ListItem2>();
	private String districtName = "";
	private int cityId;
	private String updateTime;

	public void setDistrictName(String districtName) { this.districtName = districtName; }
	public String getDistrictName() { return districtName; }
	public void setCityId(int cityId) { this.cityId = cityId; }
	public int getCityId() { return cityId; }

	/** The days, yesterday first. */
	public ArrayList getItems() { return items; }
	/**
	 * Each alias returns the same list object, not a copy.
	 */
	public ArrayList getDayList() { return items; }
	public ArrayList getItemList() { return items; }
	public ArrayList getDays() { return items; }

	/**
	 * Index 1 because the list begins with yesterday; a forecast with fewer than two days has no
	 * today and gives null.
	 */
	private ListItem2 today() {
		return items.size() > 1 ? items.get(1) : null;
	}

	/** Today's weather by day (by night once the day's is gone). */
	public String getWeatherName() {
		ListItem2 t = today();
		if (t == null) {
			return "";
		}
		// The night weather is used only when the day weather text is empty.
		return t.detail.linkUrl.length() > 0 ? t.detail.linkUrl : t.detail.imageUrl;
	}

	/** Today's high temperature, "" when unknown. */
	public String getTemperature() {
		ListItem2 t = today();
		return t == null ? "" : t.detail.highTemp;
	}

	/**
	 * Reads the forecast JSON text; updateTime is when it was published and gmt the city's
	 * time-zone text, whose date decides which day is today. False when it does not parse.
	 */
	public boolean parse(String json, String updateTime, String gmt) {
		this.updateTime = updateTime;
		try {
			// Reading "days" comes before clear, so text without that array throws first and the
			// previously parsed days stay in place.
			JSONArray days = new JSONObject(json).getJSONArray("days");
			items.clear();
			Calendar today = Calendar.getInstance();
			// Today is taken from the city's local date, not the device's, so the 昨天/今天/明天 labels
			// follow the city's calendar.
			today.setTime(ComfunHelp.getLocalCityDate(gmt));
			String todayText = ComfunHelp.formatDate(today.getTime());
			for (int i = 0; i < days.length(); i++) {
				// Days keep the server's order. An element that is not an object throws here,
				// which leaves the days before it in the list and makes parse return false.
				items.add(parseDay(days.getJSONObject(i), todayText));
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private ListItem2 parseDay(JSONObject day, String todayText) {
		ListItem2 item = new ListItem2(this);
		ItemDetail d = new ItemDetail(this);
		String date = day.optString("date");
		d.dayWeather = day.optString("weather");
		d.nightWeather = day.optString("nightweather");
		d.dayCondition = d.dayWeather;
		d.nightCondition = d.nightWeather;
		d.linkUrl = d.dayWeather;
		d.imageUrl = d.nightWeather;
		// A missing code becomes -1, not 0, so it cannot be mistaken for a real weather code.
		d.startPos = day.optInt("code", -1);
		d.endPos = day.optInt("nightcode", -1);
		d.iconName = d.startPos;
		d.highTemp = day.optString("high");
		d.lowTemp = day.optString("low");
		d.title = d.highTemp;
		d.description = d.lowTemp;
		// Day 晴 with night 多云 gives 晴转多云; an empty night text or the same weather twice gives just
		// 晴.
		String weather = d.dayWeather.equals(d.nightWeather) || d.nightWeather.length() == 0
				? d.dayWeather : d.dayWeather + "转" + d.nightWeather;
		// Low 3 and high 15 give 3~15℃; only both being empty gives 暂无, so a missing low alone
		// gives ~15℃.
		String temps = d.lowTemp.length() == 0 && d.highTemp.length() == 0 ? "暂无"
				: d.lowTemp + "~" + d.highTemp + "℃";
		d.summary = weather;
		d.text = weather + " " + temps + " " + day.optString("wind");
		item.detail = d;
		item.name = dayLabel(date, todayText);
		item.icon = temps;
		item.dayTemp = temps;
		item.url = weather;
		item.desc = d.text;
		item.tag = temps;
		// The icon is chosen from the day weather name and the day code only; the night values do
		// not affect it.
		item.index = WeatherModule.GetFinalWeathResId(d.dayWeather, d.startPos, false);
		return item;
	}

	/** 昨天, 今天, 明天, or the day of the week. */
	private static String dayLabel(String date, String todayText) {
		Date d = ComfunHelp.getDate(date);
		Date t = ComfunHelp.getDate(todayText);
		if (d == null || t == null) {
			return date;
		}
		// Rounding the millisecond gap to whole days absorbs an hour lost or gained at a
		// daylight-saving change: 23 hours still counts as one day. A gap of 2 or more days falls
		// through to the weekday.
		long diff = Math.round((d.getTime() - t.getTime()) / 86400000.0);
		if (diff == -1) {
			return "昨天";
		} else if (diff == 0) {
			return "今天";
		} else if (diff == 1) {
			return "明天";
		}
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
	}
}
