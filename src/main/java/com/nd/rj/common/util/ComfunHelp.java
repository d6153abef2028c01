/*
 * Static helpers with no fields of their own: an MD5 hex digest, a connectivity check built on the
 * name of the connected network, a device id and the line separator. getDeviceId is the only
 * helper with lasting state. It keeps the id in the "deviceId" preferences file, so later calls
 * return the same value.
 */
package com.nd.rj.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class ComfunHelp {
	
	/**
	 * Defaults to upper-case hex.
	 */
	public static String Md5Digest(String s) {
		return Md5Digest(s, true);

	}

	/**
	 * Hashes the string's bytes in the platform default charset and returns 32 hex digits, or ""
	 * if MD5 is unavailable; a null s throws.
	 */
	public static String Md5Digest(String s, boolean isupperCase) {
		MessageDigest md;
		String strDes = "";
		try {
			md = MessageDigest.getInstance("MD5");
			md.update(s.getBytes());
			byte[] bt = md.digest();
			StringBuffer strSb = new StringBuffer("");
			for (int j = 0; j < bt.length; j++) {
				// Java bytes are signed, so adding 256 maps -1 to 255, giving "ff"; values below
				// 16 get a leading zero, so 10 becomes "0a".
				int i = bt[j];
				if (i < 0)
					i += 256;
				if (i < 16)
					strSb.append("0");
				strSb.append(Integer.toHexString(i));
			}
			strDes = strSb.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		if (isupperCase)
			strDes = strDes.toUpperCase();

		return strDes;
	}
	
	
	/**
	 * 获取当前网络名称
	 * @param context
	 * @return null 或者当前网络Type值
	 */
	public static String getActiveNetWorkName(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		String activeNetWorkName = null;
		if (connectivityManager != null) {
			NetworkInfo[] networkInfos = connectivityManager
					.getAllNetworkInfo();
			if (networkInfos != null) {
				// The loop never breaks, so when several networks are connected the type name of
				// the last one in the array is returned.
				for (int i = 0; i < networkInfos.length; i++) {
					if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
						activeNetWorkName = networkInfos[i].getTypeName();

					}
				}
			}
		}
		return activeNetWorkName;
	}
	
	/**
	 * 检测网络开关
	 * @param context
	 * @return true or false
	 */
	public static boolean isNetworkAvailable(Context context) {
		// True exactly when some network reports the CONNECTED state.
		String NetworkName = getActiveNetWorkName(context);
		if (NetworkName == null)
			return false;
		else
			return true;
	}
	
	public static String getDeviceId(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"deviceId", Context.MODE_PRIVATE);
		String deviceId = preferences.getString("deviceId", null);
		// Only the first call, or a call after the stored value is empty, reaches the telephony
		// and UUID lookup.
		if (TextUtils.isEmpty(deviceId)) {
			try {
				// Any exception from the telephony lookup, such as a missing permission, is caught
				// and leaves deviceId empty so the UUID fallback runs.
				deviceId = ((TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE))
						.getDeviceId();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (TextUtils.isEmpty(deviceId)) {
				// A random UUID has 36 characters with four dashes; removing them leaves 32 hex
				// characters.
				deviceId = UUID.randomUUID().toString().replace("-", "");
			}

			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("deviceId", deviceId);
			// commit writes synchronously, so the id is stored before it is returned.
			editor.commit();
		}
		return deviceId;
	}

	public static String getLineSeparator() {
		String line = "\n";
		// If the lookup throws NoSuchMethodError, the default "\n" is kept.
		try {
			line = System.getProperty("line.separator");
		} catch (NoSuchMethodError e) {
			e.printStackTrace();
		}

		return line;
	}
}
