/*
 * Static slots for view ids, all zero until they are filled, so any inflate or findViewById that
 * reads them must run after the load. Fields that differ only in spelling or case, such as
 * progressBar and progressbar, are separate fields and may hold different ids.
 */
package com.nd.commplatform.promot_obf;

/**
 * Holder for id resource ids, filled by name in ResourceIds2.loadResourceIds.
 */
public final class ViewIds {
	public static int ACTION_BUTTON;
	public static int ACTION_ICON;
	public static int ACTION_TEXT;
	public static int ICON;
	public static int INFO;
	public static int NAME;
	/**
	 * NdGameListView reads adPager, listviewTemplate and emptyTxt right after it inflates the game
	 * hall layout.
	 */
	public static int adPager;
	public static int adsPager;
	public static int btnLeft;
	public static int btnRight;
	public static int content;
	public static int contentLayout;
	public static int cpiScreenshot;
	public static int descrption;
	public static int detailContentTitle;
	public static int detailExpand;
	public static int emptyTxt;
	public static int gameDesc;
	public static int gameDescCompany;
	public static int gameDescRequire;
	public static int gameDescUpdate;
	public static int gameDescVersion;
	public static int gameIcon;
	public static int gameIvState;
	public static int gameName;
	public static int gameReward;
	public static int gameState;
	public static int gameStateText;
	public static int gameTvState;
	public static int gpgScreenshot;
	public static int guidePager;
	public static int icon;
	public static int linDownload;
	public static int listviewTemplate;
	public static int progress;
	public static int progressBar;
	public static int progressTip;
	public static int progressbar;
	public static int text;
	public static int titleBar;
	public static int tvTitle;
	public static int vScrollView;
	public static int vpScreenshot;
}
