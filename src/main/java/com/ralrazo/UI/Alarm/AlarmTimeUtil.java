/*
 * Computes the next alarm trigger time in epoch milliseconds from a repeat type, a date string and
 * an HH:mm time, using a Calendar that starts at the current local time. Type 1 yields the single
 * given date, type 2 the earliest upcoming weekday from a comma list, and type 3 the earliest
 * upcoming month/day pair. Two parsers turn the date strings into long arrays for these cases.
 */
package com.ralrazo.UI.Alarm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AlarmTimeUtil {
	
	/**
	 * 根据闹铃类型，显示时间计算最新的闹铃触发时间
	 * @param type 闹铃重复类型(1:指定日期，2:每周，3:每年)
	 * @param date 闹铃日期，格式随以上闹铃类型变化：yyyy-MM-dd或d,d,d或m,m|d,d,d
	 * @param time 闹铃时间，HH:mm
	 * @return 触发时间，无有效触发时间时为0
	 */
	public static long getNextTriggerTime(int type, String date, String time) {
		long triggerTime = 0;
		SimpleDateFormat format = new SimpleDateFormat();
		Calendar calendar = Calendar.getInstance();
		Date now = new Date(System.currentTimeMillis());
		try {
			if (1 == type) {
				format.applyPattern("yyyy-MM-dd");
				// For types 2 and 3 the calendar keeps today's date, and only the hour and minute
				// below are replaced.
				calendar.setTimeInMillis(format.parse(date).getTime());
			}
			format.applyPattern("HH:mm");
			Date time1 = format.parse(time);
			calendar.set(Calendar.HOUR_OF_DAY, time1.getHours());
			calendar.set(Calendar.MINUTE, time1.getMinutes());
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (1 == type) {
			triggerTime = calendar.getTimeInMillis();
			// A one-off time at or before now yields 0, meaning no trigger.
			triggerTime = now.getTime() < triggerTime ? triggerTime : 0;
		} else if (2 == type) {
			long []days = parseLongList(date);
			long tmpTime;
			if (days != null) {
				for (long d : days) {
					// Values are shifted by one to Calendar's numbering, where Sunday is 1, so 3
					// becomes Wednesday. A slot at or before now is pushed one week ahead.
					calendar.set(Calendar.DAY_OF_WEEK, (int)(d + 1));
					tmpTime = calendar.getTimeInMillis();
					if (tmpTime <= now.getTime()) {
						tmpTime += 7 * 24 * 60 * 60 * 1000;
					}
					triggerTime = (0 != triggerTime) ? Math.min(tmpTime, triggerTime) : tmpTime;
				}
			}
		} else if (3 == type) {
			// A null date string, or one without '|', leaves both arrays null, so the result stays
			// 0.
			long [][]times = parseMonthDayPairs(date);
			long []months = times[0];
			long []days = times[1];
			long tmpTime;
			boolean needJump = false;
			if (months != null && days != null) {
				for (long m : months) {
					for (long d : days) {
						calendar.set(Calendar.MONTH, (int)(m-1));
						calendar.set(Calendar.DAY_OF_MONTH, (int)d);
						needJump = false;
						tmpTime = calendar.getTimeInMillis();
						// A date already past moves to next year. The year is then restored so
						// that later pairs start again from the current year.
						if (tmpTime <= now.getTime()) {
							calendar.add(Calendar.YEAR, 1);
							tmpTime = calendar.getTimeInMillis();
							needJump = true;
						}
						if (needJump)
							calendar.add(Calendar.YEAR, -1);
						triggerTime = (0 != triggerTime) ? Math.min(tmpTime, triggerTime) : tmpTime;
					}
				}
			}
		}
		return triggerTime;
	}

	/**
	 * 将以逗号分隔的数字字符串转成数组
	 * @param days
	 */
	public static long []parseLongList(String days) {
		long []values = null;
		try {
			String []vs = days.split(",");
			values = new long[vs.length];
			int i = 0;
			for (String v : vs) {
				values[i++] = Long.valueOf(v);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return values;
	}
	
	/**
	 * 将以月日对的数字字符串转成数组
	 * @param nums 格式：m,m|d,d,d
	 * @return 第一项为月份数组，第二项为日期数组
	 */
	public static long [][]parseMonthDayPairs(String nums) {
		long [][]result = new long[2][];
		try {
			String []pairs = nums.split("\\|");
			String []months = pairs[0].split(",");
			String []days = pairs[1].split(",");
			result[0] = new long[months.length];
			result[1] = new long[days.length];
			int i = 0;
			for (String v : months) {
				result[0][i++] = Long.valueOf(v);
			}
			i = 0;
			for (String v : days) {
				result[1][i++] = Long.valueOf(v);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
