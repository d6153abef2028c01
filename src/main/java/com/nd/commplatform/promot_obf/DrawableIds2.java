/*
 * Static drawable ids that read 0 until ResourceIds2.loadResourceIds assigns each one. Code such
 * as ExpandToggleListener passes them to setImageResource, so the load must happen before any view
 * uses them.
 */
package com.nd.commplatform.promot_obf;

/**
 * Holder for drawable resource ids, filled by name in ResourceIds2.loadResourceIds.
 */
public final class DrawableIds2 {
	public static int DEFAULT_ICON;
	public static int DOWNLOAD_ICON;
	public static int OPEN_ICON;
	public static int adLogo;
	public static int defaultIcon;
	public static int defaultScreenshot;
	public static int detailExpand;
	public static int detailShrink;
	public static int divideline;
	public static int download;
	public static int gameLogo;
	public static int gcGamePhotoDefault;
	public static int heiNavBg;
	public static int horizontalLine;
	public static int indicatorBackground;
	public static int indicatorBg;
	public static int listLoadingBg;
	public static int loadingProgress;
	public static int navButton1;
	public static int navButton1hover;
	public static int networkEmptyData;
	public static int open;
	public static int photoPlaceholder;
	public static int progressHintBg;
	public static int titleBarButtonSelector;
}
