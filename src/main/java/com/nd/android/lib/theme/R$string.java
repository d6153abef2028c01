/*
 * Declares fixed int string resource IDs with type byte 0x09 for the theme module's dialog,
 * download-state and network-error text. The 41 values fill entries 0x001c to 0x0044 once each
 * with no gaps, so any new string needs a number outside that range. A getString call with one of
 * these ints returns whatever string has that ID in the APK's resource table.
 */
package com.nd.android.lib.theme;

/**
 * String
 * 
 */
public final class R$string {
	/**
	 * The fields are listed alphabetically, but their entry numbers do not follow that order:
	 * ndtheme_app_name below is the lowest, at 0x001c, while this field is 0x002b.
	 */
	public static final int ndtheme_alert_dialog_confim_del 	= 0x7f09002b;
	public static final int ndtheme_alert_dialog_ok 			= 0x7f09002d;
	public static final int ndtheme_app_name 					= 0x7f09001c;
	public static final int ndtheme_apply_theme_dialog_title 	= 0x7f09002c;
	public static final int ndtheme_apply_theme_text 			= 0x7f090040;
	public static final int ndtheme_apply_theme_title 			= 0x7f09003f;
	public static final int ndtheme_common_button_cancel 		= 0x7f09002e;
	public static final int ndtheme_down_again 					= 0x7f090020;
	public static final int ndtheme_down_cancel_down 			= 0x7f090022;
	public static final int ndtheme_down_ok 					= 0x7f090021;
	public static final int ndtheme_down_old 					= 0x7f09001f;
	public static final int ndtheme_manage_downstate_delete 	= 0x7f090034;
	public static final int ndtheme_manage_downstate_delete_theme 				= 0x7f090035;
	public static final int ndtheme_manage_downstate_downing 	= 0x7f090030;
	public static final int ndtheme_manage_downstate_fail 		= 0x7f090032;
	public static final int ndtheme_manage_downstate_finish 	= 0x7f090031;
	public static final int ndtheme_manage_downstate_pause 		= 0x7f090033;
	public static final int ndtheme_manage_downtasks_down100 					= 0x7f09003e;
	public static final int ndtheme_manage_downtasks_downing_txt 				= 0x7f090036;
	public static final int ndtheme_manage_downtasks_downtask_finish_nums_txt 	= 0x7f09003a;
	public static final int ndtheme_manage_downtasks_downtask_nums_txt 			= 0x7f090037;
	/**
	 * The _unit constant (0x0038) directly follows downtask_nums_txt (0x0037), while
	 * downtask_finish_nums_txt is separate, at 0x003a.
	 */
	public static final int ndtheme_manage_downtasks_downtask_nums_txt_unit 		= 0x7f090038;
	public static final int ndtheme_manage_downtasks_finish 	= 0x7f09002f;
	public static final int ndtheme_manage_downtasks_nodowntask_more_txt 		= 0x7f09003c;
	public static final int ndtheme_manage_downtasks_nodowntask_txt 				= 0x7f09003b;
	public static final int ndtheme_manage_downtasks_theme_version_txt 			= 0x7f090039;
	/**
	 * The network-error strings share the top four entries: net_break_text 0x0041, net_break_btn
	 * 0x0042, show_netsetting_err 0x0043 and net_slowly_reflesh_btn 0x0044.
	 */
	public static final int ndtheme_net_break_btn 				= 0x7f090042;
	public static final int ndtheme_net_break_text 				= 0x7f090041;
	public static final int ndtheme_net_slowly_reflesh_btn		= 0x7f090044;
	public static final int ndtheme_sdcard_unfound_msg 			= 0x7f09001e;
	public static final int ndtheme_show_netsetting_err			= 0x7f090043;
	public static final int ndtheme_text_unsuccessfully_downloaded	= 0x7f090027;
	public static final int ndtheme_theme_detail_installing_txt 	= 0x7f09003d;
	public static final int ndtheme_theme_download_fail_tip 		= 0x7f090028;
	public static final int ndtheme_theme_downloading_tip 		= 0x7f09002a;
	public static final int ndtheme_theme_fetch_loading 		= 0x7f09001d;
	public static final int ndtheme_theme_not_exsit 			= 0x7f090025;
	public static final int ndtheme_theme_wait_for_downloading 	= 0x7f090029;
	public static final int ndtheme_txt_download_finish 		= 0x7f090024;
	public static final int ndtheme_txt_downloading 			= 0x7f090023;
	public static final int ndtheme_txt_start_download_theme 	= 0x7f090026;
}
