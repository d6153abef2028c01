/*
 * Maps each color name to an int resource identifier, with one static final field per entry and no
 * methods or state. Each field is a compile-time constant, so code that references it has the
 * number inlined and sees a new value only after it is recompiled. The value is a handle to
 * resolve through the app's resources, not an ARGB color to draw with.
 */
package com.example.sdk_libproject;

/**
 * Declaration order does not follow numeric order: nd_dark_blue is 2131165197 while the next
 * field, nd_dark_color, is 2131165213. The 29 fields together cover 2131165193 through 2131165221,
 * each value used once.
 */
public final class R$color {
    public static final int nd_dark_blue = 2131165197;
    public static final int nd_dark_color = 2131165213;
    public static final int nd_black = 2131165194;
    public static final int nd_white = 2131165193;
    public static final int nd_background = 2131165195;
    /**
     * nd_blue and nd_background also exist as drawable names with different numbers (2130838198,
     * 2130838191), so the R$color qualifier decides which resource a lookup gets.
     */
    public static final int nd_blue = 2131165196;
    public static final int nd_recharge_pay_record_bg_color = 2131165199;
    public static final int nd_user_setting_hint_color = 2131165198;
    public static final int nd_font_color = 2131165200;
    public static final int nd_btn_font_color = 2131165201;
    public static final int nd_red = 2131165202;
    public static final int nd_list_view_divider = 2131165203;
    public static final int nd_balance_color = 2131165204;
    public static final int nd_hint = 2131165205;
    public static final int nd_green = 2131165206;
    public static final int nd_orchid_color = 2131165207;
    public static final int nd_list_view_item_bg_1 = 2131165208;
    public static final int nd_list_view_item_bg_2 = 2131165209;
    public static final int nd_account_register_agreement_color = 2131165210;
    public static final int nd_regist_greement_bg = 2131165211;
    public static final int nd_conform_pay_font_color = 2131165212;
    public static final int nd_pay_color = 2131165214;
    public static final int nd_network_error_color = 2131165215;
    public static final int nd_portrait_add_color = 2131165216;
    public static final int nd_records_title_color = 2131165217;
    public static final int nd_records_time_color = 2131165218;
    public static final int nd_records_time_bg_color_1 = 2131165219;
    public static final int nd_records_time_bg_color_2 = 2131165220;
    /**
     * nd_orange_light holds the top of this class's range, 2131165221.
     */
    public static final int nd_orange_light = 2131165221;
}
