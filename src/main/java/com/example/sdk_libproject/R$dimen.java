/*
 * Maps each dimension name to an int resource identifier, one static final field per entry and
 * nothing else. Since every field is a compile-time constant, callers have the number inlined and
 * pick up a changed value only when recompiled. A field holds the identifier of a size, which has
 * to be resolved through the resources before it becomes a measurement.
 */
package com.example.sdk_libproject;

/**
 * Unlike the color and drawable classes, the values here rise by one in declaration order, from
 * 2131230727 for nd_margin_size to 2131230756 for nd_10, so the 30 fields have no gaps or repeats.
 */
public final class R$dimen {
    public static final int nd_margin_size = 2131230727;
    public static final int nd_btn_text_size = 2131230728;
    public static final int nd_divider_height = 2131230729;
    public static final int nd_option_item_marginLeft = 2131230730;
    public static final int nd_item_divider = 2131230731;
    public static final int nd_item_height = 2131230732;
    public static final int nd_logout_text_size = 2131230733;
    public static final int nd_bind_phonenumber_paddingTop = 2131230734;
    public static final int nd_image_size = 2131230735;
    public static final int nd_platform_image_size = 2131230736;
    public static final int nd_platform_padding_size = 2131230737;
    public static final int nd_platform_image_size_large = 2131230738;
    public static final int nd_pay_tip_text_size = 2131230739;
    public static final int nd_pay_service_text_size = 2131230740;
    public static final int nd_pay_password_tip_text_size = 2131230741;
    public static final int nd_network_error_tip_text_size = 2131230742;
    public static final int nd_network_error_content_text_size = 2131230743;
    public static final int nd_portrait_add_text_size = 2131230744;
    public static final int nd_register_agreement_text_size = 2131230745;
    public static final int nd_register_sendsms_text_size = 2131230746;
    public static final int nd_records_title_text_size = 2131230747;
    public static final int nd_records_time_text_size = 2131230748;
    public static final int nd_option_margin_top = 2131230749;
    public static final int nd_goods_flag_w = 2131230750;
    public static final int nd_goods_flag_h = 2131230751;
    public static final int nd_goods_detail_size = 2131230752;
    public static final int nd_about_size = 2131230753;
    /**
     * nd_20, nd_50 and nd_10 hold 2131230754, 2131230755 and 2131230756; the number in each name
     * has no relation to the stored int.
     */
    public static final int nd_20 = 2131230754;
    public static final int nd_50 = 2131230755;
    public static final int nd_10 = 2131230756;
}
