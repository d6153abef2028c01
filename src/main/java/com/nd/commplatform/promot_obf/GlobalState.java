/*
 * Process-wide mutable state in public static fields that any class can read or write directly,
 * with no locking. Only initialized and deviceId are volatile, which makes writes to them visible
 * across threads. resetSession clears a session-related subset, and getContactDirectory builds a
 * storage path.
 */
package com.nd.commplatform.promot_obf;

import android.os.Environment;

import java.io.File;
import java.util.HashMap;

public class GlobalState {
	public static String accountName;
	public static String gatewayUrl;
	public static String statusText;
	public static String loadState;
	public static volatile boolean initialized;
	public static String cachePath;
	public static String tempDir;
	public static String channelId;
	public static String appKey;
	public static String imei;
	public static String userName = null;
	public static String userId = null;
	public static String sessionKey;
	public static String userAgent;
	public static byte[] sessionBytes = null;
	public static volatile String deviceId = null;
	public static String phoneNumber = null;
	public static String regionCode;
	public static double balance;
	public static String defaultAmount = ConfigConstants.ZERO_AMOUNT_TEXT;

	public static HashMap extraParams = null;
	public static int networkType;
	public static String lastError = null;
	public static String lastWarning = null;

	public static boolean debugEnabled = false;

	public static boolean autoRefresh = true;
	public static boolean offlineMode = false;
	public static boolean firstRun = false;
	public static boolean cacheEnabled = true;
	public static boolean logsEnabled = true;

	public static boolean skipVerify = false;
	public static boolean resetPending = false;

	public static String apiHost;
	public static int maxRetries;

	public static final String SITE_DOMAIN = "platform.example";

	public static String sessionToken;
	public static String imageUrl;

	public static int retryCount;
	public static int pageIndex;
	public static int pageSize;
	public static String uploadToken;

	/**
	 * Sets only these seven fields; user ids, tokens, balance and every other field keep their
	 * values across a reset.
	 */
	public static void resetSession() {
		initialized = false;

		accountName = null;
		gatewayUrl = null;
		statusText = "";
		loadState = "1";

		autoRefresh = true;
		resetPending = false;
	}
	
	/**
	 * Uses /sdcard when the external storage path is null or empty, then appends two directories,
	 * so /sdcard becomes /sdcard/ndcommplatform/contact. The directory is not created here.
	 */
	public static String getContactDirectory(){
		String path = Environment.getExternalStorageDirectory().getPath();
		if(path == null || path.equals("")){
			path = "/sdcard";
		}
		path += File.separator + "ndcommplatform" + File.separator + "contact";
		return path;
	}
}
