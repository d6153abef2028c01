/*
 * Keeps dimension resource ids in static ints that stay 0 until assigned at runtime. A 0 passed to
 * Resources.getDimension throws Resources.NotFoundException.
 */
package com.nd.commplatform.login.ui;

/**
 * The platform's dimen resource ids, looked up by name in ResourceIds.loadResourceIds.
 */
public class DimenRes {
	public static int loginPanelMargin;
	/**
	 * nd10, nd20 and nd50 hold resource ids, not sizes; the pixel values come from the resources
	 * they name.
	 */
	public static int nd10;
	public static int nd20;
	public static int nd50;
	public static int ndAboutSize;
	public static int ndBindPhonenumberPaddingTop;
	public static int ndBtnTextSize;
	public static int ndDividerHeight;
	public static int ndGoodsDetailSize;
	public static int ndGoodsFlagH;
	public static int ndGoodsFlagW;
	public static int ndImageSize;
	public static int ndItemDivider;
	public static int ndItemHeight;
	public static int ndLogoutTextSize;
	public static int ndMarginSize;
	public static int ndNetworkErrorContentTextSize;
	public static int ndNetworkErrorTipTextSize;
	public static int ndOptionItemMarginLeft;
	public static int ndOptionMarginTop;
	public static int ndPayPasswordTipTextSize;
	public static int ndPayServiceTextSize;
	public static int ndPayTipTextSize;
	public static int ndPlatformImageSize;
	/**
	 * A separate id from ndPlatformImageSize, so each one must be assigned on its own.
	 */
	public static int ndPlatformImageSizeLarge;
	public static int ndPlatformPaddingSize;
	public static int ndPortraitAddTextSize;
	public static int ndRecordsTimeTextSize;
	public static int ndRecordsTitleTextSize;
	public static int ndRegisterAgreementTextSize;
	public static int ndRegisterSendsmsTextSize;
	public static int thirdPartyIconMargin;
	public static int thirdPartyIconSize;
}
