/*
 * Flat set of string weather fields layered on BaseInfo's generic slots, filled through setters
 * and read back through getters. WeatherInfo2.update reads several slots as other payloads:
 * visibility as the update time string, weatherText as JSON for SunTimeInfo, updateTime as text
 * parsed into the current WeatherInfo, windDirection as WarningInfo data, windPower as
 * AirQualityInfo JSON and cityName as forecast data. Writers must therefore store those payloads
 * in these slots.
 */
package com.ralrazo.CommData;

public class RawWeatherData extends BaseInfo
{
	public void setCityName(String cityName)
	{
		this.cityName = cityName;
	}
	/**
	 * WeatherInfo2 parses this slot into its current weather, not as a time string, and only when
	 * it is non-empty.
	 */
	public void setUpdateTime(String updateTime)
	{
		this.updateTime = updateTime;
	}
	public void setTemperature(String temperature)
	{
		this.temperature = temperature;
	}
	public String getCityName()
	{
		return cityName;
	}
	public void setWeatherText(String weatherText)
	{
		this.weatherText = weatherText;
	}
	public String getUpdateTime()
	{
		return updateTime;
	}
	public void setWindDirection(String windDirection)
	{
		this.windDirection = windDirection;
	}
	public String getTemperature()
	{
		return temperature;
	}
	public void setWindPower(String windPower)
	{
		this.windPower = windPower;
	}
	public String getWeatherText()
	{
		return weatherText;
	}
	public void setHumidity(String humidity)
	{
		this.humidity = humidity;
	}
	public String getWindDirection()
	{
		return windDirection;
	}
	public void setMoonPhase(String moonPhase)
	{
		this.moonPhase = moonPhase;
	}
	public String getWindPower()
	{
		return windPower;
	}
	public void setPressure(String pressure)
	{
		this.pressure = pressure;
	}
	public String getHumidity()
	{
		return humidity;
	}
	public void setVisibility(String visibility)
	{
		this.visibility = visibility;
	}
	public String getMoonPhase()
	{
		return moonPhase;
	}
	public void setFeelsLike(String feelsLike)
	{
		this.feelsLike = feelsLike;
	}
	public String getPressure()
	{
		return pressure;
	}
	public void setUvIndex(String uvIndex)
	{
		this.uvIndex = uvIndex;
	}
	public String getVisibility()
	{
		return visibility;
	}
	public void setAirQuality(String airQuality)
	{
		this.airQuality = airQuality;
	}
	public String getFeelsLike()
	{
		return feelsLike;
	};
	
	
	/**
	 * Every field starts null, and WeatherInfo2 treats null and empty alike through
	 * TextUtils.isEmpty, skipping the matching parse step.
	 */
	private String cityName;
	private String updateTime;
	private String temperature;
	private String weatherText;
	private String windDirection;
	private String windPower;
	private String humidity;
	private String pressure;
	private String visibility;
	private String feelsLike;
	private String uvIndex;
	private String airQuality;
	private String sunrise;
	private String sunset;
	private String moonPhase;
	public void setSunrise(String sunrise)
	{
		this.sunrise = sunrise;
	}
	public String getUvIndex()
	{
		return uvIndex;
	}
	public void setSunset(String sunset)
	{
		this.sunset = sunset;
	}
	public String getAirQuality()
	{
		return airQuality;
	}
	public String getSunrise()
	{
		return sunrise;
	}
	public String getSunset()
	{
		return sunset;
	}
}
