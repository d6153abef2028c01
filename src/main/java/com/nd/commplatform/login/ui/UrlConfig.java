/*
 * Holds one static debug flag shared by every caller; all URL builders route through buildUrl,
 * which appends the action code and, in debug mode, the flag.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

/**
 * Builds the platform service's request URLs: the action code goes in the query ("Act").
 * Debug mode (set after /sdcard/debugUrl.xml is read) marks each URL with "debug=1".
 */
public class UrlConfig {
	private static final String ROOT = "http://platform.example/commplatform/";
	private static final UrlConfig INSTANCE = new UrlConfig();
	private static boolean debugMode;

	public static UrlConfig getInstance() {
		return INSTANCE;
	}

	public static void init() {
	}

	public static void load() {
	}

	public static void load(Context context) {
	}

	public static void reset() {
		debugMode = false;
	}

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static String buildUrl(int actionCode, String baseUrl) {
		// For example, code 7 and base x.ashx give x.ashx?Act=7, or x.ashx?Act=7&debug=1 in debug
		// mode.
		return baseUrl + "?Act=" + actionCode + (debugMode ? "&debug=1" : "");
	}

	public static String build(short version, String serviceName) {
		// The short version is widened to int and used as the action code.
		return buildUrl(version, ROOT + serviceName + ".ashx");
	}

	public static String getUrl(int actionCode, String path) {
		return buildUrl(actionCode, ROOT + path);
	}
}
