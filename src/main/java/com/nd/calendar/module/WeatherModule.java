/*
 * Fetches a city's weather and warnings from the weather server, stores each answer as one
 * CityWeather row in User.db, and rebuilds WeatherInfo2 objects from those rows for the pages and
 * widgets. The city list comes from UserInfo each time it is needed: a city's id is held in its
 * level, its code in its icon name and its name in its label. isToRefreshWeather decides from the
 * stored times whether a fetch is due, and GetWeatherInfo and GetWarningInfo carry it out. The
 * fill path reads back only what is stored, so a city shows no weather until a save has happened.
 * The static helpers turn a weather code or name into icon and background resources.
 */
package com.nd.calendar.module;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.ralrazo.CommData.LocationInfo;
import com.ralrazo.CommData.RawWeatherData;
import com.ralrazo.CommData.SunTimeInfo;
import com.ralrazo.CommData.WarningInfo;
import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.CommData.WindForecast;
import com.nd.calendar.R;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.communication.http.HttpAppFunClient;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.dbrepoist.IDatabaseRef;
import com.nd.calendar.dbrepoist.UserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The user's cities' weather: fetched from the weather server (act 201 for the weather, 202 for
 * the warnings), kept in User.db (table CityWeather, one row a city) and handed out as
 * WeatherInfo2. A row keeps each part of the server's answer as the JSON text its parser reads:
 * now (WeatherInfo), forecast (ItemCatalog), sun (SunTimeInfo), warning (WarningInfo, the first
 * of the warnings list), aqi (AirQualityInfo), wind (WindForecast).
 */
public class WeatherModule
{
	/** Results of GetWeatherInfo and GetWarningInfo. */
	public static final int RESULT_UPDATED = 1;
	/**
	 * Negative codes are failures, except RESULT_NO_DATA, which isSuccess counts as a success.
	 */
	public static final int RESULT_NO_NETWORK = -3;
	public static final int RESULT_FAILED = -1;
	public static final int RESULT_NO_DATA = -5;
	/** Kinds of isToRefreshWeather: no data yet, the interval passed, another day, warnings due. */
	public static final int REFRESH_EMPTY = 1;
	public static final int REFRESH_INTERVAL = 2;
	public static final int REFRESH_DAY = 3;
	public static final int REFRESH_WARNING = 4;
	/**
	 * 30 minutes in milliseconds (1,800,000), the least time between two warning fetches for a
	 * city.
	 */
	private static final long WARNING_INTERVAL = 30 * 60 * 1000L;

	private Context mContext;
	private IDatabaseRef m_dataBaseRef = null;
	private HttpAppFunClient client;

	public WeatherModule(Context context)
	{
		mContext = context;
		client = new HttpAppFunClient(context);
	}

	/** userDb: User.db; the bundled database is not read for weather. */
	public void Init(IDatabaseRef userDb, IDatabaseRef customDb, Context context)
	{
		// Calls UserInfo.getInstance once with User.db when one is given.
		if (userDb != null)
		{
			UserInfo.getInstance(context, userDb);
		}
		m_dataBaseRef = userDb;
	}

	public IDatabaseRef getM_dataBaseRef()
	{
		return m_dataBaseRef;
	}

	public static boolean isSuccess(int result)
	{
		// RESULT_UPDATED (1) and RESULT_NO_DATA (-5) pass, while RESULT_FAILED (-1) and
		// RESULT_NO_NETWORK (-3) don't.
		return result >= 0 || result == RESULT_NO_DATA;
	}

	// ---------------------------------------------------------------- icons

	/** The weather code of a name, for data that carries no code; -1 when unknown. */
	private static int codeOfName(String name)
	{
		if (TextUtils.isEmpty(name))
			return -1;
		String[][] names = {{"晴", "0"}, {"多云", "1"}, {"阴", "2"}, {"雷阵雨", "4"}, {"阵雨", "3"}, {"雨夹雪", "6"},
				{"小雨", "7"}, {"中雨", "8"}, {"大暴雨", "11"}, {"暴雨", "10"}, {"大雨", "9"}, {"阵雪", "13"}, {"小雪", "14"},
				{"中雪", "15"}, {"暴雪", "17"}, {"大雪", "16"}, {"雾", "18"}, {"冻雨", "19"}, {"沙", "20"}, {"霾", "32"}};
		// The first entry whose text starts the name wins, so 多云转晴 maps to 1 and 小雨转中雨 to 7; any
		// other name gives -1.
		for (String[] n : names)
		{
			if (name.startsWith(n[0]))
				return Integer.parseInt(n[1]);
		}
		return -1;
	}

