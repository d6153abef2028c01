/*
 * Names 261 style resources and assigns each an int ID with upper half 0x7f0a, the key by which
 * Android resolves a style, theme or text appearance. Across the class the lower halves cover
 * 0x0000 through 0x0104 with each value used exactly once, so no two names share a style. The
 * first few dozen fields appear in no particular order; from AlmChongTitleStyle onward the names
 * are sorted by character code, capitals before lower case, which scatters the IDs. Each field is
 * a compile-time constant and is copied into the classes that read it.
 */
package com.torlenor.weather;

/**
 * Because every ID is a bare int, a style key can be passed where a dimension or raw key is wanted
 * and still compile; the upper half 0x7f0a, distinct from 0x7f08 and 0x7f06 in the sibling
 * classes, is what tells them apart when resolved.
 */
public final class R$style {
    public static final int AppBaseTheme=0x7f0a003b;
    public static final int AppTheme=0x7f0a003c;
    /**
     * Dialog and dialog, on the next line, differ only in case; Java treats them as two constants,
     * 0x7f0a0001 and 0x7f0a004e, so a slip in capitalisation compiles cleanly and silently selects
     * the other style.
     */
    public static final int Dialog = 0x7f0a0001;
    public static final int dialog=0x7f0a004e;
    /**
     * rightButton is 0x73 and leftButton, declared much later, is 0x72, so the pair is numerically
     * adjacent though far apart in the class.
     */
    public static final int rightButton=0x7f0a0073;
    public static final int backButton=0x7f0a0074;
    public static final int hlItemContent=0x7f0a0062;
    public static final int sns_hinttext = 0x7f0a004d;
    public static final int shareButton=0x7f0a0076;
    public static final int temperatureButton_w=0x7f0a0078;
    /**
     * notification_title and notification_text take consecutive IDs 0x98 and 0x99, separate from
     * market_NotificationTitle and market_NotificationContent, which are 0x39 and 0x3a.
     */
    public static final int notification_title=0x7f0a0098;
    public static final int notification_text=0x7f0a0099;
    public static final int pm_value_textview_style=0x7f0a008e;
    public static final int city_radio_group_style=0x7f0a008b;
    public static final int Theme_NoBackground = 0x7f0a008a;
    /**
     * setting_item_group_layout_style at 0xf4 falls between setting_item_checkbox_slide_style at
     * 0xf3 and setting_item_layout_style at 0xf5, both declared in the sorted section below.
     */
    public static final int setting_item_group_layout_style=0x7f0a00f4;
    public static final int editButton=0x7f0a00fb;
    public static final int newshareButton=0x7f0a0075;
    public static final int titleButton_w=0x7f0a006f;
    public static final int fortune_detail_title_style=0x7f0a0090;
    /**
     * 0x7f0a0103 is the second-highest ID; fortune_personal_info_item_arrow in the sorted section
     * holds the highest, 0x7f0a0104.
     */
    public static final int fortune_personal_info_item_tip = 0x7f0a0103;
    public static final int hlSreachItemTitle = 0x7f0a0064;
    public static final int huangli_table_title_style = 0x7f0a0066;
    public static final int huangli_table_content_style = 0x7f0a0067;
    public static final int huangli_table_frame_style = 0x7f0a0068;
    public static final int calendar_week_text = 0x7f0a0069;
    public static final int wskin_intro_info_title = 0x7f0a006a;
    public static final int wskin_intro_info_content = 0x7f0a006b;
    public static final int voice_intro_button = 0x7f0a0071;
    public static final int hlItemClick = 0x7f0a0060;
    public static final int backButton_w = 0x7f0a0077;
    public static final int temp_today_txt_style = 0x7f0a007e;
    public static final int temp_tonight_txt_style = 0x7f0a007f;
    public static final int temp_info_txt_style = 0x7f0a0080;
    /**
     * The night style is declared before the day style but takes the higher ID, 0x82 against 0x81.
     */
    public static final int night_temp_info_txt_style = 0x7f0a0082;
    public static final int day_temp_info_txt_style = 0x7f0a0081;
    public static final int day_weather_image_style = 0x7f0a0086;
    public static final int day_weather_info_style = 0x7f0a0087;
    public static final int day_week_style = 0x7f0a0088;
    public static final int fortune_specail_title_style = 0x7f0a0092;
    public static final int fortune_detail_info_style = 0x7f0a0091;
    public static final int soft_ad_radio_button_check = 0x7f0a0095;
    public static final int query_radio_button = 0x7f0a0096;
    public static final int pm_title_textview_style = 0x7f0a008f;
    public static final int custom_rating_bar_style = 0x7f0a0089;
    /**
     * market_MainActivityTheme at 0x2b belongs numerically inside the market_ run declared further
     * down, between market_ActivityTheme at 0x2a and market_ActivityFullTheme at 0x2c.
     */
    public static final int market_MainActivityTheme = 0x7f0a002b;
    public static final int scene_divider = 0x7f0a0046;
    public static final int add_city_grid_view_style = 0x7f0a00aa;
    public static final int live_index_item_text_style = 0x7f0a00a5;
    public static final int live_index_detail_text_style = 0x7f0a00a6;
    public static final int live_index_air_seekbar_style = 0x7f0a00a9;
    public static final int main_tab_button_style = 0x7f0a00b5;
    /**
     * Sorting starts here: each name from this field to the end compares greater than the one
     * before under plain character-code order, so LL_Widget_Week precedes LightTheme because
     * capital L sorts before small i. The IDs do not follow the names; AlmChongTitleStyle is 0xca
     * while the next, AlmJiLineStyle, is 0xc2.
     */
    public static final int AlmChongTitleStyle = 0x7f0a00ca;
    public static final int AlmJiLineStyle = 0x7f0a00c2;
    public static final int AlmJiTitleStyle = 0x7f0a00c5;
    public static final int AlmLyAdBtnStyle = 0x7f0a00c6;
    public static final int AlmNounTextStyle = 0x7f0a00bf;
    public static final int AlmTableContentStyle = 0x7f0a00cc;
    public static final int AlmTableTitleStyle = 0x7f0a00cb;
    public static final int AlmTextColorStyle = 0x7f0a00c1;
    public static final int AlmTextLightColorStyle = 0x7f0a00c0;
    public static final int AlmTitleTextG = 0x7f0a00cd;
    public static final int AlmYiTitleStyle = 0x7f0a00c4;
    public static final int BtnTopicPostButton = 0x7f0a00d9;
    public static final int ButtonTopicPostButton = 0x7f0a00d8;
    public static final int CalAddBtnStyle = 0x7f0a00d5;
    public static final int CalAllToDoListStyle = 0x7f0a00d3;
    public static final int CalTitleGongLi = 0x7f0a00cf;
    public static final int CalTitleNongLi = 0x7f0a00d0;
    public static final int CalToDoListStyle = 0x7f0a00d4;
    public static final int CalendarBkStyle = 0x7f0a00a3;
    public static final int CustomRatingBar = 0x7f0a00c9;
    public static final int DarkTheme = 0x7f0a00b6;
    public static final int DarkTheme_Bg = 0x7f0a00b7;
    public static final int DarkTheme_SceneMainBk = 0x7f0a00bb;
    public static final int DarkTheme_TitleHeaderDivider = 0x7f0a00b8;
    public static final int DashedLineStyle = 0x7f0a00c8;
    public static final int FullLineStyle = 0x7f0a00c7;
    public static final int HeaderTopic = 0x7f0a00da;
    public static final int HeaderTopicIvFrame = 0x7f0a00db;
    public static final int HeaderTopicShadow = 0x7f0a00dc;
    public static final int HistoryTopicList = 0x7f0a00e2;
    /**
     * Img_Arrow_4x3 at 0xed lands between HistoryTopicList at 0xe2 and ItemGridMask at 0xde,
     * showing how far the sorted order drifts from the numeric one.
     */
    public static final int Img_Arrow_4x3 = 0x7f0a00ed;
    public static final int ItemGridMask = 0x7f0a00de;
    public static final int ItemHistoryTopic = 0x7f0a00dd;
    public static final int ItemHistoryTopicMask = 0x7f0a00df;
    public static final int ItemTopicSelected = 0x7f0a00e0;
    public static final int LL_Widget_Week = 0x7f0a00eb;
    public static final int LightTheme = 0x7f0a00bd;
    public static final int LightTheme_DashedLineStyle = 0x7f0a00c3;
    public static final int LightTheme_TabGroup = 0x7f0a00be;
    /**
     * The five NdTheme_ styles occupy 0x02 through 0x06, but name order gives 0x06, 0x03, 0x04,
     * 0x02, 0x05; only CustomDialog holds the top of that range.
     */
    public static final int NdTheme_CustomDialog = 0x7f0a0006;
    public static final int NdTheme_DownTaskDelete_Button = 0x7f0a0003;
    public static final int NdTheme_DownTaskDown_Button = 0x7f0a0004;
    public static final int NdTheme_DownTaskPause_Button = 0x7f0a0002;
    public static final int NdTheme_DownTaskReDown_Button = 0x7f0a0005;
    /**
     * PopupAnimation is 0x4f while popupAnimation, further down among the lower-case names, is
     * 0x3d; as with Dialog and dialog, the capital letter alone decides which style is used.
     */
    public static final int PopupAnimation = 0x7f0a004f;
    public static final int ScheduleaddviewStyle = 0x7f0a00d2;
    public static final int Scheduleheight = 0x7f0a00ce;
    public static final int SchedulesearchbuttonStyle = 0x7f0a00d1;
    public static final int TabGroup = 0x7f0a00e3;
    public static final int TabPageIndicatorTextAppearance = 0x7f0a00b1;
    public static final int Text_Widget_Dates = 0x7f0a00ea;
    public static final int Text_Widget_DaysOfWeek = 0x7f0a00ee;
    public static final int Text_Widget_MonthYear = 0x7f0a00ec;
    public static final int Text_Widget_Task = 0x7f0a00ef;
    public static final int Text_Widget_Week = 0x7f0a00f0;
    /**
     * TopMenuAnimation takes 0x50, directly after the 0x4f of PopupAnimation.
     */
    public static final int TopMenuAnimation = 0x7f0a0050;
    public static final int TopicListView = 0x7f0a00e1;
    public static final int alarm_edit_wheelview = 0x7f0a00e8;
    public static final int caishen_radio_button_style = 0x7f0a009a;
    public static final int calendar_split_line_style = 0x7f0a00fa;
    /**
     * commentRatingBarLittle holds 0x7f0a0000, the lowest ID in the class.
     */
    public static final int commentRatingBarLittle = 0x7f0a0000;
    public static final int dateButton = 0x7f0a006d;
    public static final int dateButton_black = 0x7f0a006e;
    public static final int day_temp_txt_style = 0x7f0a007b;
    public static final int delete_btn_orange = 0x7f0a00e7;
    public static final int detailButton = 0x7f0a003e;
    public static final int dot_radio_button_state = 0x7f0a0097;
    public static final int family_share_imagebtn_stle = 0x7f0a00fe;
    public static final int fortune_detail_item_layout_style = 0x7f0a00fd;
    public static final int fortune_item_divider = 0x7f0a0093;
    public static final int fortune_item_divider_bg = 0x7f0a0094;
    public static final int fortune_personal_info_bg = 0x7f0a0100;
    public static final int fortune_personal_info_item = 0x7f0a00ff;
    public static final int fortune_personal_info_item_arrow = 0x7f0a0104;
    public static final int fortune_personal_info_item_key = 0x7f0a0101;
    public static final int fortune_personal_info_item_value = 0x7f0a0102;
    public static final int hlItemJiContent = 0x7f0a0063;
    public static final int hlItemTitle = 0x7f0a0061;
    public static final int index_living_dot_radio_button_state = 0x7f0a00d6;
    public static final int leftButton = 0x7f0a0072;
    public static final int likeButton = 0x7f0a003f;
    public static final int live_index_comment_img_style = 0x7f0a00a8;
    public static final int live_index_title_text_style = 0x7f0a00a7;
    /**
     * The 22 market_ names from here, together with market_MainActivityTheme above, fill 0x24
     * through 0x3a, 23 IDs in all, though sorting mixes their order, for example market_Title at
     * 0x26 after market_SearchDialog at 0x28.
     */
    public static final int market_ActivityAnimation = 0x7f0a002d;
    public static final int market_ActivityFullTheme = 0x7f0a002c;
    public static final int market_ActivityTheme = 0x7f0a002a;
    public static final int market_DialogThemeActivity = 0x7f0a0024;
    public static final int market_HoloAlertDialog = 0x7f0a002f;
    public static final int market_LoadingActivityTheme = 0x7f0a0027;
    public static final int market_NotificationContent = 0x7f0a003a;
    public static final int market_NotificationTitle = 0x7f0a0039;
    public static final int market_RatingBarStyle = 0x7f0a0025;
    public static final int market_SearchDialog = 0x7f0a0028;
    public static final int market_Title = 0x7f0a0026;
    public static final int market_content_page_large_count_text = 0x7f0a0038;
    public static final int market_content_page_large_text = 0x7f0a0036;
    public static final int market_content_page_small_text = 0x7f0a0037;
    public static final int market_dialogWindowAnim = 0x7f0a002e;
    public static final int market_list_container = 0x7f0a0030;
    public static final int market_list_item_bottom = 0x7f0a0033;
    public static final int market_list_item_chevron = 0x7f0a0035;
    public static final int market_list_item_middle = 0x7f0a0032;
    public static final int market_list_item_single = 0x7f0a0034;
    public static final int market_list_item_top = 0x7f0a0031;
    public static final int market_translucent = 0x7f0a0029;
    public static final int moreButton = 0x7f0a0041;
    public static final int more_back_imageview_style = 0x7f0a00f1;
    public static final int name_btn_blue = 0x7f0a00e5;
    public static final int name_btn_blue_alarm_edit = 0x7f0a00e6;
    /**
     * The nd_ styles from here through nd_title_bar_label fill 0x0f through 0x23, with
     * nd_textview_0 to nd_textview_5 taking 0x0f to 0x14 in step; for nd_textview_3 that gives
     * 0x0f plus 3, or 0x12.
     */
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
    public static final int nd_screenshot_dialog = 0x7f0a0023;
    public static final int nd_text_margin_style_25 = 0x7f0a001f;
    public static final int nd_textview_0 = 0x7f0a000f;
    public static final int nd_textview_1 = 0x7f0a0010;
    public static final int nd_textview_2 = 0x7f0a0011;
    public static final int nd_textview_3 = 0x7f0a0012;
    public static final int nd_textview_4 = 0x7f0a0013;
    public static final int nd_textview_5 = 0x7f0a0014;
    public static final int nd_title_bar_button = 0x7f0a0022;
    public static final int nd_title_bar_label = 0x7f0a0021;
    /**
     * newBackButton is 0xfc, far from backButton at 0x74 and backButton_w at 0x77.
     */
    public static final int newBackButton = 0x7f0a00fc;
    public static final int night_temp_txt_style = 0x7f0a007a;
    public static final int pop_context_text_style = 0x7f0a00b3;
    public static final int pop_delete_button_style = 0x7f0a00b4;
    public static final int pop_title_text_style = 0x7f0a00b2;
    public static final int popupAnimation = 0x7f0a003d;
    public static final int postButton = 0x7f0a0042;
    public static final int query_tool_context_text_style = 0x7f0a00af;
    public static final int query_tool_lable_text_style = 0x7f0a00ae;
    public static final int query_tool_result_text_style = 0x7f0a00b0;
    public static final int scene_btn_tab = 0x7f0a004a;
    public static final int scene_detail_list_indicator = 0x7f0a00e9;
    public static final int scene_ellipse_tv = 0x7f0a0044;
    public static final int scene_post_bottom_tool_text_style = 0x7f0a00d7;
    public static final int scene_post_share_imagebtn_stle = 0x7f0a00e4;
    public static final int scene_post_tv_length = 0x7f0a0043;
    public static final int scene_tab_dot = 0x7f0a0048;
    public static final int scene_tab_new_flag = 0x7f0a004c;
    public static final int scene_title_tv = 0x7f0a0045;
    public static final int scene_topic_shadow = 0x7f0a00bc;
    public static final int scene_tv_list_nickname = 0x7f0a0049;
    public static final int scene_tv_no_data = 0x7f0a004b;
    public static final int scene_tv_tag = 0x7f0a0047;
    public static final int setting_catalog_title = 0x7f0a005c;
    public static final int setting_item_arrow_style = 0x7f0a00f8;
    public static final int setting_item_check = 0x7f0a005b;
    public static final int setting_item_checkbox_slide_style = 0x7f0a00f3;
    public static final int setting_item_checkbox_style = 0x7f0a00f2;
    public static final int setting_item_divider = 0x7f0a0056;
    public static final int setting_item_image_style = 0x7f0a00f6;
    public static final int setting_item_layout_style = 0x7f0a00f5;
    public static final int setting_item_multiple_ll = 0x7f0a0054;
    /**
     * setting_item_new_dot at 0xba and setting_item_title_base_textview at 0xb9 sit apart from the
     * other setting_item_ styles, whose IDs lie in 0x53 to 0x5b and 0xf2 to 0xf9.
     */
    public static final int setting_item_new_dot = 0x7f0a00ba;
    public static final int setting_item_open_image = 0x7f0a0057;
    public static final int setting_item_single_ll = 0x7f0a0055;
    public static final int setting_item_split_style = 0x7f0a00f9;
    public static final int setting_item_state_textview = 0x7f0a005a;
    public static final int setting_item_sub_ll = 0x7f0a0053;
    public static final int setting_item_title = 0x7f0a0058;
    public static final int setting_item_title_base_textview = 0x7f0a00b9;
    public static final int setting_item_title_style = 0x7f0a00f7;
    public static final int setting_item_title_textview = 0x7f0a0059;
    public static final int shadow_black = 0x7f0a0051;
    public static final int shadow_gray = 0x7f0a0052;
    public static final int shengxiao_text = 0x7f0a009b;
    public static final int soft_download_button = 0x7f0a0079;
    public static final int task_filter_radio_button = 0x7f0a0085;
    public static final int task_group_item_divider = 0x7f0a0084;
    public static final int task_item_divider = 0x7f0a0083;
    public static final int task_remark_style = 0x7f0a008c;
    public static final int task_titletext_style = 0x7f0a008d;
    public static final int temp_week_txt_style = 0x7f0a007c;
    public static final int temp_yesterday_txt_style = 0x7f0a007d;
    public static final int temperature_titletext_style = 0x7f0a005f;
    public static final int titleButton = 0x7f0a006c;
    public static final int titleText_w = 0x7f0a005e;
    public static final int title_shadow_style = 0x7f0a005d;
    public static final int tv_detail_bottom = 0x7f0a0040;
    /**
     * The eight umeng_xp_ styles fill 0x07 through 0x0e, between the NdTheme_ block and
     * nd_textview_0 at 0x0f; sorting places umeng_xp_grad_but, the lowest at 0x07, next to last in
     * the group.
     */
    public static final int umeng_xp_dialog_animations = 0x7f0a000e;
    public static final int umeng_xp_dialog_but = 0x7f0a000a;
    public static final int umeng_xp_dialog_cancel = 0x7f0a000c;
    public static final int umeng_xp_dialog_download = 0x7f0a000b;
    public static final int umeng_xp_dialog_download_window = 0x7f0a000d;
    public static final int umeng_xp_download_but = 0x7f0a0008;
    public static final int umeng_xp_grad_but = 0x7f0a0007;
    public static final int umeng_xp_more_but = 0x7f0a0009;
    public static final int warn_context_text_style = 0x7f0a00ad;
    public static final int warn_title_text_style = 0x7f0a00ac;
    /**
     * The wea_ styles cover 0x9c to 0xa0 but are declared as 0x9f, 0xa0, 0x9d, 0x9e, 0x9c.
     */
    public static final int wea_air_title_text_style = 0x7f0a009f;
    public static final int wea_forecast_text_style = 0x7f0a00a0;
    public static final int wea_home_bar_text = 0x7f0a009d;
    public static final int wea_home_page_horizontal = 0x7f0a009e;
    public static final int wea_home_page_vertical = 0x7f0a009c;
    public static final int wheel_layout_style = 0x7f0a00ab;
    public static final int white_style_bk = 0x7f0a00a2;
    public static final int white_style_bk_nomargin = 0x7f0a00a4;
    public static final int window_content_style = 0x7f0a00a1;
    public static final int wskin_intro_button = 0x7f0a0070;
    /**
     * yujichong_txt_style_new is the last field yet its ID, 0x65, lies mid-range; a new style
     * keeping the IDs gapless would take 0x7f0a0105, and keeping the sort would mean placing its
     * name by character code among the sorted fields.
     */
    public static final int yujichong_txt_style_new = 0x7f0a0065;
}
