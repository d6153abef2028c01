/*
 * Maps 28 string names to resource IDs under type byte 0x09; code passes an ID to getString or to
 * a setter such as setText, and the framework returns the text for the device's current locale
 * when matching resources exist.
 */
package com.nd.hilauncherdev.hitheme;

public final class R$string {
    /**
     * app_name holds entry 0x0000, the lowest string entry.
     */
    public static final int app_name = 0x7f090000;
    public static final int common_button_cancel = 0x7f090012;
    public static final int common_button_confirm = 0x7f09000f;
    public static final int common_button_continue = 0x7f090011;
    public static final int common_button_pause = 0x7f090010;
    public static final int common_dialog_delete_theme_tips = 0x7f090015;
    public static final int common_dialog_install_91launcher_tips = 0x7f090014;
    public static final int common_loadend_hit = 0x7f090018;
    public static final int common_loaderror_hit = 0x7f090019;
    public static final int common_loading_hit = 0x7f090017;
    public static final int common_neterror_tips = 0x7f090016;
    public static final int common_tip = 0x7f090013;
    public static final int down_launcher_error = 0x7f09001b;
    public static final int down_launcher_hit = 0x7f09001a;
    public static final int text_for_free = 0x7f090008;
    public static final int theme_shop_detail_recommend_apps_title = 0x7f090003;
    public static final int theme_shop_main_title = 0x7f090004;
    public static final int theme_shop_theme_apply = 0x7f090001;
    public static final int theme_shop_theme_content_no = 0x7f09000b;
    public static final int theme_shop_theme_describe_tip = 0x7f090002;
    public static final int theme_shop_theme_delete = 0x7f090006;
    public static final int theme_shop_theme_downloading = 0x7f090005;
    public static final int theme_shop_v2_theme_nodata_desc = 0x7f090007;
    public static final int theme_shop_v2_theme_nodata_local = 0x7f090009;
    public static final int theme_shop_v6_gettheme_error = 0x7f09000a;
    public static final int theme_shop_v6_theme_classify = 0x7f09000d;
    public static final int theme_shop_v6_theme_local = 0x7f09000e;
    /**
     * Entries 0x0000 to 0x001b are each present exactly once, so a new string ID must not reuse
     * any of them.
     */
    public static final int theme_shop_v6_theme_new_theme = 0x7f09000c;
}
