/*
 * Static helpers that read the OS release string and the telephony device id.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * The device facts the game centre sends: firmware version and IMEI.
 */
public final class DeviceInfo {
	private DeviceInfo() {
	}

	public static String getFirmwareVersion() {
		return Build.VERSION.RELEASE;
	}

	/** The IMEI, or null when it cannot be read. */
	public static String getImei(Context context) {
		try {
			// Any exception, such as a missing permission, yields null; a device with no
			// TelephonyManager also yields null.
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return tm == null ? null : tm.getDeviceId();
		} catch (Exception e) {
			return null;
		}
	}
}