	private static int code(String name, int type)
	{
		// A server type from 0 to 36 is used as it is; outside that range the name decides, e.g.
		// type -1 with 阵雪 gives 13.
		return type >= 0 && type <= 36 ? type : codeOfName(name);
	}

	/** The icon's resource name (wip_07, wip_00_n...), or wip_na. */
	public static String GetFinalWeathResString(String name, int type, boolean night)
	{
		int code = code(name, type);
		// Codes 21 to 31 and codes above 36 have no icon, like negative ones.
		if (code < 0 || (code > 20 && code < 32) || code > 36)
			return "wip_na";
		// Two digits keep the names aligned, so 7 gives wip_07. Only 0, 1 and 13 get a day or
		// night suffix, so 0 at night is wip_00_n.
		String s = String.format("wip_%02d", code);
		if (code == 0 || code == 1 || code == 13)
			s += night ? "_n" : "_d";
		return s;
	}

	private static final int[] ICONS = {R.drawable.wip_00_d, R.drawable.wip_01_d, R.drawable.wip_02, R.drawable.wip_03,
			R.drawable.wip_04, R.drawable.wip_05, R.drawable.wip_06, R.drawable.wip_07, R.drawable.wip_08, R.drawable.wip_09,
			R.drawable.wip_10, R.drawable.wip_11, R.drawable.wip_12, R.drawable.wip_13_d, R.drawable.wip_14, R.drawable.wip_15,
			R.drawable.wip_16, R.drawable.wip_17, R.drawable.wip_18, R.drawable.wip_19, R.drawable.wip_20};
	private static final int[] ICONS_32 = {R.drawable.wip_32, R.drawable.wip_33, R.drawable.wip_34, R.drawable.wip_35, R.drawable.wip_36};
	private static final int[] APP_ICONS = {R.drawable.wip_app_00_d, R.drawable.wip_app_01_d, R.drawable.wip_app_02,
			R.drawable.wip_app_03, R.drawable.wip_app_04, R.drawable.wip_app_05, R.drawable.wip_app_06, R.drawable.wip_app_07,
			R.drawable.wip_app_08, R.drawable.wip_app_09, R.drawable.wip_app_10, R.drawable.wip_app_11, R.drawable.wip_app_12,
			R.drawable.wip_app_13, R.drawable.wip_app_14, R.drawable.wip_app_15, R.drawable.wip_app_16, R.drawable.wip_app_17,
			R.drawable.wip_app_18, R.drawable.wip_app_19, R.drawable.wip_app_20};
	private static final int[] APP_ICONS_32 = {R.drawable.wip_app_32, R.drawable.wip_app_33, R.drawable.wip_app_34,
			R.drawable.wip_app_35, R.drawable.wip_app_36};

	/** The weather icon of the app's pages. */
	public static int GetFinalWeathResId(String name, int type, boolean night)
	{
		int code = code(name, type);
		// Codes 32 to 36 index the second table from 0, e.g. 34 gives ICONS_32[2]. Codes 0 to 20
		// index ICONS directly, so ICONS must keep all 21 entries in code order.
		if (code >= 32 && code <= 36)
			return ICONS_32[code - 32];
		if (code < 0 || code > 20)
			return R.drawable.wip_na;
		// Only codes 0, 1 and 13 have their own night icon; other codes use the same icon day and
		// night.
		if (night && code == 0)
			return R.drawable.wip_00_n;
		if (night && code == 1)
			return R.drawable.wip_01_n;
		if (night && code == 13)
			return R.drawable.wip_13_n;
		return ICONS[code];
	}

	/** The weather icon of the widgets and the notification. */
	public static int GetWidgetFinalWeathResId(String name, int type, boolean night)
	{
		int code = code(name, type);
		if (code >= 32 && code <= 36)
			return APP_ICONS_32[code - 32];
		if (code < 0 || code > 20)
			return R.drawable.wip_unkown;
		// The widget set has night icons for 0, 1 and 3 instead, and falls back to wip_unkown
		// rather than wip_na.
		if (night && code == 0)
			return R.drawable.wip_app_00_n;
		if (night && code == 1)
			return R.drawable.wip_app_01_n;
		if (night && code == 3)
			return R.drawable.wip_app_03_n;
		return APP_ICONS[code];
	}

