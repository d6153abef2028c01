/*
 * Holds fixed int IDs for the drawables that the theme screens pass to Android resource lookups.
 * Each value follows the Android 0xPPTTEEEE layout: package 0x7f, type 0x02 for drawable, then a
 * 16-bit entry index. A lookup returns whatever drawable has that ID in the APK's resource table,
 * so these constants are correct only while they match that table.
 */
package com.nd.android.lib.theme;

/**
 * drawable
 *
 */
public final class R$drawable {
	/**
	 * The 35 entries in this class fill the range 0x02d8 to 0x02fa once each, with no gaps and no
	 * duplicates, so a new drawable must not reuse any of these numbers; this one, 0x7f0202e0, is
	 * entry 0x02e0.
	 */
	public static final int nd_hilauncher_theme_btn_bg									= 0x7f0202e0;

	/**
	 * Entry numbers rise with the alphabetical order of the names: app_choose_bottom_background is
	 * 0x02d8 and app_choose_btn is 0x02d9, while btn_bg above sorts later and gets 0x02e0.
	 */
	public static final int nd_hilauncher_theme_app_choose_bottom_background			= 0x7f0202d8;
	public static final int nd_hilauncher_theme_app_choose_btn							= 0x7f0202d9;
	public static final int nd_hilauncher_theme_app_choose_top_background				= 0x7f0202dc;
	public static final int nd_hilauncher_theme_app_choose_vertical_line				= 0x7f0202dd;
	public static final int nd_hilauncher_theme_app_choose_btn_normal					= 0x7f0202da;
	public static final int nd_hilauncher_theme_app_choose_btn_pressed					= 0x7f0202db;
	public static final int nd_hilauncher_theme_list_pre_image_bg_2					= 0x7f0202e2;
	public static final int nd_hilauncher_theme_neterror_img							= 0x7f0202f7;
	public static final int nd_hilauncher_theme_no_find_small							= 0x7f0202f8;
	public static final int nd_hilauncher_theme_webload_process_title_bg              = 0x7f0202f9;
	public static final int nd_hilauncher_theme_grid_item_line                        = 0x7f0202e1;
	/**
	 * The action, delete, down, pause and redown button drawables each have a base ID plus _1 and
	 * _2 variants on consecutive entries, e.g. action_btn 0x02e3, _1 0x02e4, _2 0x02e5.
	 */
	public static final int nd_hilauncher_theme_manage_downtask_action_btn            = 0x7f0202e3;
	public static final int nd_hilauncher_theme_manage_downtask_action_btn_1          = 0x7f0202e4;
	public static final int nd_hilauncher_theme_manage_downtask_action_btn_2          = 0x7f0202e5;
	public static final int nd_hilauncher_theme_manage_downtask_close_btn			  = 0x7f0202e6;
	public static final int nd_hilauncher_theme_manage_downtask_delete_btn            = 0x7f0202e7;
	public static final int nd_hilauncher_theme_manage_downtask_delete_btn_1          = 0x7f0202e8;
	public static final int nd_hilauncher_theme_manage_downtask_delete_btn_2          = 0x7f0202e9;
	public static final int nd_hilauncher_theme_manage_downtask_down_btn              = 0x7f0202ea;
	public static final int nd_hilauncher_theme_manage_downtask_down_btn_1            = 0x7f0202eb;
    public static final int nd_hilauncher_theme_manage_downtask_down_btn_2            = 0x7f0202ec;
    public static final int nd_hilauncher_theme_manage_downtask_open_btn              = 0x7f0202ef;
    public static final int nd_hilauncher_theme_manage_downtask_title_bg              = 0x7f0202f6;
    public static final int nd_hilauncher_theme_manage_downtask_pause_btn			  = 0x7f0202f0;
    public static final int nd_hilauncher_theme_manage_downtask_pause_btn_1			  = 0x7f0202f1;
    public static final int nd_hilauncher_theme_manage_downtask_pause_btn_2			  = 0x7f0202f2;
    public static final int nd_hilauncher_theme_manage_downtask_redown_btn			  = 0x7f0202f3;
    public static final int nd_hilauncher_theme_manage_downtask_redown_btn_1		  = 0x7f0202f4;
    public static final int nd_hilauncher_theme_manage_downtask_redown_btn_2		  = 0x7f0202f5;
    public static final int nd_hilauncher_theme_webload_progress_bg                   = 0x7f0202fa;
    public static final int nd_hilauncher_theme_manage_downtask_group_btn             = 0x7f0202ed;
    public static final int nd_hilauncher_theme_bottomtool_app_list_bg_org            = 0x7f0202df;
    public static final int nd_hilauncher_theme_bottomtool_app_list_bg                = 0x7f0202de;
    /**
     * A constant in R$layout has the same name, but the type byte differs (0x7f0202ee here,
     * 0x7f03010d there), so the two IDs do not collide.
     */
    public static final int nd_hilauncher_theme_manage_downtask_notask_bg             = 0x7f0202ee;
}
