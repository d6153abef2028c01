/*
 * Stateless static helpers; only isWifiNetwork and getStoredAccount need a Context.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.Calendar;

/**
 * Small checks and formats the pages share: password rules, download sizes, the network kind,
 * today's year and month.
 */
public class StringChecker {
	/** A download above this many bytes asks before it goes over a mobile network. */
	private static final long LARGE_SIZE = 2 * 1024 * 1024;

	/** 6 to 12 letters, digits or ASCII symbols. */
	public static boolean isValidPassword(String password) {
		// The class covers printable ASCII from '!' to '~' and leaves out space, so "abc 123"
		// fails, "abc!123" passes and null is rejected.
		return password != null && password.matches("[\\x21-\\x7e]{6,12}");
	}

	public static boolean isEmpty(long size) {
		return size <= 0;
	}

	public static boolean isLargeSize(long size) {
		// The test is strictly greater, so exactly 2097152 bytes is not large.
		return size > LARGE_SIZE;
	}

	/** "1.5M", "320K" or "800B". */
	public static String formatSize(long size) {
		if (size >= 1024 * 1024) {
			// Float division to one decimal: 1572864 bytes gives "1.5M", with the decimal mark of
			// the default locale.
			return String.format("%.1fM", size / (1024f * 1024f));
		}
		if (size >= 1024) {
			// Integer division truncates, so 1536 bytes gives "1K".
			return (size / 1024) + "K";
		}
		return size + "B";
	}

	public static boolean isWifiNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// Only the active network counts; no connection or a missing service gives false.
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static int getSdkLevel() {
		return Build.VERSION.SDK_INT;
	}

	public static int getCurrentYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/** 1 to 12. */
	public static int getCurrentMonth() {
		// Calendar months start at 0, so January gives 1.
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	/** The account this device signs in with, if any. */
	public static String getStoredAccount(Context context) {
		return LocalAccountStore.getAccountName(context);
	}
}
