/*
 * Static helpers that read device, build, network and package facts from Android system services
 * and Build fields, mostly returning a fixed fallback instead of throwing. SystemVal.init calls
 * many of them once to fill its static fields. Fallbacks differ per method ("unknown", an empty
 * string, -1, 0 or a default version), so callers must check the specific one. getIMSI and the two
 * screen resolution methods have no catch, so their exceptions reach the caller.
 */
package com.nd.calendar.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机信息获取工具类
 */
public class TelephoneUtil {

	static final String TAG = "TelephoneUtil";

	public static int getApiLevel() {
		// Used when Build.VERSION.SDK does not parse; it matches the default of SystemVal.sdk.
		int level = 7;
		try {
			level = Integer.parseInt(Build.VERSION.SDK);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return level;
	}

	public static String getCPUABI() {
		String result = Build.CPU_ABI;
		if (result == null || result.trim().length() == 0) {
			result = "";
		}
		try {
			// Read by reflection so the method still works where the CPU_ABI2 field is absent;
			// that case throws, is swallowed, and leaves only CPU_ABI. With both present they are
			// joined by a comma, e.g. "armeabi-v7a,armeabi".
			String result2 = Build.class.getField("CPU_ABI2").get(null).toString();
			if (result2 == null || result2.trim().length() == 0) {
				result2 = null;
			}
			if (result2 != null) {
				result = result + "," + result2;
			}
		} catch (Exception e) {
			;
		}
		return result;
	}

	/**
	 * 获取cellid
	 * 
	 * @param context应用上下文环境
	 * @return
	 */
	public static int getCellId(Context context) {
		int cellid = -1;
		try {
			// Only GSM cell locations pass the cast; any other location type, a null location or a
			// missing service throws, and the catch returns -1.
			int cellId = ((GsmCellLocation) ((TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE)).getCellLocation()).getCid();
			cellid = cellId;
		} catch (Exception e) {
			cellid = -1;
			e.printStackTrace();
		}
		return cellid;
	}

	/**
	 * 手机的硬件码
	 * 
	 * @param context
	 * @return
	 */
	public static String getDeviceId(Context context) {
		String deviceId = "";
		try {
			// Same system call as getIMEI; this one falls back to an empty string, while getIMEI
			// falls back to "unknown".
			deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			deviceId = "";
			e.printStackTrace();
		}
		return deviceId;
	}

	/**
	 * 获取固件版本号
	 * 
	 * @return 固件版本号
	 */
	public static String getFirmWareVersion() {
		String fireWareVersion = null;
		try {
			Pattern pattern = Pattern.compile("([0-9]\\.[0-9])|([0-9]\\.[0-9]\\.[0-9])");
			String version = Build.VERSION.RELEASE;
			fireWareVersion = "";
			Matcher matcher = pattern.matcher(version);
			if (matcher.matches()) {
				fireWareVersion = version;
			} else {
				fireWareVersion = null;
			}
		} catch (Exception e) {
			fireWareVersion = null;
			e.printStackTrace();
		}
		if (fireWareVersion == null) {
			return getFirmWareVersionFromCustom();
		}
		return fireWareVersion;
	}

	private static String getFirmWareVersionFromCustom() {
		String ret = "4.1";
		try {
			int sdk = Integer.parseInt(Build.VERSION.SDK);
			// Maps the API level to a release name, e.g. level 10 gives "2.3.3"; levels outside 3
			// to 19 and an unparsable level give "4.1".
			switch (sdk) {
			case 3:
				ret = "1.5";
				break;
			case 4:
				ret = "1.6";
				break;
			case 5:
				ret = "2.0";
				break;
			case 6:
				ret = "2.0.1";
				break;
			case 7:
				ret = "2.1";
				break;
			case 8:
				ret = "2.2";
				break;
			case 9:
				ret = "2.3";
				break;
			case 10:
				ret = "2.3.3";
				break;
			case 11:
				ret = "3.0";
				break;
			case 12:
				ret = "3.1";
				break;
			case 13:
				ret = "3.2";
				break;
			case 14:
				ret = "4.0";
				break;
			case 15:
				ret = "4.0.3";
				break;
			case 16:
				ret = "4.1";
				break;
			case 17:
				ret = "4.2";
				break;
			case 18:
				ret = "4.3";
				break;
			case 19:
				ret = "4.4";
				break;
			default:
				ret = "4.1";
				break;
			}

		} catch (Exception e) {

		}

		return ret;
	}

	/**
	 * 获取手机IMEI
	 * 
	 * @param context
	 * @return
	 */
	public static String getIMEI(Context context) {
		String ed = "unknown";
		try {
			ed = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			ed = "unknown";
			e.printStackTrace();
		}
		return ed;
	}

	/**
	 * 获取imsi
	 * 
	 * @param context
	 * @return
	 */
	public static String getIMSI(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// A null subscriber id becomes an empty string, but a missing service or a thrown
		// exception is not caught here.
		String sid = tm.getSubscriberId();
		if (sid == null) {
			sid = "";
		}
		return sid;
	}

	/**
	 * 获取语言
	 * 
	 * @return
	 */
	public static String getLanguage() {
		String ed = "unknown";
		try {
			ed = Locale.getDefault().getLanguage();
		} catch (Exception e) {
			ed = "unknown";
			e.printStackTrace();
		}
		return ed;
	}

	/**
	 * 获取本地MAC地址
	 * 
	 * @param context
	 * @return
	 */
	public static String getLocalMacAddress(Context context) {
		String macAddress = "unknown";
		try {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			// A missing wifi service or connection info throws and gives "unknown"; whatever
			// WifiInfo returns, including null, is passed through.
			macAddress = wifiInfo.getMacAddress();
		} catch (Exception e) {
			macAddress = "unknown";
			e.printStackTrace();
		}
		return macAddress;
	}

	/**
	 * 手机设备的名称
	 * 
	 * @return
	 */
	public static String getMachineName() {
		return android.os.Build.MODEL;
	}

	/**
	 * 获取网络类型名称
	 * 
	 * @param context
	 * @return
	 */
	public static String getNetworkTypeName(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null && ni.getTypeName() != null) {
				return ni.getTypeName();
			} else {
				return "unknown";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "unknown";
		}
	}

