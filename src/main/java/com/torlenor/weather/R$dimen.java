/*
 * Names 166 dimension resources and gives each an int ID whose upper half is 0x7f08, so that code
 * can ask Android's resource system for a size by key rather than by literal. The class holds only
 * keys, never the dimensions themselves. Across the fields the lower halves run from 0x0000 to
 * 0x00a5 with each value used exactly once, though the lines are not in numeric order. Because
 * every field is a plain int, the compiler will not stop a dimension ID from being passed where a
 * style or raw ID is expected; only the differing upper halves keep the keys apart at run time.
 */
package com.torlenor.weather;

/**
 * Every member is a static final int with a constant initializer, so Java treats each as a
 * compile-time constant and copies the number into every class that reads it; changing a value
 * here without recompiling those readers leaves them holding the old ID.
 */
public final class R$dimen {
    /**
     * This first run of nine fields does not climb in order: citynowweath is 0x7f08002e and the
     * next is 0x7f08002f, then from weathertempsize at 0x7f08002d each line drops by one until
     * toolsize reaches 0x7f080027, so position in the class says nothing reliable about the ID.
     */
    public static final int citynowweath=0x7f08002e;
    public static final int citynowonthersize=0x7f08002f;
    public static final int weathertempsize=0x7f08002d;
    public static final int weathertextsize=0x7f08002c;
    public static final int temptextsize=0x7f08002b;
    public static final int tempsize=0x7f08002a;
    public static final int tempinfosize=0x7f080029;
    public static final int weeksize=0x7f080028;
    public static final int toolsize=0x7f080027;
    /**
     * The numbering jumps here from 0x27 to 0x40; the skipped values 0x30 through 0x3f are not
     * lost but belong to fields declared further down, such as weatherupdate at 0x7f080030 and
     * curve_splite_line_width at 0x7f08003f.
     */
    public static final int index_grid_v_spacing_small=0x7f080040;
    public static final int index_grid_v_spacing_large=0x7f080041;
    public static final int cal_nongli_size=0x7f080043;
    public static final int cal_day_num_size=0x7f080042;
    public static final int post_bottom_height=0x7f080044;
    public static final int cal_grid_spacing=0x7f080045;
    public static final int btn_padding_left=0x7f080046;
    public static final int btn_padding_right=0x7f080047;
    public static final int hl_view3_textsize_value=0x7f080048;
    public static final int hl_view3_textsize_title=0x7f080049;
    public static final int day_weather_view_icon_width=0x7f08004a;
    /**
     * citylistsize sits out of place at 0x7f080032, between yujichongsize at 0x31 and toolbarsize
     * at 0x33, both of which appear much later.
     */
    public static final int citylistsize=0x7f080032;
    public static final int huanglititlebarsize=0x7f08004b;
    public static final int task_title_text_size=0x7f08004c;
    /**
     * The step from task_title_text_size at 0x4c to 0x4e skips 0x4d, which is held by
     * main_tab_height near the end of the class.
     */
    public static final int temperature_title_size_big=0x7f08004e;
    public static final int temperature_title_size_small=0x7f08004f;
    public static final int calendar_task_height=0x7f080051;
    public static final int help_dot_size=0x7f080052;
    public static final int curve_weather_height=0x7f080053;
    public static final int curve_margin=0x7f080054;
    public static final int ad_button_height=0x7f080055;
    public static final int holiday_item_height = 0x7f080056;
    public static final int holiday_botton_size = 0x7f080057;
    public static final int holiday_botton_size_small = 0x7f080058;
    public static final int city_nav_size=0x7f080034;
    public static final int yujibtnsize=0x7f080035;
    public static final int commonusesize=0x7f080036;
    public static final int commonyujisize=0x7f080037;
    public static final int xinqisize=0x7f080038;
    public static final int city_mgr_top=0x7f080039;
    public static final int city_name_size=0x7f08003a;
    public static final int soft_name_size=0x7f08003b;
    public static final int sns_toolsize=0x7f08003c;
    /**
     * sun_title_size breaks the surrounding run with 0x8d; its numeric neighbours are
     * weather_home_bar_height at 0x8c and card_title_textsize at 0x8e.
     */
    public static final int sun_title_size=0x7f08008d;
    public static final int curve_temp_size=0x7f08003d;
    public static final int curve_line_width=0x7f08003e;
    public static final int curve_splite_line_width=0x7f08003f;
    public static final int weatherupdate=0x7f080030;
    public static final int yujichongsize=0x7f080031;
    public static final int toolbarsize=0x7f080033;
    public static final int city_gridView_margin_left=0x7f080082;
    public static final int city_gridView_margin_right=0x7f080083;
    public static final int city_gridview_verticalspacing=0x7f080084;
    public static final int city_gridview_horizontalspacing=0x7f080085;
    public static final int city_gridview_paddingTop=0x7f080086;
    public static final int main_weather_margin=0x7f080091;
    public static final int weather_title_textsize=0x7f080089;
    public static final int weather_title_textsize3=0x7f08008a;
    public static final int weather_title_textsize4=0x7f08008b;
    public static final int weather_home_bar_height=0x7f08008c;
    public static final int card_title_textsize=0x7f08008e;
    public static final int card_txt_textsize=0x7f08008f;
    public static final int curve_title_textsize = 0x7f080090;
    public static final int family_edit_icon_width=0x7f080087;
    public static final int family_edit_icon_height=0x7f080088;
    /**
     * From here to nd_gallery_height the IDs climb by exactly one per line, 36 fields covering
     * 0x7f080003 through 0x7f080026, the longest ordered stretch in the class.
     */
    public static final int myphone_top_content=0x7f080003;
    public static final int myphone_title_text_size=0x7f080004;
    public static final int viewpager_tab_more_item=0x7f080005;
    public static final int frame_viewpager_tab_textsize=0x7f080006;
    public static final int nd_margin_size=0x7f080007;
    public static final int nd_btn_text_size=0x7f080008;
    public static final int nd_divider_height=0x7f080009;
    public static final int nd_option_item_marginLeft=0x7f08000a;
    public static final int nd_item_divider=0x7f08000b;
    public static final int nd_item_height=0x7f08000c;
    public static final int nd_logout_text_size=0x7f08000d;
    public static final int nd_bind_phonenumber_paddingTop=0x7f08000e;
    public static final int nd_image_size=0x7f08000f;
    public static final int nd_platform_image_size=0x7f080010;
    public static final int nd_platform_padding_size=0x7f080011;
    public static final int nd_platform_image_size_large=0x7f080012;
    public static final int nd_pay_tip_text_size=0x7f080013;
    public static final int nd_pay_service_text_size=0x7f080014;
    public static final int nd_pay_password_tip_text_size=0x7f080015;
    public static final int nd_network_error_tip_text_size=0x7f080016;
    public static final int nd_network_error_content_text_size=0x7f080017;
    public static final int nd_portrait_add_text_size=0x7f080018;
    public static final int nd_register_agreement_text_size=0x7f080019;
    public static final int nd_register_sendsms_text_size=0x7f08001a;
    public static final int nd_records_title_text_size=0x7f08001b;
    public static final int nd_records_time_text_size=0x7f08001c;
    public static final int nd_option_margin_top=0x7f08001d;
    public static final int nd_goods_flag_w=0x7f08001e;
    public static final int nd_goods_flag_h=0x7f08001f;
    public static final int nd_goods_detail_size=0x7f080020;
    public static final int nd_about_size=0x7f080021;
    /**
     * The digits in nd_20, nd_50 and nd_10 are part of the names only; their IDs are 0x22, 0x23
     * and 0x24, and an ID carries nothing about the size it resolves to.
     */
    public static final int nd_20=0x7f080022;
    public static final int nd_50=0x7f080023;
    public static final int nd_10=0x7f080024;
    public static final int nd_gallery_width=0x7f080025;
    public static final int nd_gallery_height=0x7f080026;
    /**
     * This group counts down from 0x64 to 0x62, then restarts at 0x5e and climbs to 0x61 before
     * weather_warn_margin_right resumes at 0x65.
     */
    public static final int weather_home_soft_ad_bottom=0x7f080064;
    public static final int weather_viewpager_margin_bottom=0x7f080063;
    public static final int weather_calendar_margin_bottom=0x7f080062;
    public static final int weather_calendar_height=0x7f08005e;
    public static final int weather_calendar_margin_left=0x7f08005f;
    public static final int weather_calendar_margin_right=0x7f080060;
    public static final int weather_calendar_margin_right_minus=0x7f080061;
    public static final int weather_warn_margin_right=0x7f080065;
    /**
     * domo_ad_height fills 0x50, the one slot left between temperature_title_size_small at 0x4f
     * and calendar_task_height at 0x51.
     */
    public static final int domo_ad_height=0x7f080050;
    public static final int weather_air_quality_height=0x7f080066;
    public static final int weather_air_quality_width=0x7f080067;
    public static final int weather_air_quality_title_height=0x7f080068;
    public static final int weather_air_quality_margin_top=0x7f080069;
    public static final int wea_home_page_horizontal_margin_top=0x7f08006e;
    public static final int wea_home_page_horizontal_margin=0x7f08006c;
    public static final int weather_week_text_size = 0x7f08006a;
    public static final int weather_forecast_text_size=0x7f08006b;
    public static final int wea_forecast_info_margin_top=0x7f08006d;
    public static final int wea_index_sun_time_text_size=0x7f08006f;
    public static final int wea_index_icon_size=0x7f080070;
    public static final int wea_index_icon_size1=0x7f080071;
    public static final int shengxiao_luck_margin=0x7f080075;
    public static final int shengxiao_luck_verical_space=0x7f080076;
    public static final int add_city_gird_view_vertical_spacing=0x7f080072;
    public static final int add_city_gird_view_margin=0x7f080073;
    public static final int index_value_text_size=0x7f080074;
    /**
     * These three hold the lowest IDs in the class, 0x7f080000 to 0x7f080002.
     */
    public static final int theme_shop_v6_recomment_text_size=0x7f080000;
    public static final int theme_shop_v6_recomment_new_img_width=0x7f080001;
    public static final int theme_shop_v6_recomment_new_img_height=0x7f080002;
    public static final int indicator_corner_radius=0x7f0800a1;
    public static final int indicator_internal_padding=0x7f0800a2;
    public static final int indicator_right_padding=0x7f0800a0;
    public static final int huangli_sidebar_size=0x7f080080;
    public static final int guide_button_margin_bottom = 0x7f080081;
    public static final int task_remark_size=0x7f08007e;
    public static final int task_content_size=0x7f08007f;
    public static final int scene_tab_height=0x7f080077;
    public static final int textsize_normal=0x7f080078;
    public static final int textsize_big=0x7f080079;
    public static final int textsize_small=0x7f08007a;
    public static final int textsize_little_big=0x7f08007b;
    public static final int textsize_little_normal=0x7f08007c;
    public static final int textsize_sun_rise_set=0x7f08007d;
    public static final int fortune_day_textsize = 0x7f080098;
    public static final int fortune_select_top_item_height = 0x7f080097;
    public static final int fortune_day_star_marginLeft = 0x7f080099;
    public static final int fortune_day_star_size = 0x7f08009a;
    /**
     * fortune_day_image_w is 0x9b but its partner fortune_day_image_h is 0x9d, because
     * hl_info_date_tiangan_size takes 0x9c between them; paired names need not have adjacent IDs.
     */
    public static final int fortune_day_image_w = 0x7f08009b;
    public static final int fortune_day_image_h = 0x7f08009d;
    public static final int hl_info_date_tiangan_size = 0x7f08009c;
    public static final int star_layout_marginLeft = 0x7f080094;
    public static final int hl_head_week_top = 0x7f080095;
    public static final int hl_head_date_top = 0x7f080096;
    public static final int gird_yiji_item_h_space = 0x7f080093;
    public static final int gird_yiji_item_paddingleft = 0x7f080092;
    public static final int main_tab_height = 0x7f08004d;
    public static final int activity_horizontal_margin = 0x7f08009e;
    public static final int activity_vertical_margin = 0x7f08009f;
    /**
     * avater_padding at 0x7f0800a5 is the highest ID in the class; an added dimension that keeps
     * the range unbroken would take 0x7f0800a6.
     */
    public static final int header_footer_left_right_padding = 0x7f0800a3;
    public static final int header_footer_top_bottom_padding = 0x7f0800a4;
    public static final int avater_padding = 0x7f0800a5;
    /**
     * The final five fill 0x59 through 0x5d in the order 0x5b, 0x59, 0x5a, 0x5c, 0x5d, closing the
     * gap between holiday_botton_size_small at 0x58 and weather_calendar_height at 0x5e.
     */
    public static final int elecsupplier_gridview_top = 0x7f08005b;
    public static final int tools_gridview_top = 0x7f080059;
    public static final int tools_gridview_verticalspacing = 0x7f08005a;
    public static final int pop_datetime_text_size = 0x7f08005c;
    public static final int weather_forecast_width = 0x7f08005d;
}
