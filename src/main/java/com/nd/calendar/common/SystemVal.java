/*
 * Holds process-wide device and app facts in static fields so other code can read them without a
 * Context. init fills most of them in one pass through TelephoneUtil and getNT; until it runs, the
 * fields keep their defaults, and mac, cuid, latitude and longitude are never set here. getNT
 * turns the active connection into a string code. It asks mobileNetworkType for the cellular
 * generation, and asks isWap when that generation is unknown.
 */
package com.nd.calendar.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 定义电话信息包含的内容
 */
public class SystemVal {

	/**
	 * Internal generation buckets returned by mobileNetworkType and compared only inside getNT.
	 */
	private static final int MOBILE_UNKNOWN = 1;
	private static final int MOBILE_2G = 2;
	private static final int MOBILE_3G = 3;
	private static final int MOBILE_4G = 4;

	public static final String pid = "161";
	public static final String mt = "4";
	public static final String projection = "8900";

	// 手机的软件版本号
	public static String firmwareVersion = "";

	// 应用的版本号
	public static int versionCode = 1;

	// 应用的版本名
	public static String versionName = "";

	// IMEI码
	public static String imei = "";

	// MAC地址
	public static String mac = "";

	// IMSI码
	public static String imsi = "";

	// abi cpu 架构 "arm" "x86"
	public static String abi = "";

	// 手机设备的型号
	public static String model = "";

	// 手机硬件码
	public static String deviceId = "";

	// 手机的API 级别
	public static int sdk = 7;

	// 手机2G 3G 4G状态
	public static String nt = "0";

	// 手机的分辨率
	public static int[] resolutionXY = new int[2];

	// 软件包名－由软件提供
	public static String packageName = "";

	public static String cuid = "";

	public static double latitude = 0;
	public static double longitude = 0;

	// 网络状态码: "0" 未知, "1" 无连接, "10" wifi, "30"/"50"/"60"/"70" 移动网络
	static String getNT(Context context) {
		String ret = "0";
		// A null context and any exception both yield "0"; a missing or disconnected network
		// yields "1" before the connection type is looked at.
		if (context == null) {
			return ret;
		}
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			if (info == null) {
				return "1";
			}
			if (!info.isConnected()) {
				return "1";
			}
			int type = info.getType();

			if (type == ConnectivityManager.TYPE_WIFI) {
				ret = "10";
			} else if (type == ConnectivityManager.TYPE_MOBILE) {
				int mobileType = mobileNetworkType(context);
				if (mobileType == SystemVal.MOBILE_2G) {
					ret = "50";
				} else if (mobileType == SystemVal.MOBILE_3G) {
					ret = "60";
				} else if (mobileType == SystemVal.MOBILE_4G) {
					ret = "70";
				} else {
					// Cellular with an unrecognized generation: a wap access point is reported
					// like 2G ("50"), anything else as "30".
					if (isWap(context)) {
						ret = "50";
					} else {
						ret = "30";
					}
				}
			}
		} catch (Exception e) {
			ret = "0";
		}
		return ret;
	}

	public static void init(Context context) {
		firmwareVersion = TelephoneUtil.getFirmWareVersion();
		versionCode = TelephoneUtil.getVersionCode(context);
		versionName = TelephoneUtil.getVersionName(context);
		resolutionXY = TelephoneUtil.getScreenResolutionXY(context);
		packageName = TelephoneUtil.getPackageName(context);
		imei = TelephoneUtil.getIMEI(context);
		model = TelephoneUtil.getMachineName();
		sdk = TelephoneUtil.getApiLevel();
		deviceId = TelephoneUtil.getDeviceId(context);
		imsi = TelephoneUtil.getIMSI(context);
		abi = TelephoneUtil.getCPUABI();
		// nt is captured once here, so later connectivity changes are not reflected until init
		// runs again.
		nt = SystemVal.getNT(context);
	}

	public static boolean isWap(Context context) {
		boolean result = false;
		if (context == null) {
			return result;
		}
		try {
			ConnectivityManager cnnm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cnnm == null) {
				return result;
			}
			NetworkInfo netInfo = cnnm.getActiveNetworkInfo();
			if (netInfo == null) {
				return result;
			}
			// Wifi is never treated as wap; only other connection types go on to the extra-info
			// check.
			String type = netInfo.getTypeName().toLowerCase();
			if ("wifi".equals(type)) {
				return result;
			}
			// A case-sensitive substring test on the extra info, so any value containing "wap"
			// counts; a null extra info throws and the catch returns false.
			if (netInfo.getExtraInfo().contains("wap")) {
				result = true;
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	private static int mobileNetworkType(Context context) {
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (telManager == null) {
			return SystemVal.MOBILE_UNKNOWN;
		}
		// Raw TelephonyManager network type codes are sorted into 2G, 3G and 4G buckets; 0 and any
		// code not listed give MOBILE_UNKNOWN, which sends getNT to its wap check.
		switch (telManager.getNetworkType()) {
		case 0:
			return SystemVal.MOBILE_UNKNOWN;
		case 1:
		case 2:
		case 4:
		case 7:
		case 11:
			return SystemVal.MOBILE_2G;
		case 3:
		case 5:
		case 6:
		case 8:
		case 9:
		case 10:
		case 12:
		case 14:
		case 15:
			return SystemVal.MOBILE_3G;
		case 13:
			return SystemVal.MOBILE_4G;
		default:
			return SystemVal.MOBILE_UNKNOWN;
		}
	}
}
