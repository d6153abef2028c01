/*
 * Maps 18 layout names to resource IDs under type byte 0x03; code passes one to setContentView or
 * a LayoutInflater to build that view tree.
 */
package com.nd.hilauncherdev.hitheme;

public final class R$layout {
    public static final int bdl_tme_activity_bottom = 0x7f030006;
    public static final int bdl_tme_catagory_list = 0x7f030007;
    public static final int bdl_tme_catagory_list_grid_item = 0x7f030008;
    public static final int bdl_tme_detail = 0x7f030009;
    public static final int bdl_tme_detail_activity_preview = 0x7f03000a;
    public static final int bdl_tme_detail_large_image_item = 0x7f03000b;
    public static final int bdl_tme_dialog = 0x7f03000c;
    public static final int bdl_tme_list = 0x7f03000d;
    public static final int bdl_tme_list_activity = 0x7f03000e;
    public static final int bdl_tme_list_item = 0x7f03000f;
    public static final int bdl_tme_loading_style_bottom = 0x7f030010;
    public static final int bdl_tme_main = 0x7f030011;
    public static final int bdl_tme_neterror = 0x7f030012;
    public static final int bdl_tme_nodata = 0x7f030013;
    /**
     * These two layouts take entries 0x0004 and 0x0005, so together with the others the entries
     * run unbroken from 0x0004 to 0x0015.
     */
    public static final int bdl_theme_shop_v6_loading_style_mid = 0x7f030004;
    public static final int bdl_theme_shop_v6_ranking_grid_items_three = 0x7f030005;
    public static final int bdl_tme_tab_title_item = 0x7f030014;
    public static final int bdl_tme_widget_download_notify = 0x7f030015;
}
