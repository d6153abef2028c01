/*
 * Reads the app's own package info for its version code and name, and reads or writes the system's
 * 12/24-hour setting. Failures fall back to 0, an empty string or a printed stack trace.
 */
package com.nd.calendar.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;

/** The app's version and the system's 12/24-hour clock setting. */
public class SysHelpFun {

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}

	/** The app's versionCode, 0 when unknown. */
	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	/** The app's versionCode, the number update checks compare with. */
	public static int getAppVersionValue(Context context) {
		return getVersionCode(context);
	}

	public static String getAppVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	/** True when the system clock shows 24-hour time. */
	public static boolean Is24Hour(Context context) {
		return android.text.format.DateFormat.is24HourFormat(context);
	}

	/** Sets the system clock to 24-hour (or 12-hour) time; needs the WRITE_SETTINGS grant. */
	public static void set24Hour(Context context, boolean is24) {
		try {
			Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24,
					is24 ? "24" : "12");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
