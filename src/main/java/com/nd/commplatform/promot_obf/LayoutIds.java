package com.nd.commplatform.promot_obf;

import com.torlenor.weather.R;

/**
 * Holds layout resource ids. These are plain statics, so reads happen at run time.
 */
public final class LayoutIds
{
	/**
	 * The nine values are consecutive, running from layoutId01 to layoutId09.
	 */
	public static int layoutId01 = R.layout.activity_dd_moreinfo;
	public static int layoutId02 = R.layout.activity_help_info_view;
	public static int layoutId03 = R.layout.activity_scene_post;
	public static int layoutId04 = R.layout.activity_scene_post_landscape;
	public static int layoutId05 = R.layout.activity_scene_post_portrait;
	public static int layoutId06 = R.layout.bdl_theme_shop_v6_ranking_grid_items_three;
	public static int layoutId07 = R.layout.activity_topic_fragment;
	public static int layoutId08 = R.layout.bdl_tme_catagory_list;
	public static int layoutId09 = R.layout.bdl_tme_catagory_list_grid_item;
}
