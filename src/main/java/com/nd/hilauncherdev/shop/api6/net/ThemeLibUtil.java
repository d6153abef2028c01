/*
 * Gets the app's version name through TelephoneUtil and the device and subscriber ids from
 * TelephonyManager.
 */
package com.nd.hilauncherdev.shop.api6.net;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.nd.hilauncherdev.util.TelephoneUtil;

/**
 * Device values sent with each theme server request.
 */
public class ThemeLibUtil {

	/** The app's version name. */
	public static String getDivideVersion(Context context) {
		return TelephoneUtil.getVersionName(context, context.getPackageName());
	}

	public static String getIMEI(Context context) {
		// Any exception, such as a missing phone permission, yields "" instead of propagating.
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return tm.getDeviceId();
		} catch (Exception e) {
			return "";
		}
	}

	public static String getIMSI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return tm.getSubscriberId();
		} catch (Exception e) {
			return "";
		}
	}
}