	/** The main screen's background for the weather. */
	public static int GetWeathBkResId(String name, int type, boolean night)
	{
		int code = code(name, type);
		switch (code)
		{
		case 0:
			return night ? R.drawable.wip_bk_sunny_n : R.drawable.wip_bk_sunny;
		case 1:
			return night ? R.drawable.wip_bk_coludy_n : R.drawable.wip_bk_coludy;
		case 2:
			return R.drawable.wip_bk_overcast;
		case 3:
		case 7:
			return R.drawable.wip_bk_rain;
		case 4:
		case 5:
			return R.drawable.wip_bk_thunderstorm;
		case 6:
			return R.drawable.wip_bk_snow_rain;
		case 8:
			return R.drawable.wip_bk_moderate_rain;
		case 9:
		case 10:
		case 11:
		case 12:
			return R.drawable.wip_bk_heavy_rain;
		case 13:
		case 14:
			return night ? R.drawable.wip_bk_light_snow_n : R.drawable.wip_bk_light_snow;
		case 15:
			return night ? R.drawable.wip_bk_snow_n : R.drawable.wip_bk_snow;
		case 16:
		case 17:
			return night ? R.drawable.wip_bk_storm_snow_n : R.drawable.wip_bk_storm_snow;
		case 18:
		case 32:
			return R.drawable.wip_bk_fog;
		case 19:
			return R.drawable.wip_bk_icy;
		case 20:
			return R.drawable.wip_bk_dust;
		default:
			return R.drawable.wip_bk_na;
		}
	}

	private static int minuteOfDay(Date d)
	{
		// Gives minutes since midnight in the device's time zone and ignores the date, so sun
		// times from another day still compare by clock time.
		return d.getHours() * 60 + d.getMinutes();
	}

	/** Whether it is now before sunrise or after sunset; false without sun times. */
	public static boolean isNightTime(SunTimeInfo sun)
	{
		if (sun == null || sun.getSunrise() == null || sun.getSunset() == null)
			return false;
		int now = minuteOfDay(new Date());
		// E.g. sunrise 06:10 is 370 and sunset 18:40 is 1120; at 19:00 (1140) it is night, and at
		// exactly 18:40 it already is.
		return now < minuteOfDay(sun.getSunrise()) || now >= minuteOfDay(sun.getSunset());
	}

	/** Whether the day is over: it is after sunset, so only the night is left to show. */
	public static boolean isOnlyNightTime(SunTimeInfo sun)
	{
		if (sun == null || sun.getSunset() == null)
			return false;
		// Unlike isNightTime, the hours before sunrise don't count.
		return minuteOfDay(new Date()) >= minuteOfDay(sun.getSunset());
	}

	// ---------------------------------------------------------------- cities

	private List<LocationInfo> cities(Context context)
	{
		// Read fresh from UserInfo on each call, so every lookup below sees the current list;
		// without a database the list is empty.
		ArrayList<LocationInfo> list = new ArrayList<LocationInfo>();
		if (m_dataBaseRef != null)
			UserInfo.getInstance(context, m_dataBaseRef).GetCityList(context, list);
		return list;
	}

	private LocationInfo city(Context context, int cityId)
	{
		for (LocationInfo info : cities(context))
		{
			// A city's id is kept in its level.
			if (info.getLevel() == cityId)
				return info;
		}
		return null;
	}

	public int getCityCount(Context context)
	{
		return cities(context).size();
	}

	/** The first city's id, or -1 without cities. */
	public int getFirstCityID(Context context)
	{
		List<LocationInfo> list = cities(context);
		return list.isEmpty() ? -1 : list.get(0).getLevel();
	}

	/** The id of the city after cityId, the first after the last; -1 without cities. */
	public int getNextCityID(Context context, int cityId)
	{
		List<LocationInfo> list = cities(context);
		for (int i = 0; i < list.size(); i++)
		{
			if (list.get(i).getLevel() == cityId)
				return list.get((i + 1) % list.size()).getLevel();
		}
		return list.isEmpty() ? -1 : list.get(0).getLevel();
	}

	public String getCityCodeByID(Context context, int cityId)
	{
		LocationInfo info = city(context, cityId);
		// A city's code is kept in its icon name.
		return info == null ? null : info.getIconName();
	}

	public String getCityNameByID(Context context, int cityId)
	{
		LocationInfo info = city(context, cityId);
		return info == null ? null : info.getLabel();
	}

