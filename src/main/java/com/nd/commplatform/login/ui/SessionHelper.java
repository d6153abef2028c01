/*
 * Keeps the active flag both in a static field and in private preferences: init loads it,
 * setActive writes both, and clear writes false.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the app's login session (LoginFlow) is open: kept in preferences so it outlives the
 * process, and valid only while the SDK is signed in.
 */
public class SessionHelper {
	private static final String PREFS = "nd_commplatform_session";
	private static boolean active;

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void init(Context context) {
		// This must run after a process restart before isValid is read, since the field otherwise
		// starts false.
		active = prefs(context).getBoolean("active", false);
	}

	public static boolean isValid() {
		return active && PlatformManager.getInstance().isLoggedIn();
	}

	public static void setActive(Context context, boolean value) {
		active = value;
		prefs(context).edit().putBoolean("active", value).apply();
	}

	public static void clear(Context context) {
		setActive(context, false);
	}
}
