/*
 * Gathers device and network facts for analytics packets: identity (telephony device ID with a MAC
 * fallback), app and OS versions, locale, time zone, and a coarse network class code. All members
 * are static. The only shared state is cachedMac, which getMacAddress fills lazily and getDeviceId
 * reuses. The network checks read the active NetworkInfo from ConnectivityManager. getNetworkClass
 * combines Wi‑Fi or mobile detection with the generation code from getMobileNetworkClass and the
 * WAP check.
 */
package com.telmemex.assistant.mobile.market.analytics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.telmemex.assistant.mobile.market.config.DeviceInfo;
import com.telmemex.assistant.mobile.market.util.system.SystemInfo;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceUtils {
	
	/**
	 * Holds the colon-free MAC from getMacAddress. Only a non-empty value short-circuits later
	 * calls, so an empty result triggers a fresh Wi‑Fi lookup on every call.
	 */
	private static String cachedMac = null;
	
	public static String getLanguage() {
		return DeviceInfo.language;
	}

	/**
	 * Reads versionName of this package from PackageManager, and keeps "0.0" when the package
	 * lookup throws.
	 */
	public static String getAppVersion(Context context) {
		String appVersion = "0.0";
		try {
			appVersion = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Keeps at most 50 characters, so a 60-character version name keeps its first 50.
		if (appVersion.length() > 50)
			appVersion = appVersion.substring(0, 50);
		return appVersion;
	}

    public static String getSdkVersion() {
        String sdk = String.valueOf(Build.VERSION.SDK_INT);
        return sdk;
    }

    /**
     * Prefers the telephony device ID and falls back to the MAC when there is no TelephonyManager
     * or the ID is null or empty. Since getMacAddress returns "" rather than null, the result is
     * never null, though it can be empty.
     */
    public static String getDeviceId(Context context) {
        String did;

        TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (null == phone) {
        	did = DeviceUtils.getMacAddress(context);
        } else {
            did = phone.getDeviceId();

            if (TextUtils.isEmpty(did)) {
                // fall back to the MAC address when the IMEI is empty
                did = DeviceUtils.getMacAddress(context);
            }
        }

        return did;
    }

    public static String getModel() {
    	return Build.MODEL;
    }
    
    /**
     * Returns the Wi‑Fi MAC with colons stripped and caches it, so 00:11:22:aa:bb:cc becomes
     * 001122aabbcc.
     */
    public static String getMacAddress(Context context) {
    	
    	if( !TextUtils.isEmpty(cachedMac) ) {
    		return cachedMac;
    	}
    	
    	WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    	if( wifi != null ) {
	        WifiInfo wifiInfo = wifi.getConnectionInfo();
	        if( wifiInfo != null ) {
	        	cachedMac = wifiInfo.getMacAddress();
	        	if( !TextUtils.isEmpty(cachedMac)) {
	        		cachedMac = cachedMac.replaceAll(":", "");
	        	}
	        }
        }
        
        // Turns a null MAC from WifiInfo into "", so callers never receive null.
        if( TextUtils.isEmpty(cachedMac) ) {
        	cachedMac = "";
        }
        return cachedMac;
    }

    public static String getOsVersion() {
        String version = Build.VERSION.RELEASE;

        // cap the length at 50 characters
        if (version.length() > 50) {
            version = version.substring(0, 50);
        }
        return version;
    }

    /**
     * Returns true only on a non-Wi‑Fi active network whose APN extra info contains lowercase
     * "wap", or on a CDMA subtype when a system default proxy host and port are both set.
     * StartupGuard.post uses this to decide whether to route through the default proxy.
     */
    public static boolean isProxyNetwork(Context context) {
        if (context == null) {
            return false;
        }

        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (conn == null) {
            return false;
        }

        NetworkInfo networkInfo = conn.getActiveNetworkInfo();

        if (networkInfo == null) {
            return false; // no active network
        }

        // Wi‑Fi is never treated as proxied, whatever the APN.
        if ("wifi".equals(networkInfo.getTypeName().toLowerCase())) {
            return false;
        }

        String extraInfo = networkInfo.getExtraInfo(); // APNNAME for instance: cmnet, cmwap
        if (extraInfo != null && extraInfo.contains("wap")) {
            return true;
        }

        String apn = networkInfo.getSubtypeName().toLowerCase(); // CDMA,EDGE, GPRS
        // The subtype name is lowercased first, so a CDMA subtype matches "cdma".
        if (apn.contains("cdma")) {
            return Proxy.getDefaultHost() != null
                && Proxy.getDefaultPort() != -1;
        }

        return false;
    }

    public static long getTimeZoneOffsetMinutes() {
		TimeZone tz = TimeZone.getDefault();
		// The raw offset excludes daylight saving. Integer division by 60000 turns 19800000 ms
		// into 330 minutes and -18000000 ms into -300.
		return  tz.getRawOffset() / 60000;
	}


	/**
	 * Uses the same null and Wi‑Fi guards as isProxyNetwork but runs only the APN "wap" test,
	 * without the CDMA proxy case. Any exception thrown inside is reported as false.
	 */
	public static boolean isWapNetwork(Context context) {

		if (context == null) {
			return false;
		}

		try {
			ConnectivityManager conn = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (conn == null) {
				return false;
			}

			NetworkInfo networkInfo = conn.getActiveNetworkInfo();

			if (networkInfo == null) {
				return false; // no active network
			}

			if ("wifi".equals(networkInfo.getTypeName().toLowerCase())) {
				return false;
			}

			String extraInfo = networkInfo.getExtraInfo(); // APNNAME

			if (extraInfo.contains("wap")) {
				return true;
			}

			return false;

		} catch (Exception ex) {
			return false;
		}
	}

	
	/**
	 * Maps the telephony network type to a generation code: 2 for 2G-class types, 3 for 3G, and 4
	 * for LTE. It returns 1 for an unknown or unrecognised type, or when there is no
	 * TelephonyManager.
	 */
	private static int getMobileNetworkClass(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        
        if (null == mTelephonyManager) return 1;

        int networkType = mTelephonyManager.getNetworkType();
        switch (networkType) {
        case TelephonyManager.NETWORK_TYPE_GPRS:
            return 2;
        case TelephonyManager.NETWORK_TYPE_EVDO_0:
            return 3;
        case TelephonyManager.NETWORK_TYPE_EVDO_A:
            return 3;
        case TelephonyManager.NETWORK_TYPE_UMTS:
            return 3;
        case TelephonyManager.NETWORK_TYPE_CDMA:
            return 2;
        case TelephonyManager.NETWORK_TYPE_1xRTT:
            return 2;
        case TelephonyManager.NETWORK_TYPE_EDGE:
            return 2;
        case TelephonyManager.NETWORK_TYPE_IDEN:
            return 2;
        case TelephonyManager.NETWORK_TYPE_HSPA:
            return 3;
        case TelephonyManager.NETWORK_TYPE_HSDPA:
            return 3;
        case TelephonyManager.NETWORK_TYPE_HSUPA:
            return 3;
        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            return 1;
        default: {
            break;
        }
        }
        
        // Types added in later SDKs are tested only when SystemInfo reports an SDK above FROYO.
        // The HSPAP block likewise requires an SDK above HONEYCOMB_MR1.
        if (SystemInfo.getSdkVersion() > Build.VERSION_CODES.FROYO) {
            // "NETWORK_TYPE_EVDO_B:3G  NETWORK_TYPE_LTE:4G NETWORK_TYPE_EHRPD:3+G"
            switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return 3;
            default: {
                break;
            }
            }
        }
        
        if (SystemInfo.getSdkVersion() > Build.VERSION_CODES.HONEYCOMB_MR1) {
            // "NETWORK_TYPE_HSPAP:3+G"
            switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3;
            default: {
                break;
            }
            }
        }
        // Any type that none of the three switches matched falls through to 1.
        return 1;
    }

    /**
     * Joins language and country with a hyphen, as in en-US. With no country set, the result ends
     * in a bare hyphen, as in "en-".
     */
    public static String getLocale() {
    	return  Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
    }

    /**
     * Reports a connection only when an active network exists and its isConnected is true.
     */
    public static boolean isNetworkConnected(Context context) {

        ConnectivityManager connectivityMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityMgr == null)
            return false;

        NetworkInfo activeInfo = connectivityMgr.getActiveNetworkInfo();

        if (activeInfo == null)
            return false;

        return activeInfo.isConnected();
    }
    
    /** The startup packet is sent only over a working connection. */
    public static boolean shouldCheckStartup(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * Returns an analytics code. It gives 0 for a null context, a type that is neither Wi‑Fi nor
     * mobile, or any exception, and 1 when there is no active network or it is not connected.
     * Wi‑Fi gives 10, and mobile gives 50, 60 or 70 for 2G, 3G or 4G.
     */
    public static int getNetworkClass(Context context) {
        int nettype = 0;
        
        if (null == context) return 0;
        try {
            ConnectivityManager connectivityMgr = 
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivityMgr.getActiveNetworkInfo();
            if (null == netInfo) {
                nettype = 1;
            } else if (!netInfo.isConnected()) {
                nettype = 1;
            } else { 
                int type = netInfo.getType();
                if (type == ConnectivityManager.TYPE_WIFI) {
                    nettype = 10;
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    int mtype = getMobileNetworkClass(context);
                    if (mtype == 2) {
                        nettype = 50;
                    } else if (mtype == 3) {
                        nettype = 60;
                    } else if (mtype == 4) {
                        nettype = 70;
                    } else if (isWapNetwork(context)) {
                        nettype = 50;
                    } else {
                        nettype = 30;
                    }
                } else {
                    nettype = 0;
                }
            }
        } catch (Exception exe) {
            nettype = 0;
        }
        return nettype;
    }
}
