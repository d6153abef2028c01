/*
 * Stores a date and time as plain int fields with months counted from 1, and converts between them
 * and java.util.Date, formatted strings and JSON. setDate and toDate shift the month by one to and
 * from Calendar's 0-based months and use the device's default time zone.
 */
package com.ralrazo.CommData;

import org.json.JSONObject;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A date with time of day, month and day 1-based. The same type carries solar dates and lunar
 * dates (the native calendar library fills lunar fields with the lunar year, month and day and
 * marks a leap month in isRunYue).
 */
public class DateInfo implements Serializable, JsonConvertible {

	private static final long serialVersionUID = 1L;

	public int year;
	public int month;
	public int day;
	public int hour;
	public int minute;
	public int second;
	/** Set on lunar dates that fall in a leap month. */
	public boolean isRunYue;

	public DateInfo() {
	}

	public DateInfo(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	public DateInfo(Date date) {
		setDate(date);
	}

	/**
	 * Copies all seven fields, leap-month flag included.
	 */
	public DateInfo(DateInfo other) {
		year = other.year;
		month = other.month;
		day = other.day;
		hour = other.hour;
		minute = other.minute;
		second = other.second;
		isRunYue = other.isRunYue;
	}

	/** Parses text with a SimpleDateFormat pattern; unparsable text leaves the date at zero. */
	public DateInfo(String text, String pattern) {
		try {
			// Parsing uses Locale.US, so month and day names in the text must be English.
			setDate(new SimpleDateFormat(pattern, Locale.US).parse(text));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setDate(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		year = c.get(Calendar.YEAR);
		// Calendar counts January as 0, so 0 is stored as 1.
		month = c.get(Calendar.MONTH) + 1;
		day = c.get(Calendar.DAY_OF_MONTH);
		hour = c.get(Calendar.HOUR_OF_DAY);
		minute = c.get(Calendar.MINUTE);
		second = c.get(Calendar.SECOND);
	}

	public int getYear() { return year; }
	public int getMonth() { return month; }
	public int getDay() { return day; }
	public int getHour() { return hour; }
	public int getMinute() { return minute; }
	public int getSecond() { return second; }
	public void setYear(int year) { this.year = year; }
	public void setMonth(int month) { this.month = month; }
	public void setDay(int day) { this.day = day; }
	public void setHour(int hour) { this.hour = hour; }
	public void setMinute(int minute) { this.minute = minute; }
	public void setSecond(int second) { this.second = second; }

	public boolean getIsRunYue() { return isRunYue; }
	public void setIsRunYue(boolean isRunYue) { this.isRunYue = isRunYue; }

	/**
	 * Formats year, month, day, hour, minute, second (in that order) with a String.format pattern
	 * such as "%04d-%02d-%02d"; an empty pattern gives that year-month-day form.
	 */
	public String getDateTime(String format) {
		if (format == null || format.length() == 0) {
			format = "%04d-%02d-%02d";
		}
		// String.format ignores extra arguments, so the default pattern prints only year, month
		// and day: year 5, month 3, day 7 gives "0005-03-07".
		return String.format(Locale.US, format, year, month, day, hour, minute, second);
	}

	public Date toDate() {
		Calendar c = Calendar.getInstance();
		// Clearing first zeroes milliseconds and other fields, so equal DateInfos give equal
		// Dates; month - 1 turns 3 back into Calendar's 2.
		c.clear();
		c.set(year, month - 1, day, hour, minute, second);
		return c.getTime();
	}

	public boolean isToday() {
		// Compares only year, month and day with the current date in the default time zone; time
		// fields and isRunYue are ignored.
		Calendar c = Calendar.getInstance();
		return year == c.get(Calendar.YEAR) && month == c.get(Calendar.MONTH) + 1
				&& day == c.get(Calendar.DAY_OF_MONTH);
	}

	@Override
	public JSONObject ToJsonObject() {
		try {
			JSONObject obj = new JSONObject();
			obj.put("year", year);
			obj.put("month", month);
			obj.put("day", day);
			obj.put("hour", hour);
			obj.put("minute", minute);
			obj.put("second", second);
			obj.put("isRunYue", isRunYue);
			return obj;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean SetJsonString(String jsonString) {
		try {
			JSONObject obj = new JSONObject(jsonString);
			// year, month and day are required: a missing one throws and returns false, leaving
			// any field read before it already changed. The other fields default to 0 or false.
			year = obj.getInt("year");
			month = obj.getInt("month");
			day = obj.getInt("day");
			hour = obj.optInt("hour");
			minute = obj.optInt("minute");
			second = obj.optInt("second");
			isRunYue = obj.optBoolean("isRunYue");
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public String toString() {
		return getDateTime("%04d-%02d-%02d %02d:%02d:%02d");
	}
}
