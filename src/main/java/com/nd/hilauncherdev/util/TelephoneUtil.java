/*
 * Static helpers that read device facts from the platform: the OS release name, an installed
 * package's version name and the active network type. Each returns a fallback value instead of
 * throwing.
 */
package com.nd.hilauncherdev.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;

public class TelephoneUtil {

	/**
	 * 获取固件版本
	 */
	public static String getFirmWareVersion() {
		// Also the result for any SDK level missing from the table, and when Build.VERSION.SDK
		// cannot be parsed.
		String firmver = "2.1";
		try {
			// Build.VERSION.SDK is the API level as a string, so "19" maps to "4.4"; levels above
			// 19 fall to the default.
			switch (Integer.parseInt(Build.VERSION.SDK)) {
				case 3:
					firmver = "1.5";
					break;
				case 4:
					firmver = "1.6";
					break;
				case 5:
					firmver = "2.0";
					break;
				case 6:
					firmver = "2.0.1";
					break;
				case 7:
					firmver = "2.1";
					break;
				case 8:
					firmver = "2.2";
					break;
				case 9:
					firmver = "2.3";
					break;
				case 10:
					firmver = "2.3.3";
					break;
				case 11:
					firmver = "3.0";
					break;
				case 12:
					firmver = "3.1";
					break;
				case 13:
					firmver = "3.2";
					break;
				case 14:
					firmver = "4.0";
					break;
				case 15:
					firmver = "4.0.3";
					break;
				case 16:
					firmver = "4.1.1";
					break;
				case 17:
					firmver = "4.2";
					break;
				case 18:
					firmver = "4.3";
					break;
				case 19:
					firmver = "4.4";
					break;
					default:
					firmver = "2.1";
			}
		} catch (Exception e) {
			// Parse failures are swallowed, leaving firmver at its default.
			;
		}
		return firmver;
	}
	

	/**
	 * 根据包名获取版本号
	 * @param myContext
	 * @param pkgname
	 */
	public static String getVersionName(Context myContext, String pkgname) {
		String result = "";
		try {
			// A package that is not installed makes getPackageInfo throw; the exception is caught
			// and "" is returned.
			result = myContext.getPackageManager().getPackageInfo(pkgname,PackageManager.GET_META_DATA).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 查看是否wifi连接
	 * @param context
	 */
	public static boolean isWifiEnable(Context context) {
		if (context == null) {
			return false;
		}
		boolean flag = false;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Requires an active, available network; with no ConnectivityManager or no active network
		// the result is false.
		if (cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()) {
			// Any other active network type, such as mobile data, gives false.
			if (cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI) {
				flag = true;
			}
		}
		return flag;
	} 

}
