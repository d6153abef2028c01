/*
 * Maps each layout resource to an int, the kind of value LayoutInflater.inflate takes. The
 * twenty-nine entries are sorted by name, and their values rise by one in that order from
 * 0x7f0301d2 to 0x7f0301ee.
 */
package com.ralrazo.umenglib;

/** aapt-generated file that maps physical objects in a .apk file to
    integer IDs.
*/
public final class R$layout {
	/**
	 * Because these are static final int constants set from literals, their values are copied into
	 * each class that reads them when that class compiles, so a changed value reaches only code
	 * compiled afterwards.
	 */
	public static final int umeng_common_download_notification=0x7f0301d2;
	/**
	 * umeng_xp_banner is also an R$id name, with value 0x7f0b078f, and passing that ID instead of
	 * 0x7f0301d3 would not refer to this layout.
	 */
	public static final int umeng_xp_banner=0x7f0301d3;
	public static final int umeng_xp_clould_dialog=0x7f0301d4;
	public static final int umeng_xp_component_back_bottom=0x7f0301d5;
	public static final int umeng_xp_component_back_top=0x7f0301d6;
	public static final int umeng_xp_component_flipper_content=0x7f0301d7;
	public static final int umeng_xp_component_focus_banner=0x7f0301d8;
	public static final int umeng_xp_component_foucused_app=0x7f0301d9;
	public static final int umeng_xp_container_banner=0x7f0301da;
	public static final int umeng_xp_container_banner_more=0x7f0301db;
	public static final int umeng_xp_download_dialog=0x7f0301dc;
	public static final int umeng_xp_download_dialog_landscape=0x7f0301dd;
	public static final int umeng_xp_floatdialog_content=0x7f0301de;
	public static final int umeng_xp_full_screen_focus=0x7f0301df;
	public static final int umeng_xp_full_screen_list=0x7f0301e0;
	public static final int umeng_xp_full_screen_list_layout=0x7f0301e1;
	public static final int umeng_xp_handler_gallery=0x7f0301e2;
	public static final int umeng_xp_handler_grid_item=0x7f0301e3;
	public static final int umeng_xp_handler_template=0x7f0301e4;
	public static final int umeng_xp_highlight_banner=0x7f0301e5;
	public static final int umeng_xp_highlight_banner_more=0x7f0301e6;
	public static final int umeng_xp_large_gallery=0x7f0301e7;
	public static final int umeng_xp_large_gallery_item=0x7f0301e8;
	public static final int umeng_xp_normal_banner=0x7f0301e9;
	public static final int umeng_xp_partners_banner=0x7f0301ea;
	public static final int umeng_xp_partners_banner_grid_item=0x7f0301eb;
	public static final int umeng_xp_recom_header=0x7f0301ec;
	public static final int umeng_xp_scroll_view_list=0x7f0301ed;
	public static final int umeng_xp_webview_landing_page=0x7f0301ee;
}
