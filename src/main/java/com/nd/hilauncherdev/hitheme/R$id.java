/*
 * Maps 74 view names to int IDs under type byte 0x0b, which code passes to findViewById to reach a
 * view inside an inflated layout. A lookup returns null when the ID is absent from the hierarchy
 * being searched, so an ID only works against a layout that actually declares it.
 */
package com.nd.hilauncherdev.hitheme;

/**
 * Worked example: btndownload is 0x7f0b096b, meaning package 0x7f, type 0x0b and entry 0x096b,
 * which is 2411; most entries here fall between 0x0940 and 0x0981.
 */
public final class R$id {
    public static final int activity_title_head = 0x7f0b0956;
    public static final int btndownload = 0x7f0b096b;
    public static final int bdl_imgTheme = 0x7f0b0976;
    public static final int bdl_theme_shop_item_price = 0x7f0b0978;
    public static final int bdl_theme_shop_item_title = 0x7f0b0977;
    /**
     * canel (0x096f) and cancel (0x094e) are separate IDs with different values, so a view tagged
     * with one is not found by the other.
     */
    public static final int canel = 0x7f0b096f;
    public static final int cancel = 0x7f0b094e;
    public static final int cancelly = 0x7f0b094d;
    public static final int category_theme_list = 0x7f0b0951;
    /**
     * catagory_theme_main and catagory_theme_wait_layout are spelled differently from
     * category_theme_list and categoryImg, and code must use each name exactly as written here.
     */
    public static final int catagory_theme_main = 0x7f0b0950;
    public static final int catagory_theme_wait_layout = 0x7f0b094f;
    public static final int categoryImg = 0x7f0b0952;
    public static final int categoryNameTV = 0x7f0b0953;
    /**
     * content sits at entry 0x0624, apart from the main 0x09xx block.
     */
    public static final int content = 0x7f0b0624;
    public static final int contentFrame = 0x7f0b0975;
    public static final int detailLayout = 0x7f0b095f;
    public static final int downloadBnLayout = 0x7f0b0945;
    public static final int downloadProgressLayout = 0x7f0b0947;
    public static final int downloading_progressBar = 0x7f0b0948;
    /**
     * downprocess_horizontal, neterror_layout, framework_viewfactory_err_textview and the
     * widget_image, widget_name, percent and progress IDs use a lower 0x040e to 0x0427 block than
     * the rest.
     */
    public static final int downprocess_horizontal = 0x7f0b0415;
    public static final int framework_viewfactory_err_btn = 0x7f0b097e;
    public static final int framework_viewfactory_err_textview = 0x7f0b0421;
    public static final int framework_viewfactory_refresh_btn = 0x7f0b097d;
    public static final int frame_viewpager_tab_title_item_text = 0x7f0b0981;
    public static final int grid_item_one = 0x7f0b0942;
    public static final int grid_item_three = 0x7f0b0944;
    public static final int grid_item_two = 0x7f0b0943;
    public static final int iv_delete = 0x7f0b0946;
    public static final int largePreImg = 0x7f0b096e;
    public static final int loadingmid = 0x7f0b0971;
    public static final int main = 0x7f0b0973;
    public static final int myphone_view_pager = 0x7f0b097c;
    public static final int myphone_view_pager_tab = 0x7f0b097b;
    public static final int neterror_layout = 0x7f0b040e;
    public static final int nodata_layout = 0x7f0b0972;
    public static final int nodate_desc = 0x7f0b0980;
    public static final int nodate_img = 0x7f0b097f;
    public static final int ok = 0x7f0b0970;
    public static final int pageControl = 0x7f0b096d;
    public static final int percent = 0x7f0b0426;
    public static final int preference_activity_title_image = 0x7f0b0958;
    public static final int preference_activity_title_text = 0x7f0b0957;
    public static final int progress = 0x7f0b0427;
    public static final int progressSize = 0x7f0b0949;
    public static final int progress_small_title = 0x7f0b0941;
    public static final int pause = 0x7f0b094b;
    public static final int pausetxt = 0x7f0b094c;
    public static final int pausely = 0x7f0b094a;
    public static final int ratingBarLayout = 0x7f0b095c;
    public static final int sumNumsTV = 0x7f0b0955;
    public static final int themePreviewLayout = 0x7f0b0959;
    public static final int theme_shop_detail_recommend_app1 = 0x7f0b0962;
    public static final int theme_shop_detail_recommend_app1_imageview = 0x7f0b0963;
    public static final int theme_shop_detail_recommend_app1_textview = 0x7f0b0964;
    public static final int theme_shop_detail_recommend_app2 = 0x7f0b0965;
    public static final int theme_shop_detail_recommend_app2_imageview = 0x7f0b0966;
    public static final int theme_shop_detail_recommend_app2_textview = 0x7f0b0967;
    public static final int theme_shop_detail_recommend_app3 = 0x7f0b0968;
    public static final int theme_shop_detail_recommend_app3_imageview = 0x7f0b0969;
    public static final int theme_shop_detail_recommend_app3_textview = 0x7f0b096a;
    public static final int theme_shop_detail_recommend_apps = 0x7f0b0961;
    public static final int theme_shop_theme_detail_author = 0x7f0b095b;
    public static final int theme_shop_theme_detail_author_ly = 0x7f0b095a;
    public static final int theme_shop_theme_detail_image_large = 0x7f0b096c;
    public static final int theme_shop_theme_detail_ratingBar = 0x7f0b095d;
    public static final int theme_shop_theme_detail_size = 0x7f0b095e;
    public static final int theme_shop_theme_intro = 0x7f0b0960;
    public static final int theme_shop_theme_list_grid = 0x7f0b0974;
    public static final int updateNumsTV = 0x7f0b0954;
    public static final int wait_layout = 0x7f0b0940;
    /**
     * wait_layout2 (0x0979) and its text view wait_layout2_tv (0x097a) are distinct from
     * wait_layout (0x0940).
     */
    public static final int wait_layout2 = 0x7f0b0979;
    public static final int wait_layout2_tv = 0x7f0b097a;
    public static final int widget_image = 0x7f0b0424;
    public static final int widget_name = 0x7f0b0425;
}
