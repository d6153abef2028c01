/*
 * A second set of static id slots, separate from ViewIds; its titleBar is a different field from
 * ViewIds.titleBar, so the two may hold different ids and each must be read from its own class.
 */
package com.nd.commplatform.promot_obf;

/**
 * Holder for id resource ids, filled by name in ResourceIds2.loadResourceIds.
 */
public final class ViewIds2 {
	public static int authorText;
	public static int descriptionText;
	public static int expandButton;
	public static int firmwareText;
	public static int headerLayout;
	public static int iconImage;
	public static int infoText;
	public static int pageIndicator;
	public static int photoGallery;
	public static int stateButton;
	public static int summaryText;
	public static int titleBar;
	public static int titleText;
	public static int updateTimeText;
	public static int versionText;
	public static int viewPager;
}
