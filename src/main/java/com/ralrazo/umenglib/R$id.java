/*
 * Assigns an int to each view identifier, the kind of value View.findViewById looks up. All values
 * begin 0x7f0b. Two of them, divider at 0x7f0b006b and webView at 0x7f0b02d8, stand alone, while
 * the other seventy-one fill 0x7f0b0775 to 0x7f0b07bb with no gap or repeat. Lines are sorted by
 * character code, not by value, so adjacent lines rarely hold adjacent IDs.
 */
package com.ralrazo.umenglib;

/** aapt-generated file that maps physical objects in a .apk file to
    integer IDs.
*/
public final class R$id {
	/**
	 * Capitalised names sort before lowercase ones, which is why HorizontalScrollView01 comes
	 * first and umeng_xp_ScrollView precedes umeng_xp_actionBar. Its value, 0x7f0b07b9, sits next
	 * to horizontalScrolView_list_id's 0x7f0b07ba, which is a separate ID.
	 */
	public static final int HorizontalScrollView01=0x7f0b07b9;
	public static final int divider=0x7f0b006b;
	/**
	 * dlCon (0x7f0b0796) and umeng_xp_dlCon (0x7f0b07a2) are different IDs, so a lookup with one
	 * does not find a view tagged with the other.
	 */
	public static final int dlCon=0x7f0b0796;
	public static final int horizontalScrolView_list_id=0x7f0b07ba;
	/**
	 * The seven umeng_common IDs use 0x7f0b0775–0x7f0b077b, directly below the lowest umeng_xp
	 * value, umeng_xp_display_switch at 0x7f0b077c. They are not in name order, though:
	 * umeng_common_app is 0x7f0b0775 and umeng_common_title is 0x7f0b0779.
	 */
	public static final int umeng_common_app=0x7f0b0775;
	public static final int umeng_common_appIcon=0x7f0b0776;
	public static final int umeng_common_description=0x7f0b077a;
	public static final int umeng_common_notification=0x7f0b0778;
	public static final int umeng_common_progress_bar=0x7f0b077b;
	public static final int umeng_common_progress_text=0x7f0b0777;
	public static final int umeng_common_title=0x7f0b0779;
	public static final int umeng_xp_ScrollView=0x7f0b0794;
	public static final int umeng_xp_actionBar=0x7f0b0783;
	public static final int umeng_xp_ad_action_btn=0x7f0b079d;
	public static final int umeng_xp_appIcon0=0x7f0b077f;
	public static final int umeng_xp_appname=0x7f0b0792;
	/**
	 * umeng_xp_back, umeng_xp_loading, umeng_xp_new_tip, umeng_xp_more, umeng_xp_size and
	 * umeng_xp_banner also name drawables, strings or layouts with other values, so only the
	 * enclosing class fixes which one a reference gets.
	 */
	public static final int umeng_xp_back=0x7f0b0789;
	public static final int umeng_xp_banner=0x7f0b078f;
	public static final int umeng_xp_banner_bg=0x7f0b077e;
	public static final int umeng_xp_banner_more_txt=0x7f0b079f;
	public static final int umeng_xp_bottom=0x7f0b0788;
	public static final int umeng_xp_cancel=0x7f0b0784;
	public static final int umeng_xp_content=0x7f0b079e;
	public static final int umeng_xp_content0=0x7f0b078e;
	public static final int umeng_xp_des=0x7f0b079c;
	public static final int umeng_xp_des0=0x7f0b0795;
	public static final int umeng_xp_detail0=0x7f0b0790;
	public static final int umeng_xp_dev=0x7f0b0793;
	public static final int umeng_xp_display_first=0x7f0b077d;
	public static final int umeng_xp_display_second=0x7f0b0781;
	public static final int umeng_xp_display_switch=0x7f0b077c;
	public static final int umeng_xp_dlCon=0x7f0b07a2;
	public static final int umeng_xp_download=0x7f0b0791;
	public static final int umeng_xp_download_popup_title=0x7f0b07a6;
	public static final int umeng_xp_flipper=0x7f0b0780;
	public static final int umeng_xp_float_dialog_close=0x7f0b07a8;
	public static final int umeng_xp_float_dialog_root=0x7f0b07a7;
	public static final int umeng_xp_gallery=0x7f0b07ac;
	public static final int umeng_xp_gallery_entity=0x7f0b07b1;
	public static final int umeng_xp_gallery_errorpage=0x7f0b07b4;
	public static final int umeng_xp_gallery_page_pointer=0x7f0b07ad;
	public static final int umeng_xp_gallery_pointer=0x7f0b07b2;
	public static final int umeng_xp_gallery_progress=0x7f0b07b3;
	public static final int umeng_xp_handler_grid_item_icon=0x7f0b07ae;
	public static final int umeng_xp_handler_grid_item_tv=0x7f0b07af;
	public static final int umeng_xp_icon=0x7f0b0799;
	public static final int umeng_xp_icon_area=0x7f0b0798;
	public static final int umeng_xp_large_gallery_item_imv=0x7f0b07b5;
	public static final int umeng_xp_large_gallery_item_progressbar=0x7f0b07b6;
	public static final int umeng_xp_list=0x7f0b07aa;
	public static final int umeng_xp_loading=0x7f0b0786;
	public static final int umeng_xp_loading_progress=0x7f0b0787;
	public static final int umeng_xp_loading_view=0x7f0b0785;
	public static final int umeng_xp_message=0x7f0b07a1;
	public static final int umeng_xp_more=0x7f0b078a;
	public static final int umeng_xp_name=0x7f0b079b;
	public static final int umeng_xp_name0=0x7f0b078c;
	public static final int umeng_xp_new_tip=0x7f0b079a;
	public static final int umeng_xp_ok=0x7f0b07a5;
	public static final int umeng_xp_open_type=0x7f0b07b0;
	public static final int umeng_xp_panelHeight=0x7f0b07a0;
	public static final int umeng_xp_pb=0x7f0b0797;
	public static final int umeng_xp_photo=0x7f0b07a3;
	public static final int umeng_xp_recom=0x7f0b07b8;
	public static final int umeng_xp_rootId=0x7f0b07a9;
	public static final int umeng_xp_scroll_view_item_id=0x7f0b07b7;
	public static final int umeng_xp_size=0x7f0b07a4;
	public static final int umeng_xp_size0=0x7f0b078d;
	public static final int umeng_xp_template_content=0x7f0b07ab;
	public static final int umeng_xp_titleContainer=0x7f0b078b;
	public static final int umeng_xp_web_main=0x7f0b0782;
	public static final int umeng_xp_webview=0x7f0b07bb;
	/**
	 * webView, at 0x7f0b02d8, differs from umeng_xp_webview (0x7f0b07bb) by more than case and is
	 * a separate ID.
	 */
	public static final int webView=0x7f0b02d8;
}
