/*
 * Two text helpers. isBlank is true for null, empty and whitespace-only strings.
 */
package com.IxleTix.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtil2 {
	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** Now, as the list's "updated at" time. */
	public static String getUpdateTime() {
		// Month-day hour:minute in the default locale, with no year.
		return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date());
	}
}
