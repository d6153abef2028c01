/*
 * Static lookup tables of Android color and drawable resource ids indexed by level, plus a shared
 * map from icon name to drawable.
 */
package com.ralrazo.CommData;

import java.util.HashMap;
import com.torlenor.weather.R;

public final class IconResources
{
	/**
	 * Unparameterized, so get returns Object and callers must cast the value to Integer before
	 * using it as a resource id.
	 */
	public static final HashMap weatherIconMap = new IconNameMap();
	/**
	 * Seven entries indexed 0 to 6, with the last two holding the same id, so levels 5 and 6 look
	 * alike; the other seven-entry arrays follow the same layout.
	 */
	public static final int[] dayTextIds = {
		R.color.pm_air_level_1,
		R.color.pm_air_level_2,
		R.color.pm_air_level_3,
		R.color.pm_air_level_4,
		R.color.pm_air_level_5,
		R.color.pm_air_level_6,
		R.color.pm_air_level_6
	};
	public static final int[] nightTextIds = {
		R.color.white,
		R.color.pm_text_color_1,
		R.color.pm_text_color_1,
		R.color.pm_text_color_2,
		R.color.white,
		R.color.white,
		R.color.white
	};

	public static final int[] dayIconIds = {
		R.drawable.air_bg_round_1,
		R.drawable.air_bg_round_2,
		R.drawable.air_bg_round_3,
		R.drawable.air_bg_round_4,
		R.drawable.air_bg_round_5,
		R.drawable.air_bg_round_6,
		R.drawable.air_bg_round_6
	};
	
	/**
	 * Only four entries, indexed 0 to 3; an index of 4 or more throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int[] dayBackgroundIds = {
		R.drawable.warn_bg_blue,
		R.drawable.warn_bg_yellow,
		R.drawable.warn_bg_orange,
		R.drawable.warn_bg_red
	};
	
	public static final int[] nightBackgroundIds = {
		R.drawable.warning_detail_icon_bg_blue,
		R.drawable.warning_detail_icon_bg_yellow,
		R.drawable.warning_detail_icon_bg_orange,
		R.drawable.warning_detail_icon_bg_red
	};
	
	public static final int[] nightIconIds = {
		R.drawable.air_icon_1,
		R.drawable.air_icon_2,
		R.drawable.air_icon_3,
		R.drawable.air_icon_4,
		R.drawable.air_icon_5,
		R.drawable.air_icon_6,
		R.drawable.air_icon_6
	};
}
