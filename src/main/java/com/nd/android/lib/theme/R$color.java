package com.nd.android.lib.theme;

/**
 * color
 */
public final class R$color {
	/** 主题用的，黑色 **/
	public static final int ndtheme_black 					 = 0x7f070007;
	/** 主题用的，白色 **/
	public static final int ndtheme_white 					 = 0x7f070008;
	/** 主题应用选择界面，应用选择器的选择按钮的颜色 **/
	public static final int nd_hilauncher_theme_app_choose_btn_color = 0x7f070102;
}
