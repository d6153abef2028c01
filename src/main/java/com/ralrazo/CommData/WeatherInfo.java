/*
 * Parses the current-weather JSON into fields and derives display texts from them. Missing keys
 * become "" or 0. The exceptions are cityId and cityName, which keep their earlier values. Several
 * getters are aliases of one field, so setWeatherName, setWeatherId and setTemperature change what
 * all of their aliases return. isInvalid, getDescription and getDisplayText are built only from
 * weatherName, temperature and description.
 */
package com.ralrazo.CommData;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * A city's current weather, parsed from the weather server's "now" object:
 * {"cityid":101010100?, "city":"北京", "weather":"晴", "code":0, "temp":"12", "maxtemp":"15",
 * "mintemp":"3", "humidity":"45%", "winddir":"北风", "windpower":"3级", "uv":"弱",
 * "uvindex":"2", "time":"2026-12-14 08:00" (observed), "updatetime":"2026-12-14 08:10",
 * "desc":"…"}. Missing keys leave empty text.
 */
public class WeatherInfo {

	private int cityId;
	private String cityName = "";
	private String districtName = "";
	private String weatherName = "";
	private int weatherId;
	private String temperature = "";
	private int maxTemp;
	private int minTemp;
	private String humidity = "";
	private String windDir = "";
	private String windPower = "";
	private String uv = "";
	private String uvIndex = "";
	private String weatherTime = "";
	private String updateTime = "";
	private String description = "";
	/**
	 * Stored before the JSON is read, so it changes even when the parse fails.
	 */
	private String gmt;

	/** Reads the "now" JSON text; gmt is the city's time-zone text. False when it does not parse. */
	public boolean parse(String json, String gmt) {
		this.gmt = gmt;
		try {
			JSONObject obj = new JSONObject(json);
			// Each of these two keys falls back to the current value, so a "now" object without an
			// id or city name keeps the ones set earlier.
			cityId = obj.optInt("cityid", cityId);
			cityName = obj.optString("city", cityName);
			weatherName = obj.optString("weather");
			// A missing code reads as 0, the same value the docs give for 晴.
			weatherId = obj.optInt("code", 0);
			temperature = obj.optString("temp");
			// optInt also accepts numeric text such as "15"; a missing or non-numeric value gives
			// 0.
			maxTemp = obj.optInt("maxtemp");
			minTemp = obj.optInt("mintemp");
			humidity = obj.optString("humidity");
			windDir = obj.optString("winddir");
			windPower = obj.optString("windpower");
			uv = obj.optString("uv");
			uvIndex = obj.optString("uvindex");
			weatherTime = obj.optString("time");
			updateTime = obj.optString("updatetime");
			description = obj.optString("desc");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** True when no weather has been read. */
	public boolean isInvalid() {
		// True only when both name and temperature are empty; a reply that has just one of them
		// still counts as weather.
		return TextUtils.isEmpty(weatherName) && TextUtils.isEmpty(temperature);
	}

	public int getCityId() { return cityId; }
	public String getCityName() { return cityName; }
	public String getDistrictName() { return districtName; }
	public void setDistrictName(String districtName) { this.districtName = districtName; }
	public String getGmt() { return gmt; }

	/** The weather's name, such as 晴. */
	public String getWeatherName() { return weatherName; }
	public void setWeatherName(String weatherName) { this.weatherName = weatherName; }
	public String getWeatherType() { return weatherName; }
	public String getWeatherPhenomenon() { return weatherName; }
	public String getWeatherDesc() { return weatherName; }

	/** The weather's code, such as 0 for 晴; -1 marks a name taken from the forecast. */
	public int getWeatherCode() { return weatherId; }
	public int getWeatherDetail() { return weatherId; }
	public int getWeatherImage() { return weatherId; }
	public void setWeatherId(int weatherId) { this.weatherId = weatherId; }

	/** The temperature now, in degrees Celsius, as text. */
	public String getTemperature() { return temperature; }
	public String getNowTemp() { return temperature; }
	public String getWeatherText() { return temperature; }
	public void setTemperature(String temperature) { this.temperature = temperature; }
	public int getMaxTemp() { return maxTemp; }
	public int getMinTemp() { return minTemp; }

	public String getHumidity() { return humidity; }
	/** Title and value of the humidity card. */
	public String getTitle() { return "湿度"; }
	public String getValue() { return humidity; }

	public String getUv() { return uv; }
	public String getUvIndex() { return uvIndex; }

	/** Wind direction and strength, such as 北风3级. */
	public String getWind() { return windDir + windPower; }
	public String getWindText() { return getWind(); }
	public String getWindDescription() { return getWind(); }

	/** When the weather was observed, yyyy-MM-dd HH:mm. */
	public String getWeatherTime() { return weatherTime; }
	/** When the server last published it, yyyy-MM-dd HH:mm. */
	public String getUpdateTime() { return updateTime; }

	/**
	 * The server's description is used when present; otherwise it falls back to the short display
	 * text.
	 */
	public String getDescription() {
		if (!TextUtils.isEmpty(description)) {
			return description;
		}
		return getDisplayText();
	}

	/** Short text for widgets: 晴 12°. */
	public String getDisplayText() {
		// Weather 晴 and temperature 12 give "晴 12°"; with nothing read the result is " °".
		return weatherName + " " + temperature + "°";
	}
}
