/*
 * Process-wide static fields with no locking; RequestBase resets loggedIn and session on result
 * code 2, and RequestEncoder reads sessionId.
 */
package com.nd.commplatform.login.ui;

/**
 * The signed-in account as the request classes record it from the server's replies, and the
 * build flags they read.
 */
public class SdkState {
	public static boolean releaseMode = true;
	public static boolean debugMode = false;
	public static boolean loggedIn = false;
	public static boolean loginFlag = false;
	public static boolean sessionActive = false;
	public static boolean sessionValid = true;
	public static boolean sessionLoaded = false;
	public static boolean hasSetPassword = false;
	public static String session;
	/**
	 * While this is non-null it is sent as SessionId in every request body.
	 */
	public static String sessionId;
	public static String sessionKey;
	public static String sessionTag;
	public static String uin;
	public static String userName;
	public static String nickName;
	public static String checkSum;
}