	// ---------------------------------------------------------------- stored weather

	private static final String[] PARTS = {"now", "forecast", "sun", "warning", "aqi", "wind"};

	/** The stored row: sNow, sForecast, sSun, sWarning, sAqi, sWind, sUpdateTime, lWeatherTime, lWarningTime. */
	private String[] loadRow(int cityId)
	{
		if (m_dataBaseRef == null)
			return null;
		// The column order here fixes the row's indices: 0 to 5 hold the parts, 6 the update time,
		// and 7 and 8 the weather and warning fetch times in milliseconds, read back as text.
		Cursor c = m_dataBaseRef.RawQuery("select sNow, sForecast, sSun, sWarning, sAqi, sWind, sUpdateTime, lWeatherTime, lWarningTime "
				+ "from CityWeather where nCityId=?", new String[]{String.valueOf(cityId)});
		if (c == null)
			return null;
		try
		{
			// No row for the city gives null, which callers read as no stored weather.
			if (!c.moveToFirst())
				return null;
			String[] row = new String[9];
			for (int i = 0; i < row.length; i++)
				row[i] = c.getString(i);
			return row;
		}
		finally
		{
			c.close();
		}
	}

	/** Fills the city's WeatherInfo2 from its stored row; false for an unknown city. */
	private boolean fill(Context context, LocationInfo city, WeatherInfo2 out)
	{
		RawWeatherData raw = new RawWeatherData();
		// the BaseInfo slots WeatherInfo2.update reads: id, region, name, code, type
		raw.setLevel(city.getLevel());
		raw.setSummary(city.getSummary());
		raw.setLabel(city.getLabel());
		raw.setIconName(city.getIconName());
		raw.setEndHour(city.getEndHour());
		raw.setStartHour(city.getStartHour());
		String[] row = loadRow(city.getLevel());
		if (row != null)
		{
			raw.setUpdateTime(row[0]);
			raw.setCityName(row[1]);
			raw.setWeatherText(row[2]);
			raw.setWindDirection(row[3]);
			raw.setWindPower(row[4]);
			raw.setVisibility(row[6]);
		}
		// out is updated even without a row, so it always gets the city's own id, name and code;
		// the result tells whether weather came with them.
		out.update(raw);
		return row != null;
	}

	/** Fills out with the city's stored weather; false when none is stored. */
	public boolean getCityWeatherById(Context context, int cityId, WeatherInfo2 out)
	{
		LocationInfo info = city(context, cityId);
		// An id that is not in the city list gives false before the database is read.
		return info != null && fill(context, info, out);
	}

	public boolean getCityWeatherWidget(Context context, int cityId, WeatherInfo2 out)
	{
		// A widget with no city of its own (-1, 0, or a removed one) shows the first city.
		return getCityWeatherById(context, cityId, out)
				|| getCityWeatherById(context, getFirstCityID(context), out);
	}

	/** All the user's cities with their stored weather, in their order. */
	public void getCityWeatherList(Context context, List list)
	{
		list.clear();
		for (LocationInfo info : cities(context))
		{
			WeatherInfo2 weather = new WeatherInfo2();
			// A city without a stored row still gets an entry with only its names and code, so
			// list matches the city list one to one.
			fill(context, info, weather);
			list.add(weather);
		}
	}

	/** The cities for the city manager: names, codes and current weather, without forecast. */
	public void getCityWeatherManagerList(Context context, List list)
	{
		list.clear();
		for (LocationInfo info : cities(context))
		{
			WeatherInfo2 weather = new WeatherInfo2(4);
			fill(context, info, weather);
			list.add(weather);
		}
	}

	/** True when the stored update time is not tag, so what the caller shows is older. */
	public boolean isNeedReadCache(Context context, int cityId, String tag, int kind)
	{
		String[] row = loadRow(cityId);
		// A missing row or missing update time gives false. Any stored time that differs from tag,
		// including when tag is null, gives true.
		return row != null && row[6] != null && !row[6].equals(tag);
	}

