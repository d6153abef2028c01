/*
 * Wrapper over android.util.Log: debug and info lines are dropped while SdkState.releaseMode is
 * true, warn and error lines are always logged, and the context argument is never read.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.util.Log;

/**
 * The SDK's log: each line goes to the Android log under its tag; debug and info only outside
 * release builds.
 */
public class Logger {
	public static void debug(String tag, String msg, Context context) {
		if (!SdkState.releaseMode) {
			Log.d(tag, msg);
		}
	}

	public static void info(String tag, String msg, Context context) {
		if (!SdkState.releaseMode) {
			Log.i(tag, msg);
		}
	}

	public static void warn(String tag, String msg, Context context) {
		Log.w(tag, msg);
	}

	public static void error(String tag, String msg, Context context) {
		Log.e(tag, msg);
	}
}
