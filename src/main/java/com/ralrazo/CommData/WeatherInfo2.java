/*
 * Turns a RawWeatherData record into a per-city weather view. update copies header fields from
 * BaseInfo slots and then, depending on mode, parses air info, current weather, forecast, alarm,
 * update time and index into helper objects. The city key taken from the parsed air info drives
 * time-zone handling, so air info is parsed before the steps that use it. formatUpdateText sets
 * the expired and stale flags and the update text, which getDisplayText then shows.
 */
package com.ralrazo.CommData;

import android.text.TextUtils;

import com.nd.calendar.R;
import com.nd.calendar.module.WeatherModule;
import com.nd.calendar.util.ComfunHelp;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WeatherInfo2
{
	public WeatherInfo2()
	{
	}

	/**
	 * The no-argument constructor leaves mode at -1, which update treats as a full refresh.
	 */
	public WeatherInfo2(int mode)
	{
		this.mode = mode;
	}
	
	private int cityId;
	private String region;
	private String cityName;
	private String districtName;
	private int minTemp;
	private int maxTemp;
	private WeatherInfo currentWeather;
	private String updateText;

	public int getCityId()
	{
		return cityId;
	}

	/**
	 * States 1 to 4 override everything with fixed locating, locate-failed, updating or
	 * update-failed text. Otherwise updateText is shown, swapped for the expired notice when the
	 * caller asks and expired is set. A null displayExpired throws NullPointerException on
	 * unboxing once updateText is non-empty.
	 */
	public String getDisplayText(Boolean displayExpired)
	{
		switch(state)
		{
			case 1:
				return "正在定位...";
			case 2:
				return "自动定位失败";
			case 3:
				return "正在更新...";
			case 4:
				return "更新失败";
		}
		if (!TextUtils.isEmpty(updateText))
		{
			if (displayExpired && expired)
			{
				return "数据已过期";
			}
			return updateText;
		}
		else
		{
			return "等待更新";
		}
	}

	public void setCityId(int cityId)
	{
		this.cityId = cityId;
	}
	
	public void setIndex(WarningInfo index)
	{
		this.index = index;
	}

	/**
	 * Mode 0 ignores the data. Mode 3 fills the headers and index; 4 adds air info, current
	 * weather and update time; 1 adds air info, current weather, forecast and alarm; 2 is mode 1
	 * plus update time. Any other value, including -1, runs every step and then clears loaded and
	 * refreshing.
	 */
	public void update(RawWeatherData weatherData)
	{
		if (mode == 0) return;
		else
		{
			cityId=weatherData.getLevel();
			region=weatherData.getSummary();
			cityName = weatherData.getLabel();
			districtName = weatherData.getIconName();
			maxTemp = weatherData.getEndHour();
			minTemp = weatherData.getStartHour();
			updateTime = weatherData.getVisibility();
			
			if (mode == 3)
			{
				applyIndex(weatherData);
				return;
			}

			// getCityKey reads air info, and applyForecast and applyUpdateTime both use the
			// currentWeather that applyCurrentWeather creates, so this order must hold.
			applyAirInfo(weatherData);
			applyCurrentWeather(weatherData);
			if (mode == 4)
			{
				applyUpdateTime(weatherData);
				return;
			}

			applyForecast(weatherData);
			applyAlarm(weatherData);
			if (mode == 1) return;
			
			applyUpdateTime(weatherData);
			if (mode == 2) return;
			
			applyIndex(weatherData);
			setLoaded(false);
			setRefreshing(false);
		}
	}
	
	/**
	 * The catalog is created once and reused. Parsing runs only when the raw cityName slot has
	 * text; otherwise only the district and city id are refreshed.
	 */
	private void applyForecast(RawWeatherData weatherData)
	{
		if (forecast == null)
		{
			forecast = new ItemCatalog();
		}
		forecast.setDistrictName(districtName);
		forecast.setCityId(cityId);
		String nowname = weatherData.getCityName();
		if (nowname != null && nowname.length() > 0)
		{
			String updatetime = currentWeather != null ? currentWeather.getWeatherText() : null;
			forecast.parse(nowname, updatetime, getCityKey());
			if (currentWeather != null)
			{
				// fill in what the current weather lacks from the forecast
				if (TextUtils.isEmpty(currentWeather.getWeatherName()))
				{
					currentWeather.setWeatherName(forecast.getWeatherName());
					currentWeather.setWeatherId(-1);
				}
				if (TextUtils.isEmpty(currentWeather.getTemperature()))
				{
					currentWeather.setTemperature(forecast.getTemperature());
				}
			}
		}
	}

	public void setCityName(String cityName)
	{
		this.cityName = cityName;
	}

	public void setLoaded(boolean loaded)
	{
		this.loaded = loaded;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	/**
	 * Uses the current weather's update time only when it has the full 'yyyy-MM-dd HH:mm' length,
	 * and otherwise the raw visibility slot; currentWeather must already exist.
	 */
	void applyUpdateTime(RawWeatherData weatherData)
	{
		String updateTime = currentWeather.getUpdateTime();
		if(TextUtils.isEmpty(updateTime) || updateTime.length() < 16)
		{
			updateTime = weatherData.getVisibility();
		}
		formatUpdateText(updateTime);
	}

	public void setDistrictName(String districtName)
	{
		this.districtName = districtName;
	}

	public void setRefreshing(boolean refreshing)
	{
		this.refreshing = refreshing;
	}

	public WeatherInfo getCurrentWeather()
	{
		return currentWeather;
	}

	public void setMaxTemp(int maxTemp)
	{
		this.maxTemp = maxTemp;
	}

	public void setPublished(boolean published)
	{
		this.published = published;
	}

	public ItemCatalog getForecast()
	{
		return forecast;
	}

	public void setMinTemp(int minTemp)
	{
		this.minTemp = minTemp;
	}

	/**
	 * Recomputes from airInfo on every call and caches the answer in nightTime.
	 */
	public boolean isNightTime()
	{
		nightTime = WeatherModule.isNightTime(airInfo);
		return nightTime;
	}

	public boolean isStale()
	{
		return stale;
	}

	private void applyCurrentWeather(RawWeatherData weatherData)
	{
		if (currentWeather == null)
		{
			currentWeather = new WeatherInfo();
		}
		currentWeather.setDistrictName(districtName);
		String updatetime = weatherData.getUpdateTime();
		if (!TextUtils.isEmpty(updatetime))
		{
			currentWeather.parse(updatetime, getCityKey());
		}
	}

	public WarningInfo getIndex()
	{
		return index;
	}

	public AirQualityInfo getAlarm()
	{
		return alarm;
	}

	/**
	 * Compares the parsed time with the current time in the city's zone; hourDelta truncates, so 5
	 * h 59 m counts as 5. For example, a time published at 23:00 with the city's clock at 05:00
	 * the next day is on another day with hourDelta 6, so expired is true while stale, which needs
	 * 120, stays false. Any gap within the same day sets neither flag.
	 */
	private void formatUpdateText(String updateTime)
	{
		try
		{
			if (!TextUtils.isEmpty(updateTime))
			{
				Date updateDate = ComfunHelp.GetDate(updateTime, "yyyy-MM-dd HH:mm", false);
				Calendar updateCal = Calendar.getInstance();
				updateCal.setTime(updateDate);
				int updateY = updateCal.get(Calendar.YEAR);
				int updateM = updateCal.get(Calendar.MONTH);
				int updateD = updateCal.get(Calendar.DATE);

				long updateHour = updateCal.getTimeInMillis();
				updateCal.setTime(ComfunHelp.getLocalCityDate(getCityKey()));
				long nowHour = updateCal.getTimeInMillis();
				int hourDelta = (int)((nowHour - updateHour) / 3600000);

				int nowY = updateCal.get(Calendar.YEAR);
				int nowM = updateCal.get(Calendar.MONTH);
				int nowD = updateCal.get(Calendar.DATE);

				// another day and at least 6 hours old
				expired = (nowY != updateY || nowM != updateM || nowD != updateD) && hourDelta >= 6;

				// another day and at least 120 hours old
				stale = (nowY != updateY || nowM != updateM || nowD != updateD) && hourDelta >= 120;

				// The displayed format is chosen against the device clock, not the city clock:
				// another year gives the full date, another month or day gives 'MM-dd HH:mm', and
				// the same day gives only 'HH:mm'.
				updateCal.setTimeInMillis(System.currentTimeMillis());
				nowY = updateCal.get(Calendar.YEAR);
				nowM = updateCal.get(Calendar.MONTH);
				nowD = updateCal.get(Calendar.DATE);

				SimpleDateFormat format;
				if (nowY != updateY)
				{
					format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				}
				else if (nowM != updateM || nowD != updateD)
				{
					format = new SimpleDateFormat("MM-dd HH:mm");
				}
				else
				{
					format = new SimpleDateFormat("HH:mm");
				}
				
				StringBuilder sb = new StringBuilder();
				// Cities outside the device's time zone get a local-time prefix, and a trailing
				// dot marks published.
				if (!ComfunHelp.isLocalTimeZome(getCityKey()))
				{
					sb.append("当地时间");
				}
				sb.append(format.format(updateDate)).append("发布");
				sb.append(published ? "." : "");
				updateText = sb.toString();
			}
			else
			{
				updateText = "等待更新";
			}
		}
		catch (Exception e)
		{
			// A failure such as an unparseable time shows the update-failed text, while flags set
			// before the failure keep their new values.
			e.printStackTrace();
			updateText = "更新失败";
		}
	}

	/**
	 * Null until air info with text has been parsed.
	 */
	public String getCityKey()
	{
		return airInfo != null ? airInfo.getGmt() : null;
	}

	public void setMode(int mode)
	{
		this.mode = mode;
	}

	public SunTimeInfo getAirInfo()
	{
		return airInfo;
	}

	private void applyAirInfo(RawWeatherData weatherData)
	{
		String airinfo = weatherData.getWeatherText();
		// Cleared first so that an update without air info drops the previous one; applyIndex and
		// applyAlarm do the same.
		airInfo = null;
		if (!TextUtils.isEmpty(airinfo))
		{
			airInfo = new SunTimeInfo();
			airInfo.parseJson(airinfo);
		}
	}

	public String getCityName()
	{
		return cityName;
	}

	public String getDistrictName()
	{
		return districtName;
	}

	/**
	 * Expiry is reported only in the normal state 0.
	 */
	public boolean isExpired()
	{
		return state == 0 ? expired : false;
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	/**
	 * A failed parse discards the object, so getIndex returns null; a successful parse stamps it
	 * with the raw city id, district and city name.
	 */
	private void applyIndex(RawWeatherData weatherData)
	{
		String indexString = weatherData.getWindDirection();
		index = null;
		if (!TextUtils.isEmpty(indexString))
		{
			index = new WarningInfo();
			if (index.parse(indexString))
			{
				index.setCityId(weatherData.getLevel());
				index.setDistrictName(weatherData.getIconName());
				index.setCityName(weatherData.getLabel());
			}
			else
			{
				index = null;
			}
		}
	}

	private void applyAlarm(RawWeatherData weatherData)
	{
		String alarmString = weatherData.getWindPower();
		alarm = null;
		if (!TextUtils.isEmpty(alarmString))
		{
			alarm = new AirQualityInfo();
			alarm.parseJson(alarmString);
		}
	}

	public String getUpdateTime()
	{
		return updateTime;
	}

	public boolean hasNoUpdateTime()
	{
		return updateTime == null;
	}

	/**
	 * Characters 11 to 15 of 'yyyy-MM-dd HH:mm' are the 'HH:mm' part. It prefers the current
	 * weather's time, falls back to the stored one, and returns an empty string when the chosen
	 * value is shorter than 16 characters.
	 */
	public String getUpdateHour()
	{
		String updateHour = "";
		String updateTime = currentWeather != null ? currentWeather.getUpdateTime() : null;
		if(TextUtils.isEmpty(updateTime) || updateTime.length() < 16)
		{
			updateTime = this.updateTime;
		}
		if (updateTime != null && updateTime.length() >= 16)
		{
			updateHour = updateTime.substring(11, 16);
		}
		return updateHour;
	}

	/**
	 * The fallback needs only 10 characters, enough for the 'yyyy-MM-dd' date part.
	 */
	public String getUpdateDate()
	{
		String updateDate = "";
		String updateTime = currentWeather != null ? currentWeather.getUpdateTime() : null;
		if (TextUtils.isEmpty(updateTime) || updateTime.length() < 16)
		{
			updateTime = this.updateTime;
		}
		if (updateTime != null && updateTime.length() >= 10)
		{
			updateDate = updateTime.substring(0, 10);
		}
		return updateDate;
	}

	/**
	 * Throws NullPointerException unless an update in a mode other than 0 or 3 has created
	 * currentWeather; getWeatherText has the same requirement.
	 */
	public String getWeatherTime()
	{
		return currentWeather.getWeatherTime();
	}

	public String getWeatherText()
	{
		return currentWeather.getWeatherText();
	}

	public int getState()
	{
		return state;
	}

	public int getMaxTemp()
	{
		return maxTemp;
	}

	public int getMinTemp()
	{
		return minTemp;
	}

	/**
	 * Uses the same BaseInfo slot mapping that update reads: district as iconName, name as label,
	 * min/max temperature as start/end hour and city id as level.
	 */
	public LocationInfo toLocationInfo()
	{
		LocationInfo item = new LocationInfo();
		item.setIconName(districtName);
		item.setLabel(cityName);
		item.setStartHour(minTemp);
		item.setEndHour(maxTemp);
		item.setLevel(cityId);
		return item;
	}
	
	/**
	 * Returns R.drawable.wip_na when there is no current weather or when the lookup throws.
	 */
	public int getWeatherIconRes()
	{
		if (currentWeather != null)
		{
			try
			{
				return WeatherModule.GetFinalWeathResId(
						currentWeather.getWeatherName(),
						currentWeather.getWeatherCode(),
						isNightTime()
						);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		return R.drawable.wip_na;
	}
	
	public int getWeatherBackgroundRes()
	{
		if (currentWeather != null)
		{
			try
			{
				return WeatherModule.GetWeathBkResId(
						currentWeather.getWeatherName(),
						currentWeather.getWeatherCode(),
						isNightTime()
						);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		return R.drawable.wip_bk_na;
	}

	private boolean loaded=false;
	
	private boolean refreshing=false;
	private boolean published=false;
	
	/**
	 * 0 is the normal state; 1 to 4 select getDisplayText's fixed texts.
	 */
	private int state=0;
	private int mode=-1;
	
	private SunTimeInfo airInfo;

	private AirQualityInfo alarm;
	
	private WarningInfo index;
	
	private ItemCatalog forecast;
	
	private String updateTime;
	
	private boolean nightTime;
	
	/**
	 * Set only by formatUpdateText, so modes that skip the update-time step leave expired and
	 * stale as they were.
	 */
	private boolean expired=false;

	private boolean stale=false;

	/** The city's code (kept as its district name). */
	public String getCityCode()
	{
		return districtName;
	}

	public String getLocationName()
	{
		return cityName;
	}
}
