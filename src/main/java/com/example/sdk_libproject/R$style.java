/*
 * Lists style identifiers with type byte 0x0a and entries 0x0f to 0x20. File order differs from
 * value order: nd_button_margin_style is 0x1d while nd_textview_0, near the end of the file, is
 * 0x0f. A style constant is used where a style resource is expected, not as a view id.
 */
package com.example.sdk_libproject;

public final class R$style {
    public static final int nd_button_margin_style = 0x7f0a001d;
    public static final int nd_check_version_style = 0x7f0a001c;
    public static final int nd_goods_item_style = 0x7f0a001b;
    public static final int nd_margin_style_20 = 0x7f0a0020;
    public static final int nd_option_edittext_style = 0x7f0a0015;
    public static final int nd_option_item_margin_style = 0x7f0a0019;
    public static final int nd_option_item_padding_style = 0x7f0a001a;
    public static final int nd_option_margin_padding_style = 0x7f0a0017;
    public static final int nd_option_margin_style = 0x7f0a0018;
    public static final int nd_option_textview_style = 0x7f0a0016;
    public static final int nd_photo_margin_style = 0x7f0a001e;
    public static final int nd_text_margin_style_25 = 0x7f0a001f;
    /**
     * nd_textview_0 through nd_textview_5 take the consecutive entries 0x0f to 0x14, the lowest
     * values in this class.
     */
    public static final int nd_textview_0 = 0x7f0a000f;
    public static final int nd_textview_1 = 0x7f0a0010;
    public static final int nd_textview_2 = 0x7f0a0011;
    public static final int nd_textview_3 = 0x7f0a0012;
    public static final int nd_textview_4 = 0x7f0a0013;
    public static final int nd_textview_5 = 0x7f0a0014;
}
