/*
 * Exposes calendar computations as native methods on one object: constructing it loads the named
 * shared library through NativeLibrary, and each call passes years, months, strings or DateInfo
 * values to that library and returns its DateInfo, LunarInfo, FestivalInfo, strings, counts or
 * lists.
 */
package com.ralrazo.Jni;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.FestivalInfo;
import com.ralrazo.CommData.LunarInfo;

import java.util.ArrayList;

public class CalendarJni extends NativeLibrary {

	/**
	 * Check isLoaded before calling any native method here, because a failed load leaves them
	 * unbound and a call would throw UnsatisfiedLinkError.
	 */
	public CalendarJni(String libName) {
		super(libName);
	}

	public native int MonthDays(int year, int month);

	public native DateInfo GetGlDate(DateInfo date);

	public native DateInfo Lunar(DateInfo date);

	public native LunarInfo GetLunarInfo(DateInfo date);

	public native LunarInfo GetLunarInfoByYanLi(DateInfo date);

	public native LunarInfo GetLunarInfoByYanLiEx(DateInfo date);

	public native int GetLeapMonth(int year);

	public native int GetLeapDays(int lunarYear);

	public native String GetLlGZMonth(DateInfo date);

	public native String GetLlGZDay(DateInfo date);

	public native String GetLlGZHour(String dayGZ, String timeIndex);

	public native String GetBefOrAferJieQi(DateInfo date);

	public native DateInfo FestivalOfDateForType(int type, String key,
			DateInfo date, int loopCount);

	public native ArrayList GetTimeJX(DateInfo date);

	public native int GetYearByGanZhi(int refYear, String GZ);

	public native int GetNWeekInYear(boolean calendar, DateInfo date);

	public native FestivalInfo GetFestivalInfo(DateInfo date, boolean isItem);

}
