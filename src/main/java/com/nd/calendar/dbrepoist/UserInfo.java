/*
 * Keeps the user's cities and holiday days in User.db and hands out the sub-stores for the other
 * tables, all bound to one IDatabaseRef. getInstance must run first, and its constructor gives
 * that same database to each sub-store. The city methods map UserCity rows to and from
 * LocationInfo through readCity and CITY_COLUMNS, with nSort fixing the display order. Holiday
 * rows are keyed by their yyyy-MM-dd string, so range and year queries work by plain string
 * comparison.
 */
package com.nd.calendar.dbrepoist;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralrazo.CommData.LocationInfo;
import com.ralrazo.CommData.VersionedPath;

import java.util.ArrayList;
import java.util.List;

/**
 * The user database's store, shared by the modules. getInstance creates each table that User.db
 * does not hold yet. A city is kept in a LocationInfo the way WeatherInfo2.toLocationInfo packs it:
 * level = id, label = name, icon name = city code, summary = region, end hour = type
 * (LOCATED_TYPE for the city found by location).
 */
public class UserInfo implements IUserInfo
{
	public static final int LOCATED_TYPE = 2;
	public static final String LOCATING_CODE = "000000000";
	/**
	 * The shared store; it is replaced whenever getInstance is given a different database
	 * reference.
	 */
	private static UserInfo instance = null;

	private IDatabaseRef m_dataBaseRef;
	/**
	 * Each sub-store is built with the object and bound to the database in the constructor, and
	 * none is reassigned, so the getters never return null.
	 */
	private UserInfo_AD softAd = new UserInfo_AD();
	private User_AlarmInfo alarm = new User_AlarmInfo();
	private UserInfo_ADClose adClose = new UserInfo_ADClose();
	private UserInfo_Loading loading = new UserInfo_Loading();
	private UserInfo_CommonAD commonAd = new UserInfo_CommonAD();
	private UserInfo_Family family = new UserInfo_Family();
	private UserInfo_FamilyCity familyCity = new UserInfo_FamilyCity();
	private UserInfo_TipMessage tipMessage = new UserInfo_TipMessage();

	private UserInfo(IDatabaseRef dbRef)
	{
		m_dataBaseRef = dbRef;
		softAd.Init(dbRef);
		alarm.InitDb(dbRef);
		adClose.Init(dbRef);
		loading.Init(dbRef);
		commonAd.Init(dbRef);
		family.Init(dbRef);
		familyCity.Init(dbRef);
		tipMessage.Init(dbRef);
	}

	/** One store per database; a null database gives a store whose calls fail. */
	public static synchronized UserInfo getInstance(Context context, IDatabaseRef dbRef)
	{
		// Compared by reference: passing a different IDatabaseRef builds a new store and drops the
		// previous one.
		if (instance == null || instance.m_dataBaseRef != dbRef)
		{
			// With a null database no table is created and every sub-store is bound to null.
			if (dbRef != null)
			{
				createTables(dbRef);
			}
			instance = new UserInfo(dbRef);
		}
		return instance;
	}

