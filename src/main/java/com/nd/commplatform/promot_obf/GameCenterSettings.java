/*
 * Stores game-center preferences as static get/set pairs on one shared SharedPreferences file
 * named by PREF_NAME. Each setter writes one key and calls commit. The matching getter reads the
 * same key with a fallback default, and most boolean flags default to true. Time-based checks pair
 * a "should…" or "get…Remaining" reader with a save…Time writer, and the caller must invoke the
 * writer to restart each interval.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class GameCenterSettings {
	private static final String PREF_NAME = "gamecenter_setting";

	public static void setFirstRun(Context context, boolean isFirst) {
		// Mode 0x0000 is Context.MODE_PRIVATE, and every method in this class opens the same file
		// in that mode.
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 0x0000);
		Editor editor = pref.edit();
		editor.putBoolean("isFirstRun", isFirst);
		editor.commit();
	}

	public static boolean isFirstRun(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 0x0000);
		return pref.getBoolean("isFirstRun", true);
	}

	/**
	 * Returns true until incrementUserGuideCount has run once, because the count starts at 0. The
	 * view argument is not part of the key, so a single count covers all views.
	 */
	public static boolean shouldShowUserGuide(Context context, String view) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 0x0000);
		long count = pref.getLong("UserGuide_", 0);
		return count < 1;
	}

	public static void incrementUserGuideCount(Context context, String view) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 0x0000);
		long count = pref.getLong("UserGuide_", 0) + 1;
		Editor editor = pref.edit();
		editor.putLong("UserGuide_", count);
		editor.commit();
	}

	public static void setAutoLoadPicture(Context context, boolean isAutoLoadPicture) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 0x0000);
		Editor editor = pref.edit();
		editor.putBoolean("AutoLoadPicture", isAutoLoadPicture);
		editor.commit();
	}

	public static boolean isAutoLoadPicture(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 0x0000);
		return pref.getBoolean("AutoLoadPicture", true);
	}

	/**
	 * Only the hash of the most recently cancelled URL is kept. isSelfClientUpdateCancel compares
	 * a URL's hash against it, so any other URL compares false.
	 */
	public static void setSelfClientUpdateCancel(Context context, String url) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 0x0000);
		Editor editor = pref.edit();
		editor.putInt("isSelfClientUpdateCancel", url.hashCode());
		editor.commit();
	}

	public static void setAutoInstallAfterDownload(Context context, boolean isAutoInstall) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 0x0000);
		Editor editor = pref.edit();
		editor.putBoolean("AutoInstallAferDownload", isAutoInstall);
		editor.commit();
	}

	public static boolean isAutoInstallAfterDownload(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 0x0000);
		return pref.getBoolean("AutoInstallAferDownload", true);
	}

	public static void setDeletePackageAfterInstall(Context context, boolean isDeletePackage) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 0x0000);
		Editor editor = pref.edit();
		editor.putBoolean("DeletePackageAfterInstall", isDeletePackage);
		editor.commit();
	}

	public static boolean isDeletePackageAfterInstall(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 0x0000);
		return pref.getBoolean("DeletePackageAfterInstall", true);
	}

	public static boolean isSelfClientUpdateCancel(Context context, String url) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 0x0000);
		return pref.getInt("isSelfClientUpdateCancel", 0) == url.hashCode();
	}

	public static void setShowNotificationBarUpdate(Context context, boolean isShowNotificationBarUpdate) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 0x0000);
		Editor editor = pref.edit();
		editor.putBoolean("ShowNotificationBarUpdate", isShowNotificationBarUpdate);
		editor.commit();
	}

	public static boolean isShowNotificationBarUpdate(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 0x0000);
		return pref.getBoolean("ShowNotificationBarUpdate", true);
	}


	/**
	 * 7*24*60*60*1000 = 604,800,000 ms, which still fits in the int arithmetic used before
	 * widening to long.
	 */
	private static final long ONE_WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000;

	public static boolean shouldCleanupCache(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 0x0000);
		long lastTime = pref.getLong("AutoCleanupCache", 0);
		// On the first call, nothing is stored yet, so the method records the current time and
		// returns false. The first cleanup is therefore at least a week away.
		if (lastTime <= 0) {
			saveCleanupCacheTime(context);
			return false;
		}

		// A true result does not reset the timer; the caller must call saveCleanupCacheTime after
		// cleaning.
		return System.currentTimeMillis() - lastTime > ONE_WEEK_MILLIS;
	}

	public static void saveCleanupCacheTime(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 0x0000);
		Editor editor = pref.edit();
		editor.putLong("AutoCleanupCache", System.currentTimeMillis());
		editor.commit();
	}

	public static boolean shouldCheckClientUpdate(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 0x0000);
		long lastTime = pref.getLong("CheckClientUpdate", 0);
		// The interval is one hour (3,600,000 ms). With no saved time, lastTime is 0, so the
		// difference is huge and the result is true.
		return (System.currentTimeMillis() - lastTime) >= 60 * 60 * 1000;
	}

	public static void saveCheckClientUpdateTime(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 0x0000);
		Editor editor = pref.edit();
		editor.putLong("CheckClientUpdate", System.currentTimeMillis());
		editor.commit();
	}

	/**
	 * Returns the milliseconds left in a two-hour window (7,200,000 ms) since the last save. If
	 * the save was 30 minutes ago, the result is 5,400,000. With no save, or once the window has
	 * passed, the result is clamped to 0.
	 */
	public static long getThirdPartyUpdateRemaining(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 0x0000);
		long lastTime = pref.getLong("CheckThirdPartyClientUpdate", 0);
		long remaining = 0;
		if (lastTime > 0) {
			remaining = 2 * 60 * 60 * 1000 - (System.currentTimeMillis() - lastTime);
		}
		return remaining >= 0 ? remaining : 0;
	}

	public static void saveThirdPartyUpdateTime(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 0x0000);
		Editor editor = pref.edit();
		editor.putLong("CheckThirdPartyClientUpdate", System.currentTimeMillis());
		editor.commit();
	}

}
