/*
 * Answers device questions for the market: build fields, SIM operator, screen size, the active
 * network and free storage. Some methods pass through to the analytics DeviceUtils of the same
 * name. Each call reads the system afresh and nothing is cached, so the answers follow
 * connectivity and storage changes.
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/** Device facts for the market's requests and download checks. */
public class DeviceUtils {
	public static String getModel() {
		return com.telmemex.assistant.mobile.market.analytics.DeviceUtils.getModel();
	}

	public static String getBrand() {
		return Build.BRAND;
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getMacAddress(Context context) {
		return com.telmemex.assistant.mobile.market.analytics.DeviceUtils.getMacAddress(context);
	}

	public static String getDeviceId(Context context) {
		return com.telmemex.assistant.mobile.market.analytics.DeviceUtils.getDeviceId(context);
	}

	public static String getAppVersion(Context context) {
		return com.telmemex.assistant.mobile.market.analytics.DeviceUtils.getAppVersion(context);
	}

	public static String getSimOperator(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Gives an empty string, never null, when there is no telephony service or no operator.
		return tm == null || tm.getSimOperator() == null ? "" : tm.getSimOperator();
	}

	/** {width, height} in pixels. */
	public static int[] getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	/**
	 * getSdkVersion, getSdkInt and getSdkLevel all return the same Build.VERSION.SDK_INT.
	 */
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static int getSdkInt() {
		return Build.VERSION.SDK_INT;
	}

	public static int getSdkLevel() {
		return Build.VERSION.SDK_INT;
	}

	private static NetworkInfo active(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null means no connectivity service or no active network, and every network check below
		// then answers false.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = active(context);
		return info != null && info.isAvailable();
	}

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = active(context);
		return info != null && info.isConnected();
	}

	public static boolean isNetworkReady(Context context) {
		return isNetworkConnected(context);
	}

	public static boolean isWifi(Context context) {
		NetworkInfo info = active(context);
		// Checks only the type of the active network. isWifiConnected adds the connected state, so
		// a Wi-Fi network that is still connecting passes isWifi but not isWifiConnected.
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isWifiConnected(Context context) {
		return isWifi(context) && isNetworkConnected(context);
	}

	public static boolean isExternalStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static long getExternalFreeSpace() {
		// Gives 0 when external storage is not mounted.
		return isExternalStorageAvailable() ? free(Environment.getExternalStorageDirectory().getPath()) : 0;
	}

	public static long getInternalFreeSpace() {
		return free(Environment.getDataDirectory().getPath());
	}

	private static long free(String path) {
		try {
			StatFs fs = new StatFs(path);
			// Free bytes are the available blocks times the block size; any exception gives 0.
			return fs.getAvailableBlocksLong() * fs.getBlockSizeLong();
		} catch (Exception e) {
			return 0;
		}
	}
}