	/**
	 * Every table is guarded by TableExist, so running this on an existing database leaves its
	 * rows as they are.
	 */
	private static void createTables(IDatabaseRef db)
	{
		if (!db.TableExist("UserCity"))
		{
			db.RunSql("CREATE TABLE [UserCity] ([Id] integer PRIMARY KEY AUTOINCREMENT, [sCityName] nvarchar, "
					+ "[sCityCode] varchar(20), [sRegion] nvarchar, [nType] integer DEFAULT 0, [nSort] integer DEFAULT 0)");
		}
		if (!db.TableExist("CityWeather"))
		{
			db.RunSql("CREATE TABLE [CityWeather] ([nCityId] integer PRIMARY KEY, [sCityCode] varchar(20), "
					+ "[sNow] nvarchar, [sForecast] nvarchar, [sSun] nvarchar, [sWarning] nvarchar, [sAqi] nvarchar, [sWind] nvarchar, [sWarnings] nvarchar, "
					+ "[sUpdateTime] varchar(20), [lWeatherTime] long DEFAULT 0, [lWarningTime] long DEFAULT 0)");
		}
		if (!db.TableExist("HolidayInfo"))
		{
			db.RunSql("CREATE TABLE [HolidayInfo] ([dDate] varchar(10) PRIMARY KEY, [sHoliday] nvarchar, [iRest] integer DEFAULT 0)");
		}
		if (!db.TableExist("AlarmInfo"))
		{
			db.RunSql("CREATE TABLE [AlarmInfo] ([IdAlarmInfo] integer PRIMARY KEY AUTOINCREMENT, [hour_time] nvarchar, "
					+ "[min_time] nvarchar, [is_vibrate] nvarchar, [is_fivemodel] nvarchar, [now_date] nvarchar, "
					+ "[week] nvarchar, [is_working] nvarchar)");
		}
		if (!db.TableExist("DbVersion"))
		{
			// The version row is inserted only when the table is made, so DbVersion holds a single
			// row starting at 1.
			db.RunSql("CREATE TABLE [DbVersion] ([iSoftInfoVersion] integer DEFAULT 1)");
			db.RunSql("insert into DbVersion ([iSoftInfoVersion]) values (1)");
		}
		if (!db.TableExist("SoftInfoAd"))
		{
			UserInfo_AD.CreateSoftInfo(db);
		}
		if (!db.TableExist("ECommerce"))
		{
			UserInfo_AD.CreateECommerceTable(db);
		}
		if (!db.TableExist("TipsAd"))
		{
			UserInfo_AD.createTipsAdTable(db);
		}
		if (!db.TableExist("TipsGroup"))
		{
			UserInfo_AD.createTipsGroupTable(db);
		}
		if (!db.TableExist("AdCloseStatus"))
		{
			UserInfo_ADClose.CreateAdCloseInfo(db);
		}
		if (!db.TableExist("CommonAdInfo"))
		{
			UserInfo_CommonAD.CreateCommonAdInfo(db);
		}
		if (!db.TableExist("LoadingInfo"))
		{
			UserInfo_Loading.CreateLoadingInfo(db);
		}
		// These three tables need the raw SQLiteDatabase; when getWritableDatabase returns
		// anything else, they are not created here.
		Object sqlite = db.getWritableDatabase();
		if (sqlite instanceof SQLiteDatabase)
		{
			UserInfo_Family.createTable((SQLiteDatabase) sqlite, true);
			UserInfo_FamilyCity.createTable((SQLiteDatabase) sqlite, true);
			UserInfo_TipMessage.createTable((SQLiteDatabase) sqlite, true);
		}
		// Called on every store creation, without a TableExist check at this level.
		FortuneDatabase.createTable(db);
	}

	@Override
	public IDatabaseRef getM_dataBaseRef()
	{
		return m_dataBaseRef;
	}

	@Override
	public IUserInfo_AD GetSoftADIf()
	{
		return softAd;
	}

	@Override
	public IUser_AlarmInfo GetUserAlarmIf()
	{
		return alarm;
	}

	/** No store keeps suggestions in this version. */
	@Override
	public IUser_SuggestInfo GetUserSuggestIf()
	{
		return null;
	}

	@Override
	public IUserInfo_ADClose GetAdCloseIf()
	{
		return adClose;
	}

	@Override
	public IUserInfo_Loading GetLoadingIf()
	{
		return loading;
	}

	@Override
	public IUserInfo_CommonAD GetCommonAdIf()
	{
		return commonAd;
	}

	@Override
	public IUser_Family GetUser_FamilyIf()
	{
		return family;
	}

	@Override
	public IUser_FamilyCity GetUser_FamilyCityIf()
	{
		return familyCity;
	}

	@Override
	public IUser_TipMessage GetUserTipMessageIf()
	{
		return tipMessage;
	}

	/**
	 * Column positions must match CITY_COLUMNS: 0 Id, 1 name, 2 code, 3 region, 4 type.
	 */
	private static LocationInfo readCity(Cursor c)
	{
		LocationInfo info = new LocationInfo();
		info.setLevel(c.getInt(0));
		info.setLabel(c.getString(1));
		info.setIconName(c.getString(2));
		info.setSummary(c.getString(3));
		info.setEndHour(c.getInt(4));
		return info;
	}

	private static final String CITY_COLUMNS = "select Id, sCityName, sCityCode, sRegion, nType from UserCity ";

	@Override
	public synchronized int InsertCityInfo(Context context, LocationInfo info, boolean bClear)
	{
		if (info == null)
			return -1;
		// Clearing also drops every cached weather row, so no weather outlives its city.
		if (bClear)
		{
			m_dataBaseRef.RunSql("delete from UserCity");
			m_dataBaseRef.RunSql("delete from CityWeather");
		}
		// nSort is one more than the largest so far, which puts the new city last: with sorts 1
		// and 2 it gets 3, and in an empty table ifnull gives 0 + 1 = 1.
		boolean ok = m_dataBaseRef.RunSql("insert into UserCity (sCityName, sCityCode, sRegion, nType, nSort) "
				+ "values (?, ?, ?, ?, (select ifnull(max(nSort), 0) + 1 from UserCity))",
				new Object[]{info.getLabel(), info.getIconName(), info.getSummary(), info.getEndHour()});
		if (!ok)
			return -1;
		// With AUTOINCREMENT the newest row has the largest Id. The method is synchronized, so
		// another insert through this store cannot land between the two statements. The id is also
		// written back into info's level.
		Cursor c = m_dataBaseRef.RawQuery("select max(Id) from UserCity", null);
		try
		{
			if (c != null && c.moveToFirst())
			{
				info.setLevel(c.getInt(0));
				return c.getInt(0);
			}
		}
		finally
		{
			if (c != null)
				c.close();
		}
		return -1;
	}

