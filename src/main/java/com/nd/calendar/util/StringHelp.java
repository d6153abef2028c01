/*
 * Text helpers for the calendar screens: full-width conversion, flattening string tables, a URL's
 * file name, and solar-term strings turned into a moment and a display line. getJieQiFormat calls
 * getNextJieQiTime on the split parts; both take DateInfo months as 1 to 12.
 */
package com.nd.calendar.util;

import com.ralrazo.CommData.DateInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The calendar's string helpers; JSON parsing, empty checks and rounding come from the to-do
 * module's StringHelp.
 */
public class StringHelp extends com.nd.todo.common.StringHelp {

	/** Full-width form of text (spaces and ASCII punctuation), so Chinese lines wrap evenly. */
	public static String ToDBC(String input) {
		if (input == null) {
			return null;
		}
		char[] c = input.toCharArray();
		// Space becomes U+3000; ASCII 33 to 126 moves up by 65248, so '!' (33) becomes 65281; all
		// other characters stay as they are.
		for (int i = 0; i < c.length; i++) {
			if (c[i] == ' ') {
				c[i] = '\u3000';
			} else if (c[i] > ' ' && c[i] < 127) {
				c[i] = (char) (c[i] + 65248);
			}
		}
		return new String(c);
	}

	/** The rows of a two-dimensional array, one after another, skipping null rows and items. */
	public static String[] unitTwoDimArray(String[][] rows) {
		ArrayList<String> all = new ArrayList<String>();
		if (rows != null) {
			for (String[] row : rows) {
				if (row == null) {
					continue;
				}
				for (String s : row) {
					if (s != null) {
						all.add(s);
					}
				}
			}
		}
		// Null input gives an empty array, never null.
		return all.toArray(new String[all.size()]);
	}

	/** The file name at the end of a URL, without its query; null for a URL without one. */
	public static String getUrlFileName(String url) {
		if (url == null) {
			return null;
		}
		// Cutting the query first keeps a slash inside it from counting: "a/b.png?x=1" gives
		// "b.png", and "a/" gives null.
		int q = url.indexOf('?');
		if (q >= 0) {
			url = url.substring(0, q);
		}
		int slash = url.lastIndexOf('/');
		String name = url.substring(slash + 1);
		return name.length() > 0 ? name : null;
	}

	/**
	 * The moment of the solar term that CalendarInfo.GetBefOrAferJieQi describes as
	 * "name M月d日 HH:mm", split on spaces; the year is date's, or the next one when the term's
	 * month lies before date's month. Null when the parts do not parse.
	 */
	public static Date getNextJieQiTime(DateInfo date, String[] parts) {
		try {
			String md = parts[1];
			int month = Integer.parseInt(md.substring(0, md.indexOf('月')));
			int day = Integer.parseInt(md.substring(md.indexOf('月') + 1, md.indexOf('日')));
			int hour = 0, minute = 0;
			if (parts.length > 2) {
				String[] hm = parts[2].split(":");
				hour = Integer.parseInt(hm[0]);
				minute = Integer.parseInt(hm[1]);
			}
			// With date in month 12, "1月5日" gives month 1, which is less than 12, so the year is
			// the following one.
			int year = date.year + (month < date.month ? 1 : 0);
			Calendar c = Calendar.getInstance();
			// clear() drops the current time's fields; Calendar months start at 0, hence month -
			// 1.
			c.clear();
			c.set(year, month - 1, day, hour, minute, 0);
			return c.getTime();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Display text of a GetBefOrAferJieQi answer for the day date: "今日冬至" on the term's day,
	 * otherwise "冬至 12月21日", followed, when withDays is set, by the days left ("还有7天").
	 */
	public static String getJieQiFormat(String jieQi, DateInfo date, boolean withDays) {
		if (jieQi == null || jieQi.length() == 0) {
			return "";
		}
		String[] parts = jieQi.split(" ");
		Date when = getNextJieQiTime(date, parts);
		// When parsing gave null, the raw text is returned unchanged.
		if (when == null || parts.length < 2) {
			return jieQi;
		}
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(date.year, date.month - 1, date.day);
		long start = c.getTimeInMillis();
		// Days counted from date's midnight, rounded down: a term at 10:00 on date itself gives 0
		// and so "今日"; one at 05:00 the next day gives 29 hours, so 1.
		int days = (int) Math.floor((when.getTime() - start) / 86400000.0);
		if (days <= 0) {
			return "今日" + parts[0];
		}
		StringBuilder sb = new StringBuilder(parts[0]).append(' ').append(parts[1]);
		if (withDays) {
			sb.append(" 还有").append(days).append("天");
		}
		return sb.toString();
	}
}
