/*
 * Holds integer identifiers for the app's color resources, one public static final int per name.
 * The class keeps no state and has no methods. The values are compile-time constants, so calling
 * classes copy them in when they compile, and changing one here needs those callers rebuilt.
 */
package com.nd.calendar;

public final class R$color {
    public static final int gray=0x7f070026;
    public static final int hl_chong_color=0x7f07002e;
    public static final int hl_chong_color_old=0x7f07002f;
    public static final int hl_chong_text_color=0x7f070032;
    public static final int hl_content_info_txt_old=0x7f070036;
    public static final int hl_content_title_txt_old=0x7f070035;
    public static final int hl_exp_content_main=0x7f070037;
    public static final int hl_exp_content_old=0x7f070038;
    public static final int hl_exp_orig=0x7f070039;
    public static final int hl_ji_color=0x7f07002c;
    public static final int hl_ji_color_old=0x7f07002d;
    public static final int hl_ji_text_color=0x7f070031;
    public static final int hl_other_text_color=0x7f070033;
    public static final int hl_title_bg_default_old=0x7f070034;
    /**
     * Each _old constant sits one above its base, so hl_yi_color 0x7f07002a pairs with
     * hl_yi_color_old 0x7f07002b.
     */
    public static final int hl_yi_color=0x7f07002a;
    public static final int hl_yi_color_old=0x7f07002b;
    public static final int hl_yi_text_color=0x7f070030;
    /**
     * The six levels are consecutive: level k is 0x7f070039 + k, so level 3 is 0x7f07003c.
     */
    public static final int pm_air_level_1=0x7f07003a;
    public static final int pm_air_level_2=0x7f07003b;
    public static final int pm_air_level_3=0x7f07003c;
    public static final int pm_air_level_4=0x7f07003d;
    public static final int pm_air_level_5=0x7f07003e;
    public static final int pm_air_level_6=0x7f07003f;
    public static final int t_v2_almanac_title=0x7f070029;
    public static final int t_wearef_ref_bad=0x7f070028;
    public static final int t_wearef_ref_good=0x7f070027;
    public static final int warning_blue=0x7f070040;
    public static final int warning_orange=0x7f070042;
    public static final int warning_red=0x7f070043;
    public static final int warning_white=0x7f070044;
    public static final int warning_yellow=0x7f070041;
}
