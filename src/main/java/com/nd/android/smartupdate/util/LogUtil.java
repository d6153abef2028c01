/*
 * Debug logging gated by a static level. LOG_LEVEL starts at NO_LOG, so neither d method writes
 * anything until setLogLevel(DEBUG) is called.
 */
package com.nd.android.smartupdate.util;

import android.util.Log;

public class LogUtil {
	public static final int DEBUG = 0;
	public static final int NO_LOG = 1;
	private static int LOG_LEVEL = NO_LOG;

	
	public static void d(String msg) {
		if (LOG_LEVEL <= DEBUG)
			Log.d("91UPDATE", msg);
	}
	

	public static void d(String type, String msg) {
		if (LOG_LEVEL <= DEBUG)
			Log.d(type, msg);
	}
	

	public static void setLogLevel(int l) {
		LOG_LEVEL = l;
	}
}
