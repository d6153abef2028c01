/*
 * Maps nine color names to int resource IDs (type byte 0x07); code passes an ID to a Resources
 * lookup to get the color value itself.
 */
package com.nd.hilauncherdev.hitheme;

public final class R$color {
    public static final int myphone_common_title_color1 = 0x7f070004;
    public static final int ndtheme_black = 0x7f070007;
    public static final int ndtheme_notification_background_color = 0x7f070005;
    public static final int ndtheme_notification_text_color = 0x7f070006;
    public static final int ndtheme_white = 0x7f070008;
    public static final int theme_head_title = 0x7f070000;
    public static final int theme_shop_v6_detail_bg = 0x7f070001;
    public static final int theme_shop_v6_price_free = 0x7f070003;
    /**
     * Entries 0x0000 to 0x0008 are each used once, in name order rather than value order.
     */
    public static final int theme_shop_v6_tab_bg = 0x7f070002;
}
