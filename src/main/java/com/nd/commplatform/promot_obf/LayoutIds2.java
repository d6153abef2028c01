/*
 * Static layout ids that read 0 until ResourceIds2.loadResourceIds sets them by name; 0 is not a
 * valid resource id.
 */
package com.nd.commplatform.promot_obf;

/**
 * Holder for layout resource ids, filled by name in ResourceIds2.loadResourceIds.
 */
public final class LayoutIds2 {
	public static int detailBaseInfo;
	public static int detailContentPage;
	public static int detailContentTitle;
	public static int detailScreenshot;
	public static int fileProgressDownload;
	public static int gameDetail;
	public static int gameHall;
	public static int gameListItem;
	public static int loadingView;
	public static int screenshotViewer;
	public static int titleBar;
}
