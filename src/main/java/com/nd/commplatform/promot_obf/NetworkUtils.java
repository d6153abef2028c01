/*
 * Reports whether the active connection goes through a WAP gateway, using the static context that
 * callers must set before calling.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

public class NetworkUtils {

	/**
	 * Must be assigned before isWapNetwork is called; otherwise getSystemService runs on null.
	 */
	public static Context context;

	public static boolean isWapNetwork() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = manager.getActiveNetworkInfo();
		// Having no active network, or being on Wi-Fi, is never treated as WAP.
		if (activeNetInfo == null || "wifi".equals(activeNetInfo.getTypeName().toLowerCase())) {
			return false;
		}

		// On CDMA subtypes, a configured system proxy host and port count as WAP.
		if (activeNetInfo.getSubtypeName().toLowerCase().contains("cdma")) {
			String defaultHost = Proxy.getDefaultHost();
			return defaultHost != null && Proxy.getDefaultPort() != -1;
		}

		// Other mobile networks: a WAP access point is named in the extra info
		String extraInfo = activeNetInfo.getExtraInfo();
		return extraInfo != null && extraInfo.contains("wap");
	}
}
