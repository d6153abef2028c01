/*
 * Five more string ids, each 0 until ResourceIds2.loadResourceIds assigns it.
 */
package com.nd.commplatform.promot_obf;

/**
 * Holder for string resource ids, filled by name in ResourceIds2.loadResourceIds.
 */
public final class StringIds2 {
	public static int backButtonText;
	public static int categorySizeFormat;
	public static int detailUnavailable;
	public static int downloadFailedFormat;
	public static int screenshotTitle;
}
