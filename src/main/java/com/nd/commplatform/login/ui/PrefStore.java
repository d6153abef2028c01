/*
 * Keeps the last sign-in in one private SharedPreferences file under the keys userName, network
 * and token. apply writes asynchronously, so a later read in the same process already sees the new
 * value.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last third-party sign-in kept for the next start: its user name, session token and the
 * network it was made on.
 */
public class PrefStore {
	private static final String PREFS = "nd_commplatform_third_login";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void saveUserName(Context context, String userName) {
		prefs(context).edit().putString("userName", userName).apply();
	}

	public static void saveNetworkInfo(Context context, Object networkInfo) {
		// String.valueOf stores the text "null" when networkInfo is null.
		prefs(context).edit().putString("network", String.valueOf(networkInfo)).apply();
	}

	/** Keeps the session key of the sign-in that just succeeded. */
	public static void saveSession(Context context) {
		// Reads SdkState.sessionKey at call time, so it must already be set.
		prefs(context).edit().putString("token", SdkState.sessionKey).apply();
	}

	public static String loadPlatformToken(Context context) {
		// Returns null if nothing was saved or after clearLoginInfo.
		return prefs(context).getString("token", null);
	}

	public static void clearLoginInfo(Context context) {
		// Removes every key in this file, not only the token.
		prefs(context).edit().clear().apply();
	}
}
