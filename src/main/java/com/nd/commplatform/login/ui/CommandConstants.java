/*
 * Holds static, mutable settings shared across the SDK. Every field but prefix starts out null or
 * 0 until something assigns it.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdMiscCallbackListener;

/**
 * Settings the app gives the SDK and the addresses /sdcard/debugUrl.xml may override; prefix
 * starts the commands the platform's web pages send back through their links.
 */
public class CommandConstants {
	public static final String prefix = "ndsns://";
	/**
	 * Holds whatever orientation value was passed in, and is 0 until then.
	 */
	public static int screenOrientation;
	public static NdMiscCallbackListener.OnPlatformBackground platformBackgroundListener;
	public static String appCenterUrl;
	public static String bbsUrl;
	public static String secretSetUrl;
	public static String secretFindUrl;
}
