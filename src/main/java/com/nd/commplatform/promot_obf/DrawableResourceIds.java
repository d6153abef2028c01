package com.nd.commplatform.promot_obf;

import com.torlenor.weather.R;

public final class DrawableResourceIds {

	/**
	 * Non-final statics, so readers see runtime reassignments. The initial values rise by one from
	 * DRAWABLE_1 to DRAWABLE_18.
	 */
	public static int DRAWABLE_1 = R.drawable.ad_close;
	public static int DRAWABLE_2 = R.drawable.ad_badge;
	public static int DRAWABLE_3 = R.drawable.ad_banner_indicator_normal;
	public static int DRAWABLE_4 = R.drawable.ad_banner_indicator_selected;
	public static int DRAWABLE_5 = R.drawable.advertise_default_banner;
	public static int DRAWABLE_6 = R.drawable.air_bg_round_1;
	public static int DRAWABLE_7 = R.drawable.air_bg_round_2;
	public static int DRAWABLE_8 = R.drawable.air_bg_round_3;
	public static int DRAWABLE_9 = R.drawable.air_bg_round_4;
	public static int DRAWABLE_10 = R.drawable.air_bg_round_5;
	public static int DRAWABLE_11 = R.drawable.air_bg_round_6;
	public static int DRAWABLE_12 = R.drawable.air_icon_1;
	public static int DRAWABLE_13 = R.drawable.air_icon_2;
	public static int DRAWABLE_14 = R.drawable.air_icon_3;
	public static int DRAWABLE_15 = R.drawable.air_icon_4;
	public static int DRAWABLE_16 = R.drawable.air_icon_5;
	public static int DRAWABLE_17 = R.drawable.air_icon_6;
	public static int DRAWABLE_18 = R.drawable.b_toasttip;
	
}