	@Override
	public int GetCityList(Context context, List list)
	{
		// The list is cleared first, so on a null cursor the caller gets it empty and 0.
		list.clear();
		// Ties in nSort fall back to insertion order by Id.
		Cursor c = m_dataBaseRef.RawQuery(CITY_COLUMNS + "order by nSort, Id", null);
		if (c == null)
			return 0;
		try
		{
			while (c.moveToNext())
			{
				list.add(readCity(c));
			}
		}
		finally
		{
			c.close();
		}
		return list.size();
	}

	@Override
	public boolean DeleteCityInfo(Context context, LocationInfo info)
	{
		if (info == null)
			return false;
		String[] id = new String[]{String.valueOf(info.getLevel())};
		// Weather goes first; && stops there if that delete fails, which leaves the city row in
		// place.
		return m_dataBaseRef.RunSql("delete from CityWeather where nCityId=?", id)
				&& m_dataBaseRef.RunSql("delete from UserCity where Id=?", id);
	}

	@Override
	public LocationInfo getLocationCity(Context context, int cityId)
	{
		// A negative id takes the first located city in display order; otherwise the row must have
		// both that Id and the located type.
		Cursor c = cityId < 0
				? m_dataBaseRef.RawQuery(CITY_COLUMNS + "where nType=? order by nSort", new String[]{String.valueOf(LOCATED_TYPE)})
				: m_dataBaseRef.RawQuery(CITY_COLUMNS + "where nType=? and Id=?", new String[]{String.valueOf(LOCATED_TYPE), String.valueOf(cityId)});
		if (c == null)
			return null;
		try
		{
			return c.moveToFirst() ? readCity(c) : null;
		}
		finally
		{
			c.close();
		}
	}

	@Override
	public boolean setLocationCity(Context context, LocationInfo info, boolean saveToPandaHome)
	{
		if (info == null)
			return false;
		// A null summary keeps the stored region through ifnull, and the where clause limits the
		// update to a located-type row with the given id.
		boolean ok = m_dataBaseRef.RunSql("update UserCity set sCityName=?, sCityCode=?, sRegion=ifnull(?, sRegion) where Id=? and nType=?",
				new Object[]{info.getLabel(), info.getIconName(), info.getSummary(), info.getLevel(), LOCATED_TYPE});
		if (ok && saveToPandaHome)
		{
			writeCityDataToPandaHome(context);
		}
		return ok;
	}

	/** The launcher reads the cities through its own provider; nothing is kept for it here. */
	@Override
	public boolean writeCityDataToPandaHome(Context context)
	{
		return false;
	}

	@Override
	public boolean setHolidayInfo(VersionedPath holiday)
	{
		// replace into on the dDate primary key keeps one row per date, so setting a date again
		// overwrites its name and iRest.
		return m_dataBaseRef.RunSql("replace into HolidayInfo (dDate, sHoliday, iRest) values (?, ?, ?)",
				new Object[]{holiday.getPath(), holiday.getLabel(), holiday.getKind()});
	}

	@Override
	public boolean deleteYearHolidays(int year)
	{
		return m_dataBaseRef.RunSql("delete from HolidayInfo where dDate like ?", new Object[]{year + "-%"});
	}

	@Override
	public int getYearHolidayCnt(int year)
	{
		// year + "-%" matches every key that begins with that year, since keys are yyyy-MM-dd.
		Cursor c = m_dataBaseRef.RawQuery("select count(*) from HolidayInfo where dDate like ?", new String[]{year + "-%"});
		if (c == null)
			return 0;
		try
		{
			return c.moveToFirst() ? c.getInt(0) : 0;
		}
		finally
		{
			c.close();
		}
	}

	@Override
	public boolean getHolidayInfoList(String begin, String end, ArrayList list)
	{
		// between is inclusive at both ends, and with zero-padded yyyy-MM-dd keys, string order
		// equals date order.
		Cursor c = m_dataBaseRef.RawQuery("select dDate, sHoliday, iRest from HolidayInfo where dDate between ? and ? order by dDate",
				new String[]{begin, end});
		if (c == null)
			return false;
		try
		{
			// Rows are appended without clearing the list, so the result is true whenever the list
			// ends up non-empty.
			while (c.moveToNext())
			{
				list.add(new VersionedPath(c.getString(0), c.getString(1), c.getInt(2)));
			}
		}
		finally
		{
			c.close();
		}
		return list.size() > 0;
	}

	/** The same rows as getHolidayInfoList, for callers that key them by date. */
	@Override
	public boolean getMapHolidayInfoList(String begin, String end, ArrayList list)
	{
		return getHolidayInfoList(begin, end, list);
	}
}
