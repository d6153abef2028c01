/*
 * Static helpers that convert between date strings, java.util.Date values and .NET tick counts.
 * They also compute day and month offsets, month ends, week days and relative-day labels for task
 * times. Parsing and formatting mostly go through getDateFromStr and getFmtDate, which build a new
 * SimpleDateFormat per call in the device's default zone. getFmtDateForServer and jsonToTime
 * format in GMT+8 instead. Many helpers catch exceptions, print the stack trace and return a
 * fallback such as false, 0, "", -1 or the input, while others declare ParseException. The tick
 * conversions apply the raw offset of the zone captured when the class loads.
 */
package com.nd.todo.common;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateTimeFun {

	public final static int HALF_YEAR = 1;
	public final static int ONE_YEAR = 2;
	public final static int TWO_YEAR = 3;

	/**
	 * Read once when the class initializes, so the tick conversions keep using this zone even if
	 * the device default changes later.
	 */
	private static TimeZone timeZone = TimeZone.getDefault();

	public static boolean compareDate(String dateNew, String dateOld,
			String format) {
		// True when dateNew is at or after dateOld, both parsed with the same format. Any
		// exception, such as a parse failure, also gives false.
		boolean isEq = false;
		long nTotalTime = 0;
		Date dtNetTime = null;
		try {
			Date dtNew = getDateFromStr(format, dateNew);
			dtNetTime = getDateFromStr(format, dateOld);
			nTotalTime = dtNew.getTime() - dtNetTime.getTime();
			if (nTotalTime >= 0) {
				isEq = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isEq;
	}

	/** 日期比较，比dateOld大 */
	public static boolean compareDateNoEquale(String dateNew, String dateOld,
			String format) {
		// Works like compareDate, except that equal times give false.
		boolean isEq = false;
		long nTotalTime = 0;
		Date dtNetTime = null;
		try {
			Date dtNew = getDateFromStr(format, dateNew);
			dtNetTime = getDateFromStr(format, dateOld);
			nTotalTime = dtNew.getTime() - dtNetTime.getTime();
			if (nTotalTime > 0) {
				isEq = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isEq;
	}

	public static boolean compareDateNow(String dateOld) {
		// dateOld is a clock time such as "09:30" that is joined to today's date. Returns true
		// once that time today has passed, and false if it is still ahead or cannot be parsed.
		boolean isEq = false;
		long nTotalTime = 0;
		Date dtNow = new Date();
		Date dtNetTime = null;
		String nowDate = "";
		try {
			String today = getFmtDate("yyyy-MM-dd", new Date());
			nowDate = today + " " + dateOld;

			dtNetTime = getDateFromStr("yyyy-MM-dd HH:mm", nowDate);
			nTotalTime = dtNetTime.getTime() - dtNow.getTime();
			if (nTotalTime < 0) {
				isEq = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isEq;
	}

	/** 返回两个日期相差的天数 */
	public static int dateCompareValue(String dateNew, Date dateNowStr,
			String dateOld, Date dateOldStr) {
		// When dateNew is set, only the first ten characters of both strings are compared, so time
		// of day is ignored; otherwise the two Date arguments are used with their times. Integer
		// division truncates toward zero, so a 36-hour gap gives 1. The final parse sits outside
		// the try, so a day count beyond int range throws NumberFormatException.
		long reTime = 0;

		try {
			if (dateNew != null) {
				Date dtNewTime = getDateFromStr("yyyy-MM-dd",
						dateNew.substring(0, 10));
				Date dtOldTime = getDateFromStr("yyyy-MM-dd",
						dateOld.substring(0, 10));
				reTime = (dtNewTime.getTime() - dtOldTime.getTime())
						/ (1000 * 60 * 60 * 24);

			} else {
				reTime = (dateNowStr.getTime() - dateOldStr.getTime())
						/ (1000 * 60 * 60 * 24);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return Integer.parseInt(String.valueOf(reTime));
	}

	/** 返回今天的指定时刻与当前系统时间相差的毫秒数 */
	public static long dateCompareValueBySecond(String dateOld) {
		long reTime = 0;

		String nowDate = "";
		try {
			// The gap is made absolute, so a time earlier today and one later today at the same
			// distance give the same value. Null or empty input gives 0.
			if (dateOld != null && !dateOld.equals("")) {
				String today = getFmtDate("yyyy-MM-dd", new Date());
				nowDate = today + " " + dateOld;
				reTime = getDateFromStr("yyyy-MM-dd HH:mm", nowDate).getTime()
						- new Date().getTime();
				reTime = Math.abs(reTime);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return reTime;
	}

	public static String dateToTime(String value) throws ParseException {
		// Keeps only the clock part of a "yyyy-MM-dd HH:mm" string. Parse failures propagate as
		// ParseException.
		Date d1 = getDateFromStr("yyyy-MM-dd HH:mm", value);
		return getFmtDate("HH:mm", d1);
	}

	public static Date fromDnetTicksToJdate(long dotNetTicks) {
		// Reverses getCShapeTicks. The ticks are shifted to the Unix epoch and scaled to
		// milliseconds. The zone's raw offset is then subtracted, because getCShapeTicks adds it,
		// so a round trip returns the same millisecond. Daylight saving is not part of the raw
		// offset.
		Calendar c = Calendar.getInstance(timeZone);
		c.setTimeInMillis((dotNetTicks - TICKS_AT_EPOCH) / TICKS_PER_MILLISECOND);
		c.setTimeInMillis(c.getTimeInMillis() - c.getTimeZone().getRawOffset());// 去掉时区影响
		return c.getTime();
	}

	/**
	 * .NET ticks are 100-nanosecond units. This constant is the tick count at the Unix epoch, and
	 * TICKS_PER_MILLISECOND is 10,000 of those units.
	 */
	private static final long TICKS_AT_EPOCH = 621355968000000000L;
	private static final long TICKS_PER_MILLISECOND = 10000;

	/** 获取.net DataTime 到至今的 ticks 精确到毫秒,19位 */
	/** 获得.Net 的Ticks值 **/
	public static long getCShapeTicks(String strDate) {
		long lTicks = -1;
		// The input must include milliseconds, and on failure the catch leaves -1. Local wall time
		// is treated as UTC by adding the raw offset. For example, in a UTC+8 zone the epoch
		// instant gives 0 + 28,800,000 ms, which is TICKS_AT_EPOCH + 288,000,000,000 ticks.
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss.SSS");
			Date date = sdf.parse(strDate);
			Calendar calendar = Calendar.getInstance(timeZone);
			calendar.setTime(date);
			long millis = calendar.getTimeInMillis();
			millis = millis + calendar.getTimeZone().getRawOffset();// 加上时区影响
			lTicks = millis * TICKS_PER_MILLISECOND + TICKS_AT_EPOCH;
		} catch (Exception ex) {
		}
		return lTicks;
	}

	/** 获得.Net 的Ticks值 **/
	public static long getCShapeTicks(Date dt) {
		long lTicks = -1;
		// Same conversion as the String overload, starting from a Date; -1 remains if anything
		// throws.
		try {
			Calendar calendar = Calendar.getInstance(timeZone);
			calendar.setTime(dt);
			long millis = calendar.getTimeInMillis();
			millis = millis + calendar.getTimeZone().getRawOffset();// 加上时区影响

			lTicks = TICKS_AT_EPOCH + millis * TICKS_PER_MILLISECOND;
		} catch (Exception ex) {
		}
		return lTicks;
	}

	/** 从 yyyy-MM-dd 格式的日期中取出年、月数字拼接成字符串 */
	public static String getCnYearMonth(String date) {
		// yyyy-MM-dd
		int y = Integer.parseInt(date.substring(0, 4));
		// Year and month are parsed as integers, so a leading zero is dropped ("07" becomes 7),
		// and each number is followed by a fixed suffix. Input shorter than seven characters
		// throws StringIndexOutOfBoundsException.
		int m = Integer.parseInt(date.substring(5, 7));
		String dt = y + "\u9a9e\ufffd" + m + "\u93c8\ufffd";
		return dt;
	}

	/** 得到相对今天偏移指定天数的日期 **/
	public static Date getDate(int value) {
		Calendar ca1 = Calendar.getInstance();
		// Negative values go back in time. Adding to DAY_OF_YEAR rolls across year ends, and the
		// current time of day is kept.
		ca1.add(Calendar.DAY_OF_YEAR, value);
		return ca1.getTime();
	}

	public static Date getDateFromStr(String format, String dateStr)
			throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.parse(dateStr);

	}

	/** 在指定时间上加上指定月份数，用法:DateTimeFun.getDateIncMonth(dt,3) */
	public static Date getDateIncMonth(Date date, int month) {
		// Mutates and returns the same Date. The offset is split into whole years and leftover
		// months, and an out-of-range month is wrapped by twelve in the offset's direction. Month
		// 11 plus 3 gives 14, which becomes month 2 of the next year. Month 3 minus 5 gives -2, so
		// j is -1 and it becomes month 10 of the previous year.
		int y = date.getYear();
		int m = date.getMonth() + 1;
		int j = 1;
		if (month < 0) {
			j = -1;
		}
		int i = month / 12;
		int k = month % 12;

		int my = 0;
		int mm = 0;
		my = y + i;
		mm = m + k;

		if ((mm > 12 || mm <= 0)) {
			mm = mm - j * 12;
			my = my + j;
		}
		// Setting day 1 before changing year and month keeps a day such as the 31st from rolling
		// into the following month.
		date.setDate(1);// 定位到该月第一天
		date.setYear(my);
		date.setMonth(mm - 1);// 月份从零开始
		return date;
	}

	/*
	 * 返回当前时间
	 */
	public static String getDateTime(String format) {
		SimpleDateFormat sdf;
		sdf = new SimpleDateFormat(format);
		Calendar cal = Calendar.getInstance();
		return sdf.format(cal.getTime());
	}

	public static String getDayForAnDay(Date inputDate, int days, String resultFormat) {
		Date resultDate;
		String resultStr = "";
		try {
			// The (long) cast applies to the day length, which fits in an int. The multiplication
			// by days is then done in long, so large offsets do not overflow. days = -1 gives the
			// previous day, and any exception gives "".
			long time = (inputDate.getTime() + (long) (1000 * 60 * 60 * 24) * days);
			resultDate = new Date(time);

			resultStr = getFmtDate(resultFormat, resultDate);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultStr;
	}

	/** 传递过来的日期减一天 */
	public static String getDayForAnDay(String dateStr) {

		String resultStr = "";
		try {
			// Returns "" if dateStr is not in yyyy-MM-dd form.
			Date date = getDateFromStr("yyyy-MM-dd", dateStr);
			long time = date.getTime() - (1000 * 60 * 60 * 24);
			Date resultDate = new Date(time);

			resultStr = getFmtDate("yyyy-MM-dd", resultDate);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultStr;
	}

	public static String getDayForAnHour(String inputDate, long unitTime) {
		String resultStr = "";
		try {
			// unitTime is in milliseconds, so 3,600,000 moves "... 23:30" one hour on, into the
			// next day. Returns "" on a parse failure.
			Date date = getDateFromStr("yyyy-MM-dd HH:mm", inputDate);
			long time = date.getTime() + unitTime;
			Date resultDate = new Date(time);

			resultStr = getFmtDate("yyyy-MM-dd HH:mm", resultDate);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultStr;
	}

	public static int getDaysOfMonth(String dt) {
		int lastday = 1;
		try {
			// yyyy-MM
			Date date = DateTimeFun.getDateFromStr("yyyy-MM", dt);
			Date d = getEndOfTheMonth(date);
			lastday = d.getDate();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return lastday;
	}

	/**
	 * 获取相差的月数
	 */

	public static int getDifferMonth(String source, String now)
			throws ParseException {
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date sourceDate = sdf.parse(source);
		Date nowDate = sdf.parse(now);
		int syear = sourceDate.getYear();
		int smonth = sourceDate.getMonth();
		int nyear = nowDate.getYear();
		int nmonth = nowDate.getMonth();
		// Counts months inclusively and ignores days. The same month gives 1, January to March
		// gives 3, and a now earlier than source gives 0 or less.
		int value = (nyear - syear) * 12 + (nmonth - smonth) + 1;
		return value;
	}

	/** 获取指定日期的月底日期 */
	public static Date getEndOfTheMonth(Date indt) {
		// The month is made 1-based for the switch, and February uses isLeapYear on the input's
		// year. The result is a new Date that keeps the current time of day, not the input's.
		int year;
		int month;
		int date;
		int x = 0;
		Date resultDate = new Date();
		year = indt.getYear();
		date = indt.getDate();
		month = indt.getMonth();

		month++;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			x = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			x = 30;
			break;
		default:
			x = isLeapYear(indt) ? 29 : 28;
		}
		// Day 1 is set first so that today's day, such as the 31st, cannot overflow when the month
		// changes. The last day x is set after that.
		resultDate.setDate(1);
		resultDate.setYear(year);
		resultDate.setMonth(month - 1);
		resultDate.setDate(x);
		return resultDate;
	}

	public static String getEndTimeStr(String enddate) {
		int nval = 0;
		// getRecentDay reads only the date prefix of "yyyy-MM-dd HH:mm". Today gives just HH:mm,
		// codes 2 and 3 give fixed labels, and any other code gives the date as yyyy.M.d through
		// getSimpleTime.
		nval = getRecentDay(enddate);
		if (nval == 1) {
			// 当天，返回时间
			try {
				enddate = getFmtDate("HH:mm",
						DateTimeFun.getDateFromStr("yyyy-MM-dd HH:mm", enddate));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (nval == 2) {
			// 与当前时间相差一天
			enddate = "\u93c4\u3125\u3049";
		} else if (nval == 3) {
			// 与当前时间相差两天
			enddate = "\u9353\u5d85\u3049";
		} else {
			// 返回具体时间
			enddate = getSimpleTime(enddate);
		}
		return enddate;
	}

	public static String getFmtDate(String fmt, Date dt) {
		SimpleDateFormat sdf = new SimpleDateFormat(fmt);
		return sdf.format(dt);
	}

	public static String getFmtDateForServer(String fmt, Date dt) {
		SimpleDateFormat sdf = new SimpleDateFormat(fmt);
		// Formats in GMT+8 whatever the device zone is, unlike getFmtDate.
		sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return sdf.format(dt);
	}

	public static long getMin(String enddate) {
		long mincount = 0;
		try {
			Date date = getDateFromStr("yyyy-MM-dd HH:mm", enddate);
			// The current time is formatted and reparsed to drop its seconds, so both values are
			// whole minutes. A result of -5 means enddate was five minutes ago. A parse failure
			// also returns 0.
			Date curdate = getDateFromStr("yyyy-MM-dd HH:mm",
					getFmtDate("yyyy-MM-dd HH:mm", new Date()));
			mincount = (date.getTime() - curdate.getTime()) / (1000 * 60);
		} catch (Exception err) {
			err.printStackTrace();
		}
		return mincount;
	}

	public static String getMinuteSecStr(int totalMilliSecends) {
		int minutes = totalMilliSecends / (60 * 1000);
		// Seconds are what is left after whole minutes, so 125,000 ms gives 2 minutes and 5
		// seconds, printed as "02:05". Minutes above 99 print in full.
		int second = (totalMilliSecends - minutes * 60 * 1000) / 1000;

		return String.format("%02d:%02d", minutes, second);
	}

	/** 获得指定日期与当天的相对天数：1 今天，2 昨天，3 前天，4 之后三天内，5 三天之后，其余情况（含出错）为 0 */
	public static int getRecentDay(String inputDate) {
		int resultVal = 0;
		long mincount = 0;
		try {
			Date date = getDateFromStr("yyyy-MM-dd", inputDate);
			Date curdate = getDateFromStr("yyyy-MM-dd",
					getFmtDate("yyyy-MM-dd", new Date()));
			// Both dates are parsed to midnight with the same pattern, so the difference is a
			// whole number of days in milliseconds, compared against multiples of 86,400,000. A
			// date three days ahead gives 4 and four days ahead gives 5. Three or more days back
			// falls through to 0.
			mincount = (date.getTime() - curdate.getTime());
			if (mincount == 0) {
				resultVal = 1;
			} else if (mincount == -1 * 3600 * 1000 * 24) {
				resultVal = 2;
			} else if (mincount == -1 * 2 * 3600 * 1000 * 24) {
				resultVal = 3;
			} else if (mincount > 0 && mincount <= (long) (3 * 3600 * 1000 * 24)) {
				resultVal = 4;
			} else if (mincount > (long) (3 * 3600 * 1000 * 24)) {
				resultVal = 5;
			}

		} catch (Exception err) {
			err.printStackTrace();
		}
		return resultVal;
	}

	// 返回时间
	public static String getSimpleTime(String estDate) {
		// Reformats "yyyy-MM-dd" as yyyy.M.d without leading zeros. On a parse failure the input
		// is returned unchanged.
		String format = "yyyy.M.d";
		Date d1;
		try {
			d1 = getDateFromStr("yyyy-MM-dd", estDate);
			estDate = getFmtDate(format, d1);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return estDate;
	}

	// 获取指定日期的月初日期
	public static Date getStartOfTheMonth(Date indt) {
		// Returns a new Date on day 1 of the input's month, but with the current time of day. The
		// day is set before the month so the change cannot roll over.
		int year;
		int month;
		Date resultDate = new Date();
		year = indt.getYear();
		month = indt.getMonth();
		resultDate.setDate(1);
		resultDate.setYear(year);
		resultDate.setMonth(month);
		return resultDate;

	}

	/** 获取某日期所在周从星期一到星期日的7天日期 */
	public static String[] getWeekDayForAll(String baseDate)
			throws ParseException {
		String[] dateArray = new String[7];
		int weekDay = getWeekdatForInt(baseDate);
		Calendar ca = Calendar.getInstance();
		Date dt = getDateFromStr("yyyy-MM-dd", baseDate);
		ca.setTime(dt);
		// Moves back weekDay - 1 days to Monday; a Wednesday (3), for example, goes back two days.
		// The loop then fills the array Monday through Sunday.
		ca.add(Calendar.DAY_OF_YEAR, -weekDay + 1);
		for (int i = 1; i < 8; i++) {

			Calendar c = Calendar.getInstance();
			c.setTime(ca.getTime());
			c.add(Calendar.DAY_OF_YEAR, i - 1);
			dateArray[i - 1] = getFmtDate("yyyy-MM-dd", c.getTime());

		}
		return dateArray;
	}

	/**
	 * 返回所在星期的星期一的前一天（星期日）
	 */
	public static String getWeekDayForSunday(String baseDate)
			throws ParseException {
		String date;
		int weekDay = getWeekdatForInt(baseDate);
		Calendar ca = Calendar.getInstance();
		Date dt = getDateFromStr("yyyy-MM-dd", baseDate);
		ca.setTime(dt);
		// Finds Monday as getWeekDayForAll does and then steps back one more day. A Sunday input
		// therefore returns the Sunday seven days earlier.
		ca.add(Calendar.DAY_OF_YEAR, -weekDay + 1);
		Calendar c = Calendar.getInstance();
		c.setTime(ca.getTime());
		c.add(Calendar.DAY_OF_YEAR, -1);
		date = getFmtDate("yyyy-MM-dd", c.getTime());
		return date;
	}

	/**
	 * 根据日期来获取星期的数目 星期一为1 星期二为2.....星期日为7
	 */
	public static int getWeekdatForInt(String date) throws ParseException {
		Date dt = getDateFromStr("yyyy-MM-dd", date);
		Calendar cal = Calendar.getInstance();
		cal.setTime(dt);
		// Calendar numbers Sunday 1 through Saturday 7. Subtracting one puts Monday at 1 and
		// Sunday at 0, and 0 is then mapped to 7.
		int week = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (week == 0) {
			week = 7;
		}
		return week;
	}

	// 根据日期算出星期几
	public static String getWeekday(String strDate) {
		String dayOfWeek;
		int tt = 0;
		String[] weekDays = { "\u93c4\u71b8\u6e61\u93c3\ufffd", "\u93c4\u71b8\u6e61\u6d93\ufffd",
				"\u93c4\u71b8\u6e61\u6d5c\ufffd", "\u93c4\u71b8\u6e61\u6d93\ufffd", "\u93c4\u71b8\u6e61\u9365\ufffd",
				"\u93c4\u71b8\u6e61\u6d5c\ufffd", "\u93c4\u71b8\u6e61\u934f\ufffd" };
		SimpleDateFormat format = new SimpleDateFormat(Const.DATETIME_FORMAT.YYYYMMDD);
		Date inputDate = new Date();
		try {
			inputDate = format.parse(strDate);
		} catch (Exception e) {
			Log.e(Const.TAG, "getWeekday parse error");
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(inputDate);

		// w runs from 0 for Sunday to 6 for Saturday and indexes weekDays in that order. An
		// unparseable date is logged and gives null.
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0) {
			w = tt;
		}
		dayOfWeek = weekDays[w];
		return dayOfWeek;
	}

	public static String intToDate(int value) {
		// Pads 0 to 9 with a leading zero, so 7 gives "07" and 12 gives "12".
		if (value < 10) {
			return "0" + String.valueOf(value);
		} else {
			return String.valueOf(value);
		}
	}

	public static boolean isLeapYear(Date indt) {
		int year;
		boolean flag = false;

		// getYear counts from 1900, hence the addition. Years divisible by 400 are leap years,
		// other century years are not, and other multiples of 4 are.
		year = indt.getYear() + 1900;
		if (year % 400 == 0) {
			flag = true;
		} else if (year % 4 == 0) {
			if (year % 100 != 0) {
				flag = true;
			} else {
				flag = false;
			}
		} else {
			flag = false;
		}
		return flag;
	}

	/* 判断是否同一月份 */
	public static boolean isSameMonth(String date1, String data2) {
		// Only the month digits at positions 5-6 are compared, so the same month in different
		// years also gives true.
		int m1 = Integer.parseInt(date1.substring(5, 7));
		int m2 = Integer.parseInt(data2.substring(5, 7));
		return m1 == m2;
	}

	/* 格式化日期 由json转成string yyyy-mm-dd HH:mm:ss */
	public static String jsonToTime(String json) {
		// Strips the wrapper from a value such as "/Date(1234567890000)/", leaving the millisecond
		// count. Any other leftover character makes Long.parseLong throw NumberFormatException,
		// which is not caught.
		String value = json.replace("/", "").replace("Date", "")
				.replace("(", "").replace(")", "");

		Date date = new Date(Long.parseLong(value));

		return getFmtDateForServer("yyyy-MM-dd HH:mm:ss", date);
	}

	public static String millisToDateTime(String fmt, long time) {
		// Uses the device's default zone, unlike jsonToTime.
		Date date = new Date(time);
		SimpleDateFormat formatter = new SimpleDateFormat(fmt);

		return formatter.format(date);
	}

	public static Date strToDate(String str) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

		ParsePosition pos = new ParsePosition(0);
		// With a ParsePosition, parse returns null instead of throwing when the text does not
		// match.
		Date strtodate = formatter.parse(str, pos);
		return strtodate;
	}

	/* 原样返回传入的时间字符串 */
	public static String timeToJson(String Time, String format) {
		return Time;
	}

	/* 类型,由UI层传入之前一段时间的类型。半年：1，一年：2，两年：3 */
	public static long typeToVertion(int type) {
		// The half-year value computed first is kept for any type other than the three constants.
		// Each case converts a date that many days back, at the current time of day, into .NET
		// ticks via getCShapeTicks.
		long vertion = 0;
		Date topdate = getDate(-182);
		vertion = getCShapeTicks(topdate);
		switch (type) {
		case HALF_YEAR:
			topdate = getDate(-182);
			vertion = getCShapeTicks(topdate);

			break;
		case ONE_YEAR:
			topdate = getDate(-365);
			vertion = getCShapeTicks(topdate);

			break;
		case TWO_YEAR:
			topdate = getDate(-365 * 2);
			vertion = getCShapeTicks(topdate);
			break;
		default:
			break;
		}
		return vertion;
	}

	/**
	 * 根据年、月和周所处的号数获取日期
	 * 
	 * @param year
	 *            年
	 * @param month
	 *            月
	 * @param weekNum
	 *            周号 第几周
	 * @param dayOfWeek
	 *            星期几
	 */
	public static String weekdatetodata(int year, int month, int weekNum,
			int dayOfWeek) {
		int currYear = year;
		int currMoth = month;
		int currWeekNum = weekNum;
		int currWeek = dayOfWeek;

		int numb = currWeekNum - 1;
		int pNum = 0;
		Calendar cc = Calendar.getInstance();
		// month is 1-based, hence the -1, and curDay is the weekday of the 1st with Sunday as 1.
		cc.set(currYear, currMoth - 1, 1);
		int curDay = cc.get(Calendar.DAY_OF_WEEK);// 该月1日是星期几

		// When the 1st is a Sunday, pNum is (weekNum - 2) * 7 + dayOfWeek + 1. Otherwise the 8 -
		// curDay days left in the first week are added too. With the 1st on a Wednesday (4),
		// weekNum 2 and dayOfWeek 1 give 0 + 4 + 1 + 1 = 6. A lenient Calendar rolls a pNum of 0
		// or less, or one past the month end, into the adjacent month.
		if (curDay == 1) {
			pNum = (numb - 1) * 7 + (currWeek + 1);
		} else {

			pNum = (numb - 1) * 7 + (7 - curDay + 1) + currWeek + 1;
		}
		cc.set(Calendar.DAY_OF_MONTH, pNum);

		String result = new SimpleDateFormat("yyyy-MM-dd").format(cc.getTime());
		return result;
	}
}
