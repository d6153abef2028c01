/*
 * Maps dimension names to resource IDs; Resources converts each stored size to pixels for the
 * current screen density.
 */
package com.nd.hilauncherdev.hitheme;

public final class R$dimen {
    public static final int frame_viewpager_tab_textsize = 0x7f080006;
    public static final int myphone_title_text_size = 0x7f080004;
    public static final int myphone_top_content = 0x7f080003;
    public static final int theme_shop_v6_recomment_new_img_height = 0x7f080002;
    public static final int theme_shop_v6_recomment_new_img_width = 0x7f080001;
    public static final int theme_shop_v6_recomment_text_size = 0x7f080000;
    /**
     * Entries 0 to 6 each appear once.
     */
    public static final int viewpager_tab_more_item = 0x7f080005;
}
