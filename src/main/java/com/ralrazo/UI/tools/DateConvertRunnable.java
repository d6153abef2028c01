/*
 * Converts the selected date through the activity, builds Gregorian and lunar description text,
 * and posts it to the flipper as a DateConvertPostRunnable after 150 ms. Text is built only when
 * both the converted Gregorian year and the lunar year lie between 1900 and 2099. Otherwise both
 * builders stay empty, and DateConvertView.setData then shows its unsupported-conversion message.
 */
package com.ralrazo.UI.tools;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.LunarInfo;
import com.nd.calendar.util.CalendarInfo;

class DateConvertRunnable implements Runnable {
	final UIGregorianLunarSwitchAty activity;
	private final int nSelectedDateType;
	private final DateInfo date;
	
	DateConvertRunnable(UIGregorianLunarSwitchAty activity ,
			final int nSldType, final DateInfo dinfo) {
		this.activity = activity;
		nSelectedDateType = nSldType;
		date = dinfo;
	}
	@Override
	public void run() {
		// Runs before the range checks, which read the activity's gregorianDate and lunarDate
		// fields.
		activity.convertDate(nSelectedDateType, date);
		StringBuilder strGregorian = new StringBuilder();
		StringBuilder strLunar = new StringBuilder();
		if(activity.gregorianDate.getYear() <= 2099 && activity.gregorianDate.getYear() >= 1900){
			// Both bounds are inclusive, e.g. 1900 and 2099 pass while 1899 and 2100 leave both
			// texts empty.
			LunarInfo lunarinfo = activity.calendarPanel.getLunarInfo(activity.lunarDate);
			
			if(activity.lunarDate.getYear() <= 2099 && activity.lunarDate.getYear() >= 1900) {
				// Gregorian text has three lines: 公元 plus the year and 年, then month 月 day 日, then
				// the weekday from CalendarInfo.
				strGregorian.append("公元").append(activity.gregorianDate.getYear()).append("年\n");
				strGregorian.append(activity.gregorianDate.getMonth()).append("月")
							.append(activity.gregorianDate.getDay()).append("日\n");
				strGregorian.append(CalendarInfo.DayOfWeek(activity.gregorianDate));
				strLunar.append("农历");
				strLunar.append(activity.lunarDate.getYear()).append("年\n");
				// The 闰 prefix is added only when lunarinfo reports a leap month; otherwise an
				// empty string is appended before the month name.
				strLunar.append(lunarinfo.isLeepMonth() ? "闰" : "").append(lunarinfo.getMonthname()).append("月");
				strLunar.append(lunarinfo.getDayname());
			}
		}
		
		final StringBuilder solarText = strGregorian;
		final StringBuilder lunarText = strLunar;
		activity.flipper.postDelayed(new DateConvertPostRunnable(this, solarText, lunarText), 150);
	}
}
