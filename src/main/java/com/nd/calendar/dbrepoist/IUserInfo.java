/*
 * Callers reach every table through one object: the Get...If methods hand out the sub-store for a
 * table, while cities and holidays are read and written by this interface's own methods. Cities
 * travel as LocationInfo and holidays as VersionedPath, in both directions.
 */
package com.nd.calendar.dbrepoist;

import android.content.Context;

import com.ralrazo.CommData.LocationInfo;
import com.ralrazo.CommData.VersionedPath;

import java.util.ArrayList;
import java.util.List;

/**
 * The user database (User.db): the user's cities, holidays, and the table stores of ads, alarms,
 * loading images, family and tips.
 */
public interface IUserInfo
{
	IDatabaseRef getM_dataBaseRef();

	IUserInfo_AD GetSoftADIf();
	IUser_AlarmInfo GetUserAlarmIf();
	IUser_SuggestInfo GetUserSuggestIf();
	IUserInfo_ADClose GetAdCloseIf();
	IUserInfo_Loading GetLoadingIf();
	IUserInfo_CommonAD GetCommonAdIf();
	IUser_Family GetUser_FamilyIf();
	IUser_FamilyCity GetUser_FamilyCityIf();
	IUser_TipMessage GetUserTipMessageIf();

	/** Adds the city (bClear: after removing all others); returns its new id, or -1. */
	int InsertCityInfo(Context context, LocationInfo locationInfo, boolean bClear);
	/** Fills list with the user's cities (LocationInfo) in their order; returns the count. */
	int GetCityList(Context context, List list);
	/**
	 * Removes the city whose id is held in the LocationInfo's level, together with its cached
	 * weather; false for a null city.
	 */
	boolean DeleteCityInfo(Context context, LocationInfo locationInfo);
	/** The located city with id cityId, or any located city for a negative id; null if none. */
	LocationInfo getLocationCity(Context context, int cityId);
	/** Saves the located city's code and name; true when the row was written. */
	boolean setLocationCity(Context context, LocationInfo locationInfo, boolean saveToPandaHome);
	boolean writeCityDataToPandaHome(Context context);

	/** Holidays and adjusted working days, keyed by date (yyyy-MM-dd). */
	boolean setHolidayInfo(VersionedPath holiday);
	/**
	 * The year is matched against the start of the date key, so every date of that year is
	 * removed.
	 */
	boolean deleteYearHolidays(int year);
	int getYearHolidayCnt(int year);
	boolean getHolidayInfoList(String begin, String end, ArrayList list);
	boolean getMapHolidayInfoList(String begin, String end, ArrayList list);
}
