package com.telmemex.assistant.mobile.market.util.system;

import android.os.Build;

/** The platform's API level. */
public class SystemInfo {
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
}
