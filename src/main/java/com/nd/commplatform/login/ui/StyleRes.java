/*
 * Holds one mutable static int per style name. Each starts at 0, and code reading one before it is
 * assigned gets 0 instead of a resource id. Nothing in this class assigns them.
 */
package com.nd.commplatform.login.ui;

/**
 * The platform's style resource ids, looked up by name in ResourceIds.loadResourceIds.
 */
public class StyleRes {
	public static int ndButtonMarginStyle;
	public static int ndCheckVersionStyle;
	public static int ndGoodsItemStyle;
	public static int ndMarginStyle20;
	public static int ndOptionEdittextStyle;
	public static int ndOptionItemMarginStyle;
	public static int ndOptionItemPaddingStyle;
	public static int ndOptionMarginPaddingStyle;
	public static int ndOptionMarginStyle;
	public static int ndOptionTextviewStyle;
	public static int ndPhotoMarginStyle;
	public static int ndTextMarginStyle25;
	public static int ndTextview0;
	public static int ndTextview1;
	public static int ndTextview2;
	public static int ndTextview3;
	public static int ndTextview4;
	public static int ndTextview5;
}
