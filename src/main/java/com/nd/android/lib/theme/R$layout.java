/*
 * Declares fixed int layout resource IDs with type byte 0x03 for the theme screens. The nine
 * values fill entries 0x0107 to 0x010f once each and are numbered in the alphabetical order of
 * their names, e.g. apply_dialog is 0x0107.
 */
package com.nd.android.lib.theme;

/**
 * layout
 * 
 */
public final class R$layout {
	public static final int nd_hilauncher_theme_main = 0x7f030109;
	public static final int nd_hilauncher_theme_manage_downtask_list_grid_item = 0x7f03010a;
	public static final int nd_hilauncher_theme_manage_downtask_list_group = 0x7f03010b;
	public static final int nd_hilauncher_theme_manage_downtask_list_group_item = 0x7f03010c;
	public static final int nd_hilauncher_theme_neterror_setting = 0x7f03010e;
	public static final int nd_hilauncher_theme_apply_dialog = 0x7f030107;
	public static final int nd_hilauncher_theme_download_complete_notify = 0x7f030108;
	public static final int nd_hilauncher_theme_manage_downtask_notask_bg = 0x7f03010d;
	public static final int nd_hilauncher_theme_widget_download_notify = 0x7f03010f;
}
