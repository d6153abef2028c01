/*
 * Thin static wrappers over android.util.Log, one per level; only print runs the message through
 * String.valueOf, so a null message logs as "null".
 */
package com.IxleTix.common;

import android.util.Log;

/** The recommendation list's log, on when Config.debug is set. */
public class Logger {
	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void error(String tag, String msg, Throwable e) {
		Log.e(tag, msg, e);
	}

	public static void print(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
