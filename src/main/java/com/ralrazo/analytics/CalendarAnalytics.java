/*
 * Wraps the analytics SDK behind static calls. init sets the app id and key and starts the SDK,
 * but only on the first call, while initState is still -1. The event, session and channel methods
 * pass straight through to the SDK. getCuid asks the SDK for the client id on first use and keeps
 * it in a static field for later calls.
 */
package com.ralrazo.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.analytics.NdAnalytics;
import com.nd.analytics.NdAnalyticsSettings;

public class CalendarAnalytics {
	/**
	 * -1 means not yet initialized; init sets it to 1 and nothing resets it.
	 */
	private static int initState = -1;
	private static String cuid = null;

	public static void init(Context context) {
		if (initState == -1) {
			NdAnalyticsSettings settings = new NdAnalyticsSettings();
			settings.setAppId(117087);
			settings.setAppKey("YOUR_APP_KEY");
			NdAnalytics.setReportStartupOnlyOnceADay(true);
			NdAnalytics.initialize(context, settings);
			initState = 1;
			Log.e("CalendarAnalytics", "=============================Calendar Analytics.init=============================");
		}
	}

	public static void onEvent(Context context, int eventId) {
		// Sends the event with an empty parameter string.
		onEvent(context, eventId, "");
	}
	
	public static void onEvent(Context context, int eventId, String params) {
		NdAnalytics.onEvent(context, eventId, params);
	}

	public static void onStartSession(Context activity) {
		NdAnalytics.onStartSession(activity);
	}

	public static void onStopSession(Context activity) {
		NdAnalytics.onStopSession(activity);

	}

	public static String getChannel(Context activity) {
		return NdAnalytics.getChannel(activity);
	}

	public static String getCuid(Context context) {
		try {
			// A null or empty cached value triggers a new SDK lookup, so an empty id is fetched
			// again on every call.
			if (TextUtils.isEmpty(cuid)) {
				cuid = NdAnalytics.getCUID(context);
				Log.e("CalendarAnalytics", "CUID--------------------------:" + cuid);
			}
			return cuid;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when the lookup throws; callers then get an empty string.
		return "";
	}

}
