package com.nd.commplatform.promot_obf;

import com.torlenor.weather.R;

/**
 * Holds integer resource ids. The fields are not final, so callers read them at run time instead
 * of having the values inlined at compile time.
 */
public final class ResourceIds
{
	/**
	 * Field numbering follows no order of the values, so look up each id by its field name.
	 */
	public static int resId01 = R.color.temp_curve_fill;
	public static int resId02 = R.color.color_1;
	public static int resId03 = R.color.color_03;
	public static int resId04 = R.color.comm_text_color_black;
	public static int resId05 = 2131165214;
	public static int resId06 = 2131165216;
	public static int resId07 = R.color.color_02;
	public static int resId08 = R.color.color_4;
	public static int resId09 = R.color.ndtheme_white;
	public static int resId10 = R.color.color_text;
	public static int resId11 = R.color.holiday_text_color;
	public static int resId12 = R.color.temp_l;
	public static int resId13 = R.color.green_highlight_color;
	public static int resId14 = R.color.CityGridText;
	public static int resId15 = R.color.SkyBlue;
	public static int resId16 = R.color.common_text_color_black;
	public static int resId17 = R.color.color_dashedLineView;
	public static int resId18 = R.color.font_day;
	public static int resId19 = R.color.temp_h;
	public static int resId20 = R.color.color_high;
	public static int resId21 = R.color.color_04;
	public static int resId22 = R.color.font_week;
	public static int resId23 = R.color.point_red;
	public static int resId24 = R.color.family_face_text_color;
	public static int resId25 = R.color.family_face_text_color_selected;
	public static int resId26 = R.color.main_tab_text;
	public static int resId27 = 2131165212;
	public static int resId28 = R.color.theme_shop_v6_price_free;
	public static int resId29 = R.color.color_05;
	public static int resId30 = 2131165213;
	public static int resId31 = 2131165215;
	public static int resId32 = R.color.color_06;
	public static int resId33 = R.color.alt_text_color;
}