	/** Whether the city's weather (kinds 1 to 3) or its warnings (kind 4) should be fetched again. */
	public boolean isToRefreshWeather(Context context, int cityId, Date now, int kind)
	{
		String[] row = loadRow(cityId);
		if (row == null)
			return kind != REFRESH_WARNING;
		// A missing or unreadable time parses to 0, so the interval check then finds the data due.
		long weatherTime = parseLong(row[7]);
		switch (kind)
		{
		case REFRESH_EMPTY:
			// Due when the row has no now part.
			return TextUtils.isEmpty(row[0]);
		case REFRESH_INTERVAL:
			return now.getTime() - weatherTime >= refreshInterval(context);
		case REFRESH_DAY:
		{
			Calendar a = Calendar.getInstance();
			a.setTimeInMillis(weatherTime);
			Calendar b = Calendar.getInstance();
			b.setTime(now);
			// Compares calendar days in the device's time zone: a fetch at 23:50 is stale at
			// 00:05, while one at 00:05 stays fresh until midnight.
			return a.get(Calendar.YEAR) != b.get(Calendar.YEAR) || a.get(Calendar.DAY_OF_YEAR) != b.get(Calendar.DAY_OF_YEAR);
		}
		case REFRESH_WARNING:
			// Measured from lWarningTime; e.g. a fetch 20 minutes ago gives false and one 31
			// minutes ago gives true.
			return now.getTime() - parseLong(row[8]) >= WARNING_INTERVAL;
		default:
			return false;
		}
	}

	/** The user's update interval (setting weatherTimeUpdate, hours, 1 by default). */
	private long refreshInterval(Context context)
	{
		float hours = ConfigHelper.getInstance(context).loadFloatKey("weatherTimeUpdate", 1.0f);
		// Never below a quarter hour: 0.1 is raised to 0.25 h, which is 900,000 ms; the default of
		// 1 h is 3,600,000 ms.
		return (long) (Math.max(hours, 0.25f) * 3600 * 1000);
	}

