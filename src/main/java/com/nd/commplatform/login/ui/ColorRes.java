/*
 * Holds color resource ids in plain static ints that stay 0 until something assigns them at
 * runtime, so a read before that yields 0, which names no Android resource. Fields that look alike
 * are separate fields, each set on its own.
 */
package com.nd.commplatform.login.ui;

/**
 * The platform's color resource ids, looked up by name in ResourceIds.loadResourceIds.
 */
public class ColorRes {
	/**
	 * A separate field from list_blank_text, so setting one leaves the other at its own value.
	 */
	public static int listBlankText;
	public static int list_blank_text;
	public static int list_blank_text_color;
	/**
	 * list_item_even and list_item_even_bg are distinct ids, as are the odd pair below.
	 */
	public static int list_item_even;
	public static int list_item_even_bg;
	public static int list_item_odd;
	public static int list_item_odd_bg;
	public static int ndAccountRegisterAgreementColor;
	public static int ndBackground;
	public static int ndBalanceColor;
	public static int ndBlack;
	public static int ndBlue;
	public static int ndBtnFontColor;
	public static int ndConformPayFontColor;
	public static int ndDarkBlue;
	public static int ndDarkColor;
	public static int ndFontColor;
	public static int ndGreen;
	public static int ndHint;
	public static int ndListViewDivider;
	public static int ndListViewItemBg1;
	public static int ndListViewItemBg2;
	public static int ndNetworkErrorColor;
	public static int ndOrangeLight;
	public static int ndOrchidColor;
	public static int ndPayColor;
	public static int ndPortraitAddColor;
	public static int ndRechargePayRecordBgColor;
	public static int ndRecordsTimeBgColor1;
	public static int ndRecordsTimeBgColor2;
	public static int ndRecordsTimeColor;
	public static int ndRecordsTitleColor;
	public static int ndRed;
	public static int ndRegistGreementBg;
	public static int ndUserSettingHintColor;
	public static int ndWhite;
	public static int sysMsgActionButtonText;
}