	/**
	 * 软件包名－由软件提供
	 * 
	 * @param context
	 * @return
	 */
	public static String getPackageName(Context context) {
		String name = "";
		try {
			// Looks the app's own package up through PackageManager; only NameNotFoundException is
			// caught, leaving the empty default.
			name = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_INSTRUMENTATION).packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return name;
	}

	/**
	 * 获取屏幕分辨率
	 * 
	 * @param context
	 * @return
	 */
	public static String getScreenResolution(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(dm);
		int mScreenResolutionX = dm.widthPixels;
		int mScreenResolutionY = dm.heightPixels;
		// Raw width by height in the current orientation, e.g. "720x1280" in portrait and
		// "1280x720" in landscape.
		return mScreenResolutionX + "x" + mScreenResolutionY;
	}

	/**
	 * 获取屏幕分辨率
	 * 
	 * @param context
	 * @return
	 */
	public static int[] getScreenResolutionXY(Context context) {
		int[] resolutionXY = new int[2];
		if (resolutionXY[0] == 0) {
			DisplayMetrics dm = new DisplayMetrics();
			((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getMetrics(dm);
			int mScreenResolutionX = dm.widthPixels;
			int mScreenResolutionY = dm.heightPixels;
			// Orders the pair so index 0 is the shorter side and index 1 the longer, making the
			// result independent of orientation: 1280x720 and 720x1280 both give {720, 1280}.
			resolutionXY[0] = mScreenResolutionX < mScreenResolutionY ? mScreenResolutionX : mScreenResolutionY;
			resolutionXY[1] = mScreenResolutionX < mScreenResolutionY ? mScreenResolutionY : mScreenResolutionX;
		}
		return resolutionXY;
	}

	/**
	 * 获取versionCode
	 * 
	 * @param context
	 * @return
	 */
	public static int getVersionCode(Context context) {
		// Stays 0 only when the package lookup throws NameNotFoundException.
		int code = 0;
		try {
			code = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_INSTRUMENTATION).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return code;
	}

	/**
	 * 获取versionName
	 * 
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context) {
		String name = "";
		try {
			name = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_INSTRUMENTATION).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return name;
	}

	public static boolean hasRootPermission() {
		boolean ret = false;
		try {
			// True when a file named su exists in either of the two system paths; only existence
			// is checked, not whether it runs.
			if ((new File("/system/bin/su").exists()) || (new File("/system/xbin/su").exists())) {
				ret = true;
			}
		} catch (Exception e) {
		}
		return ret;
	}
}
