/*
 * Maps drawable names to int resource IDs, which code hands to Resources or to view setters to
 * load the image or selector. Each field is a static final int compile-time constant, so Java
 * copies its value into every class that reads it, and a changed value here only reaches callers
 * when they are compiled again.
 */
package com.nd.hilauncherdev.hitheme;

/**
 * IDs follow Android's 0xPPTTEEEE layout of package byte, type byte and 16-bit entry index; for
 * example theme_shop_v6_transparent 0x7f020577 splits into package 0x7f, type 0x02 for drawables,
 * and entry 0x0577, which is 1399.
 */
public final class R$drawable {
    public static final int app_detail_download_bg_normal = 0x7f020012;
    public static final int app_detail_download_bg_pressed = 0x7f020013;
    public static final int bdl_tme_btn_blue_selector = 0x7f020017;
    public static final int bdl_tme_btn_pause_bj = 0x7f020018;
    public static final int bdl_tme_comment_rating_little = 0x7f020019;
    public static final int bdl_tme_common_menu_selector = 0x7f02001a;
    public static final int bdl_tme_downtask_title_bg = 0x7f02001b;
    public static final int bdl_tme_gally_guide_round = 0x7f02001c;
    public static final int bdl_tme_no_find_small = 0x7f02001d;
    public static final int bdl_tme_progress_empty = 0x7f02001e;
    public static final int bdl_tme_progress_full = 0x7f02001f;
    public static final int bdl_tme_rating_little_1 = 0x7f020020;
    public static final int bdl_tme_rating_little_2 = 0x7f020021;
    /**
     * blank_page_retry_normal, _pressed and _selector hold the consecutive entries 0x003d to
     * 0x003f.
     */
    public static final int blank_page_retry_normal = 0x7f02003d;
    public static final int blank_page_retry_pressed = 0x7f02003e;
    public static final int blank_page_retry_selector = 0x7f02003f;
    public static final int card_common_bg_normal = 0x7f0200b0;
    public static final int card_common_bg_pressed = 0x7f0200b1;
    public static final int common_card_bg = 0x7f0200da;
    public static final int common_empty_view = 0x7f0200db;
    public static final int dbl_tme_btn_cancel_normal = 0x7f0200e2;
    public static final int dbl_tme_btn_delete_normal = 0x7f0200e3;
    public static final int dbl_tme_btn_pause_normal = 0x7f0200e4;
    public static final int dbl_tme_btn_play_normal = 0x7f0200e5;
    public static final int dbl_tme_common_menu = 0x7f0200e6;
    public static final int dbl_tme_common_menu_pressed = 0x7f0200e7;
    public static final int dbl_tme_lightbar_normal = 0x7f0200e8;
    public static final int dbl_tme_lightbar_selected = 0x7f0200e9;
    public static final int dbl_tme_tab_bg = 0x7f0200ea;
    public static final int dbl_tme_tab_scroll_tip = 0x7f0200eb;
    public static final int dbl_tme_tab_selected_bg = 0x7f0200ec;
    public static final int dbl_tme_tab_split = 0x7f0200ed;
    public static final int dbl_tme_title_repeat_bg = 0x7f0200ee;
    public static final int dbl_tme_title_second_bg = 0x7f0200ef;
    /**
     * libui_button and its _normal and _pressed variants likewise sit together, at entries 0x01e3
     * to 0x01e5.
     */
    public static final int libui_button = 0x7f0201e3;
    public static final int libui_button_normal = 0x7f0201e4;
    public static final int libui_button_pressed = 0x7f0201e5;
    public static final int theme_shop_v6_loading_bj_mid = 0x7f02043c;
    public static final int theme_shop_v6_loading_mid = 0x7f02043d;
    public static final int theme_shop_v6_loading_mid_ani = 0x7f02043e;
    /**
     * The entry indices are sparse, jumping from 0x0021 to 0x003d and later up to 0x0577; every
     * value must stay unique within type 0x02, since two names with one ID would load the same
     * drawable.
     */
    public static final int theme_shop_v6_transparent = 0x7f020577;
}
