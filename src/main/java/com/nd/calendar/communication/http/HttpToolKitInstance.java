package com.nd.calendar.communication.http;

import android.content.Context;

/**
 * One shared HttpToolKit for the process.
 */
public class HttpToolKitInstance {
	private static HttpToolKit instance = null;

	public static synchronized HttpToolKit getInstance(Context context) {
		if (instance == null) {
			instance = new HttpToolKit(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
		return instance;
	}
}