	private static long parseLong(String s)
	{
		try
		{
			// A null or non-numeric string throws NumberFormatException, which is caught and gives
			// 0.
			return Long.parseLong(s);
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	private static String part(JSONObject json, String key)
	{
		Object v = json.opt(key);
		// A JSON null stays SQL NULL instead of becoming the text null; objects and arrays are
		// kept as their JSON text.
		return v == null || v == JSONObject.NULL ? null : v.toString();
	}

	/**
	 * Fetches the city's weather, stores it and fills out. Returns RESULT_UPDATED, RESULT_NO_NETWORK,
	 * RESULT_FAILED, or RESULT_NO_DATA when the server holds nothing for the code.
	 */
	public int GetWeatherInfo(Context context, String cityCode, int cityId, boolean save, WeatherInfo2 out)
	{
		// Checked before any request, so an offline device gets RESULT_NO_NETWORK rather than
		// RESULT_FAILED.
		if (!HttpToolKit.isNetworkAvailable(context))
			return RESULT_NO_NETWORK;
		StringBuffer sb = new StringBuffer();
		int status = client.GetWeatherInfo(cityCode, sb);
		// NO_RESOURCES is kept apart from other failures so callers, through isSuccess, can treat
		// an unknown code as a success without data.
		if (status == HttpToolKit.NO_RESOURCES)
			return RESULT_NO_DATA;
		if (status != HttpToolKit.SERVER_SUCCESS)
			return RESULT_FAILED;
		try
		{
			JSONObject json = new JSONObject(sb.toString());
			if (save && m_dataBaseRef != null)
			{
				// Both fetch times get the same moment, so a weather fetch also restarts the
				// warning interval.
				long now = System.currentTimeMillis();
				String[] values = new String[PARTS.length];
				for (int i = 0; i < PARTS.length; i++)
					values[i] = part(json, PARTS[i]);
				// One statement writes the whole row: sWarnings holds the full list, and
				// sUpdateTime holds the server's updateTime, or an empty string when that is
				// absent.
				m_dataBaseRef.RunSql("replace into CityWeather (nCityId, sCityCode, sNow, sForecast, sSun, sWarning, sAqi, sWind, "
						+ "sWarnings, sUpdateTime, lWeatherTime, lWarningTime) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
						new Object[]{cityId, cityCode, values[0], values[1], values[2], values[3], values[4], values[5],
								part(json, "warnings"), json.optString("updateTime"), now, now});
			}
			LocationInfo info = city(context, cityId);
			// fill reads the stored row, so with save false or without a database out gets
			// whatever was stored before, not this answer.
			if (info != null && out != null)
				fill(context, info, out);
			return RESULT_UPDATED;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return RESULT_FAILED;
		}
	}

	/**
	 * Fetches the city's warnings (a JSON array) and stores the first with its weather. out (may be
	 * null) gets the array's JSON. RESULT_NO_DATA when the city has no stored weather to keep them with.
	 */
	public int GetWarningInfo(Context context, int cityId, String cityCode, StringBuffer out, boolean save)
	{
		if (!HttpToolKit.isNetworkAvailable(context))
			return RESULT_NO_NETWORK;
		StringBuffer sb = new StringBuffer();
		if (client.GetWarningInfo(cityCode, sb) != HttpToolKit.SERVER_SUCCESS)
			return RESULT_FAILED;
		// out gets the raw answer before any check, so it is filled even when the call then
		// returns RESULT_NO_DATA or RESULT_FAILED.
		if (out != null)
			out.append(sb);
		// A stored row means the database is set, which the update below relies on; warnings for a
		// city without a row are not kept.
		if (!save || loadRow(cityId) == null)
			return RESULT_NO_DATA;
		// the city's page shows the first (most recent) warning
		String first = null;
		try
		{
			org.json.JSONArray list = new org.json.JSONArray(sb.toString());
			// An empty array stores null as the first warning, which clears the one shown before.
			first = list.length() > 0 ? list.getJSONObject(0).toString() : null;
		}
		catch (Exception e)
		{
			return RESULT_FAILED;
		}
		m_dataBaseRef.RunSql("update CityWeather set sWarning=?, sWarnings=?, lWarningTime=? where nCityId=?",
				new Object[]{first, sb.toString(), System.currentTimeMillis(), cityId});
		return RESULT_UPDATED;
	}

	/** The city's stored warnings (all of them) into list; false when none are stored. */
	public boolean GetWarningInfoFromLocal(Context context, int cityId, ArrayList<WarningInfo> list)
	{
		list.clear();
		if (m_dataBaseRef == null)
			return false;
		Cursor c = m_dataBaseRef.RawQuery("select sWarnings from CityWeather where nCityId=?", new String[]{String.valueOf(cityId)});
		if (c == null)
			return false;
		try
		{
			// No row or an empty sWarnings gives false without any parsing.
			if (!c.moveToFirst() || TextUtils.isEmpty(c.getString(0)))
				return false;
			JSONArray array = new JSONArray(c.getString(0));
			for (int i = 0; i < array.length(); i++)
			{
				WarningInfo info = new WarningInfo();
				// Entries WarningInfo can't parse are skipped; a JSON error stops the loop but
				// keeps what was already added.
				if (info.parse(array.getJSONObject(i).toString()))
				{
					info.setCityId(cityId);
					list.add(info);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			c.close();
		}
		// True whenever at least one warning was read, even after an error.
		return list.size() > 0;
	}

	/** Loads the city's stored wind forecast into forecast; false when none is stored. */
	public boolean getWindInfoFormLocal(Context context, int cityId, WindForecast forecast, String gmt)
	{
		String[] row = loadRow(cityId);
		if (row == null || TextUtils.isEmpty(row[5]))
			return false;
		LocationInfo info = city(context, cityId);
		// The stored wind part is loaded with the city's name, or with null when the id is no
		// longer in the city list.
		return forecast.load(row[5], info == null ? null : info.getLabel());
	}

	/** Fetches the wind forecast of the city whose code is the forecast's summary; 1 when loaded, 0 if not. */
	public int getWindInfo(Activity activity, WindForecast forecast, boolean save, String gmt)
	{
		StringBuffer sb = new StringBuffer();
		// The wind comes from the full weather answer for the code held in the forecast's summary;
		// nothing is written to the database here.
		if (client.GetWeatherInfo(forecast.getSummary(), sb) != HttpToolKit.SERVER_SUCCESS)
			return 0;
		try
		{
			JSONObject json = new JSONObject(sb.toString());
			String wind = part(json, "wind");
			return wind != null && forecast.load(wind, json.optString("city")) ? 1 : 0;
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	/** Downloads the life-index comments into the app's files; true when saved. */
	public boolean downLoadIndexCommentInfos()
	{
		StringBuffer sb = new StringBuffer();
		if (client.GetIndexComments(0, sb) != HttpToolKit.SERVER_SUCCESS)
			return false;
		try
		{
			// Each download overwrites index_comment.json in the app's internal files directory,
			// written as UTF-8.
			FileOutputStream fos = new FileOutputStream(new File(mContext.getFilesDir(), "index_comment.json"));
			fos.write(sb.toString().getBytes("UTF-8"));
			fos.close();
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
}
