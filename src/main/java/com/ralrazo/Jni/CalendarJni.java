package com.ralrazo.Jni;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.FestivalInfo;
import com.ralrazo.CommData.LunarInfo;

import java.util.ArrayList;

/**
 * Thin binding to a native calendar library loaded by name through the base constructor. Every
 * method here throws UnsatisfiedLinkError if the library failed to load, so callers should check
 * isLoaded first.
 */
public class CalendarJni extends NativeLibrary {

	public CalendarJni(String libName) {
		super(libName);
	}

	public native int MonthDays(int year, int month);

	public native DateInfo GetGlDate(DateInfo dateinfo);

	public native DateInfo Lunar(DateInfo dateinfo);

	public native LunarInfo GetLunarInfo(DateInfo dateinfo);

	public native LunarInfo GetLunarInfoByYanLi(DateInfo dateinfo);

	public native LunarInfo GetLunarInfoByYanLiEx(DateInfo dateinfo);

	public native int GetLeapMonth(int year);

	public native int GetLeapDays(int lunarYear);

	public native String GetLlGZMonth(DateInfo dateinfo);

	public native String GetLlGZDay(DateInfo dateinfo);

	public native String GetLlGZHour(String dayGZ, String timeIndex);

	public native String GetBefOrAferJieQi(DateInfo dateinfo);

	/**
	 * Native lookup of a festival date for the given type and key, with loopCount passed through
	 * unchanged to the native side.
	 */
	public native DateInfo FestivalOfDateForType(int type, String key,
			DateInfo dateinfo, int loopCount);

	/**
	 * Returns a raw ArrayList built natively, so element types are not checked at compile time.
	 */
	public native ArrayList GetTimeJX(DateInfo dateinfo);

	public native int GetYearByGanZhi(int refYear, String GZ);

	public native int GetNWeekInYear(boolean calendar, DateInfo dateinfo);

	public native FestivalInfo GetFestivalInfo(DateInfo dateinfo, boolean isItem);

}
