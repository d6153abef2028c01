/*
 * Plain mutable statics that the list code reads directly, so a change reaches every list and
 * request that reads them afterwards.
 */
package com.IxleTix.xp.config;

/** Settings of the recommendation list, static for the whole app (PromotPage sets the look). */
public class Config {
	public static final String LOG_TAG = "XpList";
	public static String logTag = LOG_TAG;
	public static String requestLogTag = LOG_TAG + ".request";
	public static boolean showTitle = true;
	public static boolean showBackButton = true;
	public static boolean showSearch = false;
	public static boolean showMenu = false;
	public static String bgColor = "#FFFFFF";
	public static boolean fullScreen = false;
	/** The first page is requested when the list is built (false: ListFooter asks for it). */
	public static boolean loadOnInit = false;
	/** The server switched the list on (its last answer). */
	public static boolean enabledFlag = true;
	/** CacheConfig.overrideExtra applies. */
	public static boolean enabled = false;
	/**
	 * ApiClient and ReportSender use it as both connect and read timeout, so one slow request can
	 * wait up to about twice this long.
	 */
	public static int timeoutMs = 10000;
	public static boolean timeoutLocked = false;
}
