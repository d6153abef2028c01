/*
 * Static string resource ids, each 0 until ResourceIds2.loadResourceIds sets it by name. Any
 * lookup of one of these ids must come after that load.
 */
package com.nd.commplatform.promot_obf;

/**
 * Holder for string resource ids, filled by name in ResourceIds2.loadResourceIds.
 */
public final class StringIds {
	public static int APP_INFO_FORMAT;
	/**
	 * Pairs that differ only in case, such as DOWNLOAD and download or OPEN and open, are separate
	 * fields and are loaded separately.
	 */
	public static int DOWNLOAD;
	public static int DOWNLOADING;
	public static int DOWNLOAD_STARTED;
	public static int OPEN;
	public static int appListFail;
	public static int back;
	public static int btnBack;
	public static int btnCancel;
	public static int btnComplete;
	public static int btnConfirm;
	public static int close;
	public static int continueDownload;
	public static int continueDownloadQueue;
	public static int download;
	public static int downloading;
	public static int gameDescCompany;
	public static int gameDescFmt;
	public static int gameDescOther;
	public static int gameDescRequire;
	public static int gameDescUpdate;
	public static int gameDescVersion;
	public static int gameDetailFail;
	public static int gameDetailTitle;
	public static int gameDownloadPercentFmt;
	public static int gameScreenshot;
	public static int gcEmptyTipDownloadFail;
	public static int gcLoadingTip;
	public static int hasInstall;
	public static int install;
	public static int loadfailTip;
	public static int noSdcard;
	public static int noSdcardDownloadFail;
	public static int open;
	public static int pageDataEmpty;
	public static int progressFormat;
	public static int startDownload;
	public static int startGame;
	public static int startupFail;
	public static int waiting;
}
