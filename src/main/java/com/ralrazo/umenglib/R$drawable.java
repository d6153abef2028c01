/*
 * Gives every drawable resource an int constant, so code can name an image, shape or selector
 * instead of a number. Entries are sorted by character code, and all values begin 0x7f02. They
 * fall in three separate groups: btn_recommend_down through btn_recommend_selector at
 * 0x7f02006b–0x7f02006d, icon_download_b alone at 0x7f020197, and every umeng_xp entry in an
 * unbroken run from 0x7f020445 to 0x7f0204a7 whose values rise by one in name order.
 */
package com.ralrazo.umenglib;

/** aapt-generated file that maps physical objects in a .apk file to
    integer IDs.
*/
public final class R$drawable {
	/**
	 * The gaps after 0x7f02006d and after 0x7f020197 mean that no ID here can be reached from one
	 * in another group by adding an offset, so each must be taken by name.
	 */
	public static final int btn_recommend_down=0x7f02006b;
	public static final int btn_recommend_normal=0x7f02006c;
	public static final int btn_recommend_selector=0x7f02006d;
	public static final int icon_download_b=0x7f020197;
	/**
	 * Each base, _clicked and _selector triple, like the one starting here, holds three adjacent
	 * values, 0x7f020445 to 0x7f020447, because the names sort together.
	 */
	public static final int umeng_xp_ad_action_bg=0x7f020445;
	public static final int umeng_xp_ad_action_bg_clicked=0x7f020446;
	public static final int umeng_xp_ad_action_bg_selector=0x7f020447;
	public static final int umeng_xp_ad_action_browse=0x7f020448;
	public static final int umeng_xp_ad_action_browse_clicked=0x7f020449;
	public static final int umeng_xp_ad_action_browse_selector=0x7f02044a;
	public static final int umeng_xp_ad_action_download=0x7f02044b;
	public static final int umeng_xp_ad_action_download_clicked=0x7f02044c;
	public static final int umeng_xp_ad_action_download_selector=0x7f02044d;
	public static final int umeng_xp_ad_action_open=0x7f02044e;
	public static final int umeng_xp_ad_action_open_clicked=0x7f02044f;
	public static final int umeng_xp_ad_action_open_selector=0x7f020450;
	public static final int umeng_xp_ad_action_phone=0x7f020451;
	public static final int umeng_xp_ad_action_phone_clicked=0x7f020452;
	public static final int umeng_xp_ad_action_phone_selector=0x7f020453;
	/**
	 * umeng_xp_back also exists in R$id as 0x7f0b0789 and in R$string as 0x7f09004c, so the class
	 * prefix, not the name, decides which resource a reference means.
	 */
	public static final int umeng_xp_back=0x7f020454;
	public static final int umeng_xp_back_button=0x7f020455;
	public static final int umeng_xp_back_button_normal=0x7f020456;
	public static final int umeng_xp_back_button_selected=0x7f020457;
	public static final int umeng_xp_back_click=0x7f020458;
	public static final int umeng_xp_banner_grey=0x7f020459;
	public static final int umeng_xp_btn_gradient_dark_grey=0x7f02045a;
	public static final int umeng_xp_btn_gradient_grey=0x7f02045b;
	public static final int umeng_xp_button_cancel=0x7f02045c;
	public static final int umeng_xp_button_cancel_click=0x7f02045d;
	public static final int umeng_xp_button_cancel_selector=0x7f02045e;
	public static final int umeng_xp_button_download=0x7f02045f;
	public static final int umeng_xp_button_download_click=0x7f020460;
	public static final int umeng_xp_button_download_selector=0x7f020461;
	public static final int umeng_xp_container_banner_background_selector=0x7f020462;
	public static final int umeng_xp_darkbg=0x7f020463;
	public static final int umeng_xp_detail=0x7f020464;
	/**
	 * umeng_xp_detail365 sorts between umeng_xp_detail and umeng_xp_detail_bg because the digit 3
	 * comes before the underscore in character order, which gives 0x7f020464, 0x7f020465 and
	 * 0x7f020466 in that sequence.
	 */
	public static final int umeng_xp_detail365=0x7f020465;
	public static final int umeng_xp_detail_bg=0x7f020466;
	public static final int umeng_xp_download_dialog_bg=0x7f020467;
	public static final int umeng_xp_download_dialog_close=0x7f020468;
	public static final int umeng_xp_download_dialog_close_clicked=0x7f020469;
	public static final int umeng_xp_download_dialog_close_selector=0x7f02046a;
	public static final int umeng_xp_download_gradient_grey=0x7f02046b;
	public static final int umeng_xp_gradient_grey=0x7f02046c;
	public static final int umeng_xp_gradient_grey1=0x7f02046d;
	public static final int umeng_xp_gradient_grey2=0x7f02046e;
	public static final int umeng_xp_handler_rc=0x7f02046f;
	public static final int umeng_xp_highlight_banner_background_selector=0x7f020470;
	public static final int umeng_xp_highlight_banner_bg=0x7f020471;
	public static final int umeng_xp_highlight_footview_dashed_line=0x7f020472;
	public static final int umeng_xp_highlight_footview_loading=0x7f020473;
	public static final int umeng_xp_highlight_item_bg=0x7f020474;
	public static final int umeng_xp_highlight_item_bg_clicked=0x7f020475;
	public static final int umeng_xp_highlight_item_bg_selector=0x7f020476;
	public static final int umeng_xp_horizontal_divider=0x7f020477;
	public static final int umeng_xp_icon_background=0x7f020478;
	public static final int umeng_xp_icon_background_clicked=0x7f020479;
	public static final int umeng_xp_icon_background_selector=0x7f02047a;
	public static final int umeng_xp_kaijuan_bg=0x7f02047b;
	public static final int umeng_xp_large_gallery_failed=0x7f02047c;
	public static final int umeng_xp_large_gallery_item_bg=0x7f02047d;
	public static final int umeng_xp_link_radius_shape=0x7f02047e;
	public static final int umeng_xp_list_item_text_selector=0x7f02047f;
	/**
	 * umeng_xp_loading is also an R$id name, with value 0x7f0b0786, so the two constants are not
	 * interchangeable.
	 */
	public static final int umeng_xp_loading=0x7f020480;
	public static final int umeng_xp_loading_seek=0x7f020481;
	public static final int umeng_xp_more_bottom=0x7f020482;
	public static final int umeng_xp_more_top=0x7f020483;
	/**
	 * umeng_xp_new_tip reappears in R$id as 0x7f0b079a, which is distinct from 0x7f020484 here.
	 */
	public static final int umeng_xp_new_tip=0x7f020484;
	public static final int umeng_xp_new_tip_bg=0x7f020485;
	public static final int umeng_xp_new_tip_button=0x7f020486;
	public static final int umeng_xp_normal_banner_background_selector=0x7f020487;
	public static final int umeng_xp_point_normal=0x7f020488;
	public static final int umeng_xp_point_selected=0x7f020489;
	/**
	 * The same name in R$anim holds 0x7f040024, while this drawable's value is 0x7f02048a.
	 */
	public static final int umeng_xp_progressbar=0x7f02048a;
	public static final int umeng_xp_radius_shape=0x7f02048b;
	public static final int umeng_xp_recommend_titile_bg=0x7f02048c;
	public static final int umeng_xp_recoright=0x7f02048d;
	public static final int umeng_xp_seek=0x7f02048e;
	public static final int umeng_xp_seek_bg=0x7f02048f;
	public static final int umeng_xp_selector_back=0x7f020490;
	public static final int umeng_xp_selector_cancel=0x7f020491;
	public static final int umeng_xp_selector_download=0x7f020492;
	public static final int umeng_xp_shadow_bg=0x7f020493;
	/**
	 * shape_gradient_blue, _blue_container and _blue_v2 take 0x7f020494–0x7f020496, and the
	 * shorter name comes first because it is a prefix of the others.
	 */
	public static final int umeng_xp_shape_gradient_blue=0x7f020494;
	public static final int umeng_xp_shape_gradient_blue_container=0x7f020495;
	public static final int umeng_xp_shape_gradient_blue_v2=0x7f020496;
	public static final int umeng_xp_shape_gradient_gray_stroke=0x7f020497;
	/**
	 * The numbered shape_gradient_grey names skip _6, yet _5 and _7 hold adjacent values
	 * 0x7f02049d and 0x7f02049e, so a suffix number gives no offset to compute an ID from.
	 */
	public static final int umeng_xp_shape_gradient_grey_0=0x7f020498;
	public static final int umeng_xp_shape_gradient_grey_1=0x7f020499;
	public static final int umeng_xp_shape_gradient_grey_2=0x7f02049a;
	public static final int umeng_xp_shape_gradient_grey_3=0x7f02049b;
	public static final int umeng_xp_shape_gradient_grey_4=0x7f02049c;
	public static final int umeng_xp_shape_gradient_grey_5=0x7f02049d;
	public static final int umeng_xp_shape_gradient_grey_7=0x7f02049e;
	/**
	 * _list sorts after _7 because letters follow digits, so it takes the next value, 0x7f02049f.
	 */
	public static final int umeng_xp_shape_gradient_grey_list=0x7f02049f;
	public static final int umeng_xp_shape_grey=0x7f0204a0;
	public static final int umeng_xp_standalone_bg=0x7f0204a1;
	public static final int umeng_xp_strock_bg_1=0x7f0204a2;
	public static final int umeng_xp_vertical_divider=0x7f0204a3;
	public static final int umeng_xp_x_button=0x7f0204a4;
	public static final int umeng_xp_x_button_clicked=0x7f0204a5;
	public static final int umeng_xp_x_button_selector=0x7f0204a6;
	/**
	 * umeng_xp_zhanwei is the last name and holds the highest value, 0x7f0204a7, which closes the
	 * umeng_xp run.
	 */
	public static final int umeng_xp_zhanwei=0x7f0204a7;
}
