/*
 * Holds a flat table of named int constants, each a public static final field with a fixed value
 * from 2130837504 to 2130838913, so other code can use a name instead of the number. No method
 * reads, computes or changes these values, and there is no mutable state. Because they are
 * constant variables, the Java compiler copies each value into every class that names it, so an
 * edited value reaches those classes only after they are recompiled too. Over long stretches the
 * values rise by one in the ASCII order of the names, which is why some neighbouring lines are not
 * numerically adjacent. A block from 2130838903 to 2130838913 is assigned outside that order.
 */
package com.torlenor.weather;

/**
 * The dollar sign is an ordinary identifier character in Java, so this is a top-level class named
 * R$drawable, not a member class. A member class drawable nested in a class R of this package
 * would get the same binary name and class file name, so the two cannot coexist in one build.
 * Reading one of these constant variables does not start initialization of this class, and each
 * value can serve as a switch case label. final blocks subclassing, but with no constructor
 * declared Java supplies a public no-argument one; all state is static, so an instance adds
 * nothing.
 */
public final class R$drawable {
    /**
     * Listing order and value order differ here. ad_close, ad_flag and ad_icon_null below take
     * 2130837504, 2130837505 and 2130837506, this entry takes 2130837507 and add_city_weather
     * takes 2130837508. That matches ASCII, where the underscore (0x5F) sorts before the letter d
     * (0x64), so every ad_ name ranks ahead of add_02. When inserting a field, compare values
     * rather than trusting its position among these lines.
     */
    public static final int add_02 = 2130837507;
    public static final int add_city_weather = 2130837508;
    /**
     * 2130837504 is the smallest value in this class. Subtracting it from a field's value gives
     * that field's rank in the sorted run, for example add_city_weather at 2130837508 gives 4. If
     * two fields ever held the same value, they could not both label cases of one switch
     * statement, because the compiler rejects duplicate case constants.
     */
    public static final int ad_close = 2130837504;
    public static final int ad_flag = 2130837505;
    public static final int ad_icon_null = 2130837506;
    /**
     * The six air_bg_round_ fields take consecutive values: the one with suffix n holds 2130837508
     * + n. So suffix 1 gives 2130837509 and suffix 6 gives 2130837514. Any arithmetic that walks
     * this group by adding to the first value depends on the values staying contiguous and in
     * suffix order.
     */
    public static final int air_bg_round_1 = 2130837509;
    public static final int air_bg_round_2 = 2130837510;
    public static final int air_bg_round_3 = 2130837511;
    public static final int air_bg_round_4 = 2130837512;
    public static final int air_bg_round_5 = 2130837513;
    public static final int air_bg_round_6 = 2130837514;
    /**
     * The air_icon_ series continues straight on from air_bg_round_6. Suffix n holds 2130837514 +
     * n, so air_icon_1 is 2130837515 and air_icon_6 is 2130837520. Each air_icon_n is therefore
     * exactly 6 above the air_bg_round_n with the same suffix, for example 2130837518 against
     * 2130837512 for n = 4.
     */
    public static final int air_icon_1 = 2130837515;
    public static final int air_icon_2 = 2130837516;
    public static final int air_icon_3 = 2130837517;
    public static final int air_icon_4 = 2130837518;
    public static final int air_icon_5 = 2130837519;
    public static final int air_icon_6 = 2130837520;
    public static final int alarm_alert_background = 2130837521;
    public static final int app_detail_download_bg_normal = 2130837522;
    public static final int app_detail_download_bg_pressed = 2130837523;
    public static final int app_wall = 2130837524;
    public static final int back_new = 2130837525;
    public static final int bar_menu_bottom = 2130837526;
    public static final int bdl_tme_btn_blue_selector = 2130837527;
    public static final int bdl_tme_btn_pause_bj = 2130837528;
    public static final int bdl_tme_comment_rating_little = 2130837529;
    public static final int bdl_tme_common_menu_selector = 2130837530;
    public static final int bdl_tme_downtask_title_bg = 2130837531;
    public static final int bdl_tme_gally_guide_round = 2130837532;
    public static final int bdl_tme_no_find_small = 2130837533;
    public static final int bdl_tme_progress_empty = 2130837534;
    public static final int bdl_tme_progress_full = 2130837535;
    public static final int bdl_tme_rating_little_1 = 2130837536;
    public static final int bdl_tme_rating_little_2 = 2130837537;
    /**
     * The five numbered bg_ fields hold 2130837537 + n for suffix n, so bg_03 is 2130837540.
     * bg_2013 at 2130837543 and bg_4x3 at 2130837544 come next because the digit 0 sorts before 2,
     * and 2 before 4, in ASCII. Every digit sorts before every lowercase letter, so bg_4x3_male at
     * 2130837545 still precedes bg_alarm_dialog at 2130837546.
     */
    public static final int bg_01 = 2130837538;
    public static final int bg_02 = 2130837539;
    public static final int bg_03 = 2130837540;
    public static final int bg_04 = 2130837541;
    public static final int bg_05 = 2130837542;
    public static final int bg_2013 = 2130837543;
    public static final int bg_4x3 = 2130837544;
    public static final int bg_4x3_male = 2130837545;
    public static final int bg_alarm_dialog = 2130837546;
    public static final int bg_alm_circle_dark = 2130837547;
    public static final int bg_alm_yearsel = 2130837548;
    public static final int bg_cal_day_sel = 2130837549;
    public static final int bg_cal_today_02 = 2130837550;
    public static final int bg_guide_white = 2130837551;
    public static final int bg_index_comment = 2130837552;
    public static final int bg_index_value = 2130837553;
    public static final int bg_layout_c = 2130837554;
    public static final int bg_layout_csc = 2130837555;
    public static final int bg_layout_ss = 2130837556;
    public static final int bg_loading_clear_800 = 2130837557;
    public static final int bg_popbottom_bar = 2130837558;
    public static final int bg_user_data_info = 2130837559;
    public static final int bg_wheel_layout = 2130837560;
    public static final int bg_widget_hot_groupbar = 2130837561;
    public static final int bg_widget_month = 2130837562;
    public static final int bg_widget_selected = 2130837563;
    /**
     * bk holds 2130837564, and blank_page_retry_normal just below black holds 2130837565, so the
     * sorted run continues by one across black. black itself holds 2130838911, which is 1347 above
     * bk. That places it in the separately assigned block with blue, green, yellow,
     * translucent_background and shade.
     */
    public static final int bk = 2130837564;
    public static final int black = 2130838911;
    public static final int blank_page_retry_normal = 2130837565;
    public static final int blank_page_retry_pressed = 2130837566;
    public static final int blank_page_retry_selector = 2130837567;
    /**
     * blue holds 2130838908, the lowest of the six values 2130838908 to 2130838913, which go to
     * blue, green, yellow, black, translucent_background and shade in that numeric order. The
     * neighbours here stay in the sorted run: browser_stop_selector above is 2130837582 and
     * bottom_corners_bk below is 2130837568, one past blank_page_retry_selector at 2130837567.
     */
    public static final int blue = 2130838908;
    public static final int bottom_corners_bk = 2130837568;
    public static final int bounds_circle_avater = 2130837569;
    public static final int browser_backward_disabled = 2130837570;
    public static final int browser_backward_normal = 2130837571;
    public static final int browser_backward_selector = 2130837572;
    public static final int browser_forward_disabled = 2130837573;
    public static final int browser_forward_normal = 2130837574;
    public static final int browser_forward_selector = 2130837575;
    public static final int browser_home_disabled = 2130837576;
    public static final int browser_home_normal = 2130837577;
    public static final int browser_home_selector = 2130837578;
    public static final int browser_refresh_normal = 2130837579;
    public static final int browser_refresh_selector = 2130837580;
    public static final int browser_stop_normal = 2130837581;
    public static final int browser_stop_selector = 2130837582;
    public static final int btn_ad_fortune = 2130837583;
    public static final int btn_alarm_dialog_left = 2130837584;
    public static final int btn_alarm_dialog_left_pressed = 2130837585;
    public static final int btn_alarm_dialog_normal = 2130837586;
    public static final int btn_alarm_dialog_right = 2130837587;
    public static final int btn_alarm_dialog_right_pressed = 2130837588;
    public static final int btn_black = 2130837589;
    public static final int btn_black_2 = 2130837590;
    public static final int btn_city_add_normal = 2130837591;
    public static final int btn_city_add_select = 2130837592;
    public static final int btn_comm_03 = 2130837593;
    public static final int btn_comm_03_down = 2130837594;
    public static final int btn_comm_03_normal = 2130837595;
    public static final int btn_comm_while = 2130837596;
    public static final int btn_detail_normal = 2130837597;
    public static final int btn_detail_pressed = 2130837598;
    public static final int btn_family_add_normal = 2130837599;
    public static final int btn_family_add_select = 2130837600;
    public static final int btn_family_add_tel = 2130837601;
    public static final int btn_family_add_tel_normal = 2130837602;
    public static final int btn_family_add_tel_select = 2130837603;
    public static final int btn_family_dialog_sms = 2130837604;
    public static final int btn_family_dialog_sms_normal = 2130837605;
    public static final int btn_family_dialog_sms_select = 2130837606;
    public static final int btn_family_dialog_tel = 2130837607;
    public static final int btn_family_dialog_tel_normal = 2130837608;
    public static final int btn_family_dialog_tel_select = 2130837609;
    public static final int btn_press = 2130837610;
    public static final int btn_recommend_down = 2130837611;
    public static final int btn_recommend_normal = 2130837612;
    public static final int btn_recommend_selector = 2130837613;
    public static final int btn_style2_w_01 = 2130837614;
    public static final int btn_style2_w_02 = 2130837615;
    public static final int btn_style2_w_03 = 2130837616;
    public static final int btn_while = 2130837617;
    public static final int btn_while_2 = 2130837618;
    public static final int btn_widget_hot_01 = 2130837619;
    public static final int btn_widget_hot_02 = 2130837620;
    public static final int btn_widget_month_left = 2130837621;
    public static final int btn_widget_month_plus = 2130837622;
    public static final int btn_widget_month_right = 2130837623;
    /**
     * btnbg_b_down at 2130837624 follows btn_widget_month_right at 2130837623. Because every btn_
     * name sorts before btnb in ASCII (underscore 0x5F before b 0x62), the btn_ group finishes
     * first and btnbg_b_normal takes 2130837625.
     */
    public static final int btnbg_b_down = 2130837624;
    public static final int btnbg_b_normal = 2130837625;
    public static final int button_astro = 2130837626;
    public static final int button_back_selector = 2130837627;
    public static final int button_black_selector = 2130837628;
    public static final int button_calender_left = 2130837629;
    public static final int button_calender_right = 2130837630;
    public static final int button_city_add_selector = 2130837631;
    public static final int button_delete_icontext_selector = 2130837632;
    public static final int button_delete_tips = 2130837633;
    public static final int button_delete_tips_down = 2130837634;
    public static final int button_delete_tips_normal = 2130837635;
    public static final int button_detail_selector = 2130837636;
    public static final int button_edit_selector = 2130837637;
    public static final int button_family_add_selector = 2130837638;
    public static final int button_family_edit_selector = 2130837639;
    public static final int button_huanli_explain = 2130837640;
    public static final int button_icontext_selector = 2130837641;
    public static final int button_icontext_selector_c = 2130837642;
    public static final int button_more_selector = 2130837643;
    public static final int button_post_selector = 2130837644;
    public static final int button_refresh_selector = 2130837645;
    public static final int button_seach_selector = 2130837646;
    public static final int button_share_selector = 2130837647;
    public static final int button_sms_selector = 2130837648;
    public static final int button_wea_mark_selector = 2130837649;
    public static final int button_weibo_selector = 2130837650;
    public static final int button_while_selector = 2130837651;
    public static final int buy = 2130837652;
    public static final int caishen_selector = 2130837653;
    /**
     * calendardatectrl is listed before the calendar_ fields but holds 2130837679. That is one
     * above calendar_yi_all at 2130837678, the last calendar_ entry. In ASCII calendar_
     * (underscore 0x5F) ranks ahead of calendard (d 0x64), so the whole calendar_ group from
     * calendar_addsch at 2130837654 upward is numbered first.
     */
    public static final int calendardatectrl = 2130837679;
    public static final int calendar_addsch = 2130837654;
    public static final int calendar_choosesch12 = 2130837655;
    public static final int calendar_choosesch22 = 2130837656;
    public static final int calendar_content_bg = 2130837657;
    public static final int calendar_direction_east = 2130837658;
    public static final int calendar_direction_north = 2130837659;
    public static final int calendar_direction_northeast = 2130837660;
    public static final int calendar_direction_northweast = 2130837661;
    public static final int calendar_direction_south = 2130837662;
    public static final int calendar_direction_southeast = 2130837663;
    public static final int calendar_direction_southweast = 2130837664;
    public static final int calendar_direction_weast = 2130837665;
    public static final int calendar_ji = 2130837666;
    public static final int calendar_ji_all = 2130837667;
    public static final int calendar_more_arrow = 2130837668;
    public static final int calendar_schsearch2 = 2130837669;
    public static final int calendar_share = 2130837670;
    public static final int calendar_star_dark = 2130837671;
    public static final int calendar_star_light = 2130837672;
    public static final int calendar_task_list_bk = 2130837673;
    public static final int calendar_today = 2130837674;
    public static final int calendar_week_bar = 2130837675;
    public static final int calendar_with_words_n = 2130837676;
    public static final int calendar_yi = 2130837677;
    public static final int calendar_yi_all = 2130837678;
    /**
     * card_common_bg_normal resumes the sorted run at 2130837680, one above calendardatectrl at
     * 2130837679, even though calendar_yi_all is the line just above it.
     */
    public static final int card_common_bg_normal = 2130837680;
    public static final int card_common_bg_pressed = 2130837681;
    /**
     * The twelve animal-named groups each take three consecutive values in the order _transparent,
     * _transparent_small, _yellow, for example 2130837682 to 2130837684 here. The gaps between
     * groups depend on whatever names sort between them: checkbox_selector at 2130837685 separates
     * this group from the chicken_ group at 2130837686. So there is no fixed stride from one
     * animal group to the next.
     */
    public static final int cattle_transparent = 2130837682;
    public static final int cattle_transparent_small = 2130837683;
    public static final int cattle_yellow = 2130837684;
    public static final int checkbox_selector = 2130837685;
    public static final int chicken_transparent = 2130837686;
    public static final int chicken_transparent_small = 2130837687;
    public static final int chicken_yellow = 2130837688;
    /**
     * Each chkbox_v2_ base name is followed by its _01 and _02 variants, because a shorter name
     * sorts before a longer one with the same prefix. That gives a stride of 3: chkbox_v2_02 at
     * 2130837689, chkbox_v2_04 at 2130837692 and chkbox_v2_05 at 2130837695, each with its two
     * variants at +1 and +2.
     */
    public static final int chkbox_v2_02 = 2130837689;
    public static final int chkbox_v2_02_01 = 2130837690;
    public static final int chkbox_v2_02_02 = 2130837691;
    public static final int chkbox_v2_04 = 2130837692;
    public static final int chkbox_v2_04_01 = 2130837693;
    public static final int chkbox_v2_04_02 = 2130837694;
    public static final int chkbox_v2_05 = 2130837695;
    public static final int chkbox_v2_05_01 = 2130837696;
    public static final int chkbox_v2_05_02 = 2130837697;
    public static final int city_dot_highlight = 2130837698;
    public static final int city_dot_normal = 2130837699;
    public static final int city_family_add_select = 2130837700;
    public static final int city_grid_bg = 2130837701;
    public static final int city_grid_bg_pressed = 2130837702;
    public static final int city_gridview_item_bg = 2130837703;
    public static final int city_list_normal = 2130837704;
    public static final int city_manager_delet_button = 2130837705;
    public static final int city_maneger_nodate = 2130837706;
    public static final int city_mgr_bar = 2130837707;
    public static final int city_mgr_bar_bg = 2130837708;
    public static final int city_tmp = 2130837709;
    public static final int city_update_loading = 2130837710;
    /**
     * citysetbk at 2130837711 follows city_update_loading at 2130837710, because every city_ name
     * sorts before citys. clock then continues at 2130837712.
     */
    public static final int citysetbk = 2130837711;
    public static final int clock = 2130837712;
    public static final int clock_black_line = 2130837713;
    public static final int clock_black_node = 2130837714;
    public static final int clock_center = 2130837715;
    public static final int clock_hour = 2130837716;
    public static final int clock_minute = 2130837717;
    public static final int clock_red_line = 2130837718;
    public static final int clock_red_node = 2130837719;
    public static final int close_2 = 2130837720;
    public static final int close_web = 2130837721;
    public static final int common_card_bg = 2130837722;
    public static final int common_empty_view = 2130837723;
    public static final int commonweb_progress_bar_layer = 2130837724;
    public static final int compass = 2130837725;
    public static final int custom_press = 2130837726;
    public static final int dark_btm_bg = 2130837727;
    public static final int dashed_line = 2130837728;
    public static final int dashed_line_dark = 2130837729;
    public static final int dbl_tme_btn_cancel_normal = 2130837730;
    public static final int dbl_tme_btn_delete_normal = 2130837731;
    public static final int dbl_tme_btn_pause_normal = 2130837732;
    public static final int dbl_tme_btn_play_normal = 2130837733;
    public static final int dbl_tme_common_menu = 2130837734;
    public static final int dbl_tme_common_menu_pressed = 2130837735;
    public static final int dbl_tme_lightbar_normal = 2130837736;
    public static final int dbl_tme_lightbar_selected = 2130837737;
    public static final int dbl_tme_tab_bg = 2130837738;
    public static final int dbl_tme_tab_scroll_tip = 2130837739;
    public static final int dbl_tme_tab_selected_bg = 2130837740;
    public static final int dbl_tme_tab_split = 2130837741;
    public static final int dbl_tme_title_repeat_bg = 2130837742;
    public static final int dbl_tme_title_second_bg = 2130837743;
    public static final int default_icon = 2130837744;
    public static final int default_ptr_flip = 2130837745;
    public static final int default_ptr_rotate = 2130837746;
    public static final int default_scene_avaster = 2130837747;
    public static final int delete = 2130837748;
    public static final int desktop = 2130837749;
    public static final int detail_bg_pm = 2130837750;
    public static final int detail_bg_pm_air = 2130837751;
    public static final int detail_bg_refresh = 2130837752;
    public static final int detail_city_location = 2130837753;
    public static final int detail_pm_hor_divider = 2130837754;
    public static final int detail_pm_ver_divider = 2130837755;
    public static final int detail_refresh = 2130837756;
    public static final int dog_transparent = 2130837757;
    public static final int dog_transparent_small = 2130837758;
    public static final int dog_yellow = 2130837759;
    public static final int dot_gray = 2130837760;
    public static final int dot_select = 2130837761;
    public static final int dot_selector = 2130837762;
    public static final int dot_unselect = 2130837763;
    public static final int dot_white = 2130837764;
    public static final int dragon_transparent = 2130837765;
    public static final int dragon_transparent_small = 2130837766;
    public static final int dragon_yellow = 2130837767;
    /**
     * The ten drawable_family_large_icon_ fields run from 2130837768 to 2130837777 in the same
     * suffix order as the family_large_normal_ block below, which starts at 2130837791. So each
     * family_large_normal_ entry is 23 above the drawable_family_large_icon_ entry in the same
     * position, for example 2130837770 + 23 = 2130837793 for the third entry, father.
     */
    public static final int drawable_family_large_icon_daughter = 2130837768;
    public static final int drawable_family_large_icon_defalut = 2130837769;
    public static final int drawable_family_large_icon_father = 2130837770;
    public static final int drawable_family_large_icon_grandfather = 2130837771;
    public static final int drawable_family_large_icon_grandmother = 2130837772;
    public static final int drawable_family_large_icon_husband = 2130837773;
    public static final int drawable_family_large_icon_mother = 2130837774;
    public static final int drawable_family_large_icon_nopeiple = 2130837775;
    public static final int drawable_family_large_icon_son = 2130837776;
    public static final int drawable_family_large_icon_wife = 2130837777;
    public static final int edit_bk = 2130837778;
    public static final int edit_family_selector = 2130837779;
    public static final int edit_family_text_selector = 2130837780;
    public static final int family_add = 2130837781;
    public static final int family_delete = 2130837782;
    public static final int family_dividing = 2130837783;
    public static final int family_dot_line = 2130837784;
    public static final int family_head_bg = 2130837785;
    public static final int family_icon_pop_selector = 2130837786;
    public static final int family_icon_pop_selector_no_tel = 2130837787;
    public static final int family_item_bg_press = 2130837788;
    public static final int family_item_edit_normal = 2130837789;
    public static final int family_item_edit_select = 2130837790;
    /**
     * The family_large_normal_, family_large_select_ and family_large_white_ blocks hold ten
     * values each, starting at 2130837791, 2130837801 and 2130837811. The entry in the same
     * position of the next block is therefore 10 higher: the normal, select and white father
     * entries are 2130837793, 2130837803 and 2130837813. This holds only while each block keeps
     * ten entries sorting in the same order.
     */
    public static final int family_large_normal_daughter = 2130837791;
    public static final int family_large_normal_default = 2130837792;
    public static final int family_large_normal_father = 2130837793;
    public static final int family_large_normal_grandfather = 2130837794;
    public static final int family_large_normal_grandmother = 2130837795;
    public static final int family_large_normal_husband = 2130837796;
    public static final int family_large_normal_mother = 2130837797;
    public static final int family_large_normal_nopeople = 2130837798;
    public static final int family_large_normal_son = 2130837799;
    public static final int family_large_normal_wife = 2130837800;
    public static final int family_large_select_daughter = 2130837801;
    public static final int family_large_select_defalut = 2130837802;
    public static final int family_large_select_father = 2130837803;
    public static final int family_large_select_grandfather = 2130837804;
    public static final int family_large_select_grandmother = 2130837805;
    public static final int family_large_select_husband = 2130837806;
    public static final int family_large_select_mother = 2130837807;
    public static final int family_large_select_nopeople = 2130837808;
    public static final int family_large_select_son = 2130837809;
    public static final int family_large_select_wife = 2130837810;
    public static final int family_large_white_daughter = 2130837811;
    public static final int family_large_white_default = 2130837812;
    public static final int family_large_white_father = 2130837813;
    public static final int family_large_white_grandfather = 2130837814;
    public static final int family_large_white_grandmother = 2130837815;
    public static final int family_large_white_husband = 2130837816;
    public static final int family_large_white_mother = 2130837817;
    public static final int family_large_white_nopeople = 2130837818;
    public static final int family_large_white_son = 2130837819;
    public static final int family_large_white_wife = 2130837820;
    public static final int family_pop_selector = 2130837821;
    public static final int family_share_add = 2130837822;
    public static final int family_share_add_bg = 2130837823;
    public static final int family_share_bg = 2130837824;
    public static final int family_share_edit = 2130837825;
    public static final int family_share_edit_pen = 2130837826;
    /**
     * The ten family_small_ fields run from 2130837827 to 2130837836. Each is 36 above the
     * family_large_normal_ entry in the same position, for example family_small_wife 2130837836
     * against family_large_normal_wife 2130837800.
     */
    public static final int family_small_daughter = 2130837827;
    public static final int family_small_default = 2130837828;
    public static final int family_small_father = 2130837829;
    public static final int family_small_grandfather = 2130837830;
    public static final int family_small_grandmother = 2130837831;
    public static final int family_small_husband = 2130837832;
    public static final int family_small_mother = 2130837833;
    public static final int family_small_nopeople = 2130837834;
    public static final int family_small_son = 2130837835;
    public static final int family_small_wife = 2130837836;
    public static final int fortune_load_error = 2130837837;
    public static final int fortune_load_error_bg = 2130837838;
    public static final int fortune_select_x = 2130837839;
    public static final int gold_rating_bar = 2130837840;
    /**
     * green holds 2130838909, one above blue, which sits outside the sorted run. The neighbours
     * fortune_select_x at 2130837839, gold_rating_bar at 2130837840 and hl_guide_btn at 2130837841
     * continue by one across green, as if it were absent.
     */
    public static final int green = 2130838909;
    public static final int hl_guide_btn = 2130837841;
    public static final int hl_ji = 2130837842;
    public static final int hl_sel_day = 2130837843;
    public static final int hl_sel_today = 2130837844;
    public static final int hl_task_add = 2130837845;
    public static final int hl_task_all = 2130837846;
    public static final int hl_task_edit = 2130837847;
    public static final int hl_task_edit_bg = 2130837848;
    public static final int hl_yi = 2130837849;
    public static final int horse_transparent = 2130837850;
    public static final int horse_transparent_small = 2130837851;
    public static final int horse_yellow = 2130837852;
    public static final int hoster_show = 2130837853;
    public static final int huangli_guide_4 = 2130837854;
    public static final int huangli_guide_fortune = 2130837855;
    public static final int huangli_guide_left_right = 2130837856;
    public static final int huangli_guide_yiji = 2130837857;
    public static final int huangli_guide_yiji_item = 2130837858;
    public static final int huangli_guide_yiji_month_week = 2130837859;
    public static final int huangli_jixiong_bottom_select = 2130837860;
    /**
     * ic_null at 2130837861 comes before ic_widget_holiday at 2130837862, ico_divine_down at
     * 2130837864 and icon at 2130837866. This follows ASCII: ic_ ranks before ico, and ico_ before
     * icon, since the underscore sorts below lowercase letters.
     */
    public static final int ic_null = 2130837861;
    public static final int ic_widget_holiday = 2130837862;
    public static final int ic_widget_work = 2130837863;
    public static final int ico_divine_down = 2130837864;
    public static final int ico_divine_up = 2130837865;
    public static final int icon = 2130837866;
    /**
     * icon_91desk at 2130837867 sits directly after icon at 2130837866 and ahead of icon_add at
     * 2130837868, because the digit 9 (0x39) sorts before every lowercase letter.
     */
    public static final int icon_91desk = 2130837867;
    public static final int icon_add = 2130837868;
    public static final int icon_alm = 2130837869;
    public static final int icon_alm_dayluck = 2130837870;
    public static final int icon_arr_slideup = 2130837871;
    public static final int icon_bottom_bk = 2130837872;
    public static final int icon_btn_back = 2130837873;
    public static final int icon_btn_back2 = 2130837874;
    public static final int icon_btn_bk = 2130837875;
    public static final int icon_btn_bk2 = 2130837876;
    public static final int icon_btn_delete = 2130837877;
    public static final int icon_btn_delete1 = 2130837878;
    public static final int icon_btn_delete2 = 2130837879;
    public static final int icon_btn_down = 2130837880;
    public static final int icon_btn_down1 = 2130837881;
    public static final int icon_btn_down2 = 2130837882;
    public static final int icon_btn_more = 2130837883;
    public static final int icon_btn_more_1 = 2130837884;
    public static final int icon_btn_refresh = 2130837885;
    public static final int icon_btn_refresh2 = 2130837886;
    public static final int icon_btn_share = 2130837887;
    public static final int icon_btn_share2 = 2130837888;
    public static final int icon_btn_share_main = 2130837889;
    public static final int icon_btn_voice = 2130837890;
    public static final int icon_cal_today = 2130837891;
    public static final int icon_calendar_bar_decor = 2130837892;
    public static final int icon_calendar_drop_down = 2130837893;
    public static final int icon_calendar_drop_down_gray = 2130837894;
    public static final int icon_calendar_drop_down_white = 2130837895;
    public static final int icon_calendar_gradual = 2130837896;
    public static final int icon_calendar_translater = 2130837897;
    public static final int icon_calendar_translater2 = 2130837898;
    public static final int icon_calendar_week_bk = 2130837899;
    public static final int icon_camera = 2130837900;
    public static final int icon_check = 2130837901;
    public static final int icon_city_location = 2130837902;
    public static final int icon_close_02 = 2130837903;
    public static final int icon_close_help = 2130837904;
    public static final int icon_config_01 = 2130837905;
    public static final int icon_config_02 = 2130837906;
    public static final int icon_config_03_big = 2130837907;
    public static final int icon_config_04_big = 2130837908;
    public static final int icon_date_choose = 2130837909;
    public static final int icon_date_pop_divider = 2130837910;
    public static final int icon_download_b = 2130837911;
    public static final int icon_droplist_download_02 = 2130837912;
    public static final int icon_gossip_01 = 2130837913;
    public static final int icon_has_task = 2130837914;
    public static final int icon_help_lamp = 2130837915;
    public static final int icon_help_prompt = 2130837916;
    public static final int icon_holiday = 2130837917;
    public static final int icon_hour_bg = 2130837918;
    public static final int icon_huangli_chong_bk = 2130837919;
    public static final int icon_huangli_ji_bk = 2130837920;
    public static final int icon_huangli_yi_bk = 2130837921;
    public static final int icon_index_indicator = 2130837922;
    public static final int icon_like_selector = 2130837923;
    public static final int icon_new_flag = 2130837924;
    public static final int icon_next_hour = 2130837925;
    public static final int icon_none_task = 2130837926;
    public static final int icon_now_hour = 2130837927;
    public static final int icon_share_more = 2130837928;
    public static final int icon_share_sms = 2130837929;
    public static final int icon_share_sms2 = 2130837930;
    public static final int icon_share_weibo = 2130837931;
    public static final int icon_share_weibo2 = 2130837932;
    public static final int icon_sun_s_down = 2130837933;
    public static final int icon_sun_s_up = 2130837934;
    public static final int icon_sync_03 = 2130837935;
    public static final int icon_sys_bar_download = 2130837936;
    public static final int icon_task_divider = 2130837937;
    public static final int icon_timeout_task = 2130837938;
    public static final int icon_tips_btn_delete_1 = 2130837939;
    public static final int icon_tips_btn_delete_2 = 2130837940;
    public static final int icon_tips_more = 2130837941;
    public static final int icon_widget_state_bk = 2130837942;
    public static final int icon_wind_blue_01 = 2130837943;
    public static final int icon_wind_blue_02 = 2130837944;
    public static final int icon_wind_gray_01 = 2130837945;
    public static final int icon_wind_gray_02 = 2130837946;
    public static final int icon_wind_orange_01 = 2130837947;
    public static final int icon_wind_orange_02 = 2130837948;
    public static final int icon_work = 2130837949;
    /**
     * icons_menu_v2_01_01 at 2130837950 follows icon_work at 2130837949, since icon_ sorts before
     * icons. The eight icons_menu_v2_ fields pair up as _01 and _02, so the pair with middle
     * number k starts at 2130837948 + 2k, for example k = 3 gives 2130837954.
     */
    public static final int icons_menu_v2_01_01 = 2130837950;
    public static final int icons_menu_v2_01_02 = 2130837951;
    public static final int icons_menu_v2_02_01 = 2130837952;
    public static final int icons_menu_v2_02_02 = 2130837953;
    public static final int icons_menu_v2_03_01 = 2130837954;
    public static final int icons_menu_v2_03_02 = 2130837955;
    public static final int icons_menu_v2_04_01 = 2130837956;
    public static final int icons_menu_v2_04_02 = 2130837957;
    public static final int icons_tools_nullinst = 2130837958;
    public static final int il_ag = 2130837959;
    public static final int il_air = 2130837960;
    public static final int il_cl = 2130837961;
    public static final int il_co = 2130837962;
    public static final int il_cy = 2130837963;
    public static final int il_ls = 2130837964;
    public static final int il_ly = 2130837965;
    public static final int il_ssd = 2130837966;
    public static final int il_tr = 2130837967;
    public static final int il_tyj = 2130837968;
    public static final int il_uv = 2130837969;
    public static final int il_xc = 2130837970;
    public static final int il_xx = 2130837971;
    public static final int image_cai_show = 2130837972;
    public static final int image_female_show = 2130837973;
    public static final int image_fu_show = 2130837974;
    public static final int image_male_show = 2130837975;
    public static final int image_xi_show = 2130837976;
    public static final int img_city_add_divider = 2130837977;
    public static final int img_city_add_location = 2130837978;
    public static final int img_city_add_search = 2130837979;
    public static final int img_city_add_select = 2130837980;
    public static final int index_living_dot_selector = 2130837981;
    public static final int index_living_select = 2130837982;
    public static final int index_living_unselect = 2130837983;
    public static final int indicator_arrow = 2130837984;
    public static final int ji = 2130837985;
    public static final int ji_text = 2130837986;
    public static final int libui_button = 2130837987;
    public static final int libui_button_normal = 2130837988;
    public static final int libui_button_pressed = 2130837989;
    public static final int line = 2130837990;
    public static final int line_gradient_gray_down = 2130837991;
    public static final int line_gradient_gray_up = 2130837992;
    public static final int list_city_edit = 2130837993;
    public static final int list_city_search = 2130837994;
    public static final int list_city_search_edit = 2130837995;
    public static final int list_item_bk = 2130837996;
    public static final int living_tip = 2130837997;
    public static final int living_tip_default = 2130837998;
    public static final int loading_bg4x1 = 2130837999;
    public static final int loading_bg4x2 = 2130838000;
    public static final int logo = 2130838001;
    public static final int ly_transparent = 2130838002;
    public static final int main_page_info = 2130838003;
    public static final int main_tab_bg_normal = 2130838004;
    public static final int main_tab_bg_pressed = 2130838005;
    public static final int main_tab_selector = 2130838006;
    public static final int manager_delet_button = 2130838007;
    public static final int market_background_view_rounded_bottom = 2130838008;
    public static final int market_background_view_rounded_container = 2130838009;
    public static final int market_background_view_rounded_middle = 2130838010;
    public static final int market_background_view_rounded_single = 2130838011;
    public static final int market_background_view_rounded_top = 2130838012;
    public static final int market_btn_continue = 2130838013;
    /**
     * market_btn_download is listed before the three market_btn_downcancel_ fields, but it holds
     * 2130838017, above their 2130838014 to 2130838016. ASCII ranks downc ahead of downl, so
     * market_btn_continue at 2130838013 is followed first by the downcancel_ entries, then by this
     * one, then market_btn_manage at 2130838018.
     */
    public static final int market_btn_download = 2130838017;
    public static final int market_btn_downcancel_normal = 2130838014;
    public static final int market_btn_downcancel_pressed = 2130838015;
    public static final int market_btn_downcancel_selector = 2130838016;
    public static final int market_btn_manage = 2130838018;
    public static final int market_btn_pause = 2130838019;
    public static final int market_btn_search = 2130838020;
    public static final int market_btn_share = 2130838021;
    public static final int market_category_game = 2130838022;
    public static final int market_chevron = 2130838023;
    public static final int market_chevron_default = 2130838024;
    public static final int market_chevron_white = 2130838025;
    public static final int market_common_button_normal = 2130838026;
    public static final int market_common_button_pressed = 2130838027;
    public static final int market_common_button_selector = 2130838028;
    public static final int market_contacts_toggle = 2130838029;
    public static final int market_detail_change_normal = 2130838030;
    public static final int market_detail_change_pressed = 2130838031;
    public static final int market_detail_change_selector = 2130838032;
    public static final int market_detail_more = 2130838033;
    public static final int market_detail_power_expand = 2130838034;
    public static final int market_detail_power_shrink = 2130838035;
    public static final int market_detail_report = 2130838036;
    public static final int market_dialog_bg_content = 2130838037;
    public static final int market_dialog_bg_title = 2130838038;
    public static final int market_dialog_btn_selector = 2130838039;
    public static final int market_dialog_button_nor = 2130838040;
    public static final int market_dialog_button_select = 2130838041;
    public static final int market_dialog_divider_horizontal = 2130838042;
    public static final int market_divideline = 2130838043;
    public static final int market_divideline_ver = 2130838044;
    public static final int market_download_notify_icon = 2130838045;
    public static final int market_expand_close = 2130838046;
    public static final int market_expand_open = 2130838047;
    public static final int market_guide_close_normal = 2130838048;
    public static final int market_guide_close_pressed = 2130838049;
    public static final int market_guide_close_selector = 2130838050;
    public static final int market_ic_app_contributing = 2130838051;
    public static final int market_ic_app_exclusive = 2130838052;
    public static final int market_ic_app_first = 2130838053;
    public static final int market_ic_app_freshnew = 2130838054;
    public static final int market_ic_app_offical = 2130838055;
    public static final int market_ic_app_recommend = 2130838056;
    public static final int market_icon = 2130838057;
    public static final int market_icon_default = 2130838058;
    public static final int market_icon_default2 = 2130838059;
    public static final int market_icon_inverted_normal = 2130838060;
    public static final int market_icon_inverted_small = 2130838061;
    public static final int market_installed = 2130838062;
    public static final int market_item_download_normal = 2130838063;
    public static final int market_item_download_pressed = 2130838064;
    public static final int market_item_download_selector = 2130838065;
    public static final int market_line = 2130838066;
    public static final int market_list_group_background = 2130838067;
    public static final int market_list_head_background = 2130838068;
    public static final int market_list_item_background_pressed = 2130838069;
    public static final int market_list_item_background_selector = 2130838070;
    public static final int market_list_load_notice = 2130838071;
    public static final int market_loading_page_bg = 2130838072;
    public static final int market_logo = 2130838073;
    public static final int market_main_advert_bg = 2130838074;
    public static final int market_main_soft = 2130838075;
    public static final int market_menu_bg = 2130838076;
    public static final int market_menu_head_bg = 2130838077;
    public static final int market_navigation_previous_item = 2130838078;
    public static final int market_off = 2130838079;
    public static final int market_on = 2130838080;
    public static final int market_optons_bg = 2130838081;
    public static final int market_overefresh_arrow_down = 2130838082;
    public static final int market_pop_item_bg_normal = 2130838083;
    public static final int market_pop_item_bg_selector = 2130838084;
    public static final int market_ratebar_choose = 2130838085;
    public static final int market_ratebar_unchoose = 2130838086;
    public static final int market_ratingbar_selector = 2130838087;
    public static final int market_search_fail = 2130838088;
    public static final int market_search_history_delete_normal = 2130838089;
    public static final int market_search_history_delete_pressed = 2130838090;
    public static final int market_search_history_delete_selector = 2130838091;
    public static final int market_search_input_normal = 2130838092;
    public static final int market_search_input_pressed = 2130838093;
    public static final int market_search_input_selector = 2130838094;
    public static final int market_search_item_divideline = 2130838095;
    public static final int market_search_item_divideline_ver = 2130838096;
    public static final int market_search_left_nomral = 2130838097;
    public static final int market_search_left_pressed = 2130838098;
    public static final int market_search_left_selector = 2130838099;
    public static final int market_smart_upgrade_tip_close_normal = 2130838100;
    public static final int market_smart_upgrade_tip_close_pressed = 2130838101;
    public static final int market_smart_upgrade_tip_close_selector = 2130838102;
    public static final int market_soft_detail_download_normal = 2130838103;
    public static final int market_soft_detail_download_pressed = 2130838104;
    public static final int market_soft_detail_download_selector = 2130838105;
    public static final int market_soft_update_backgroud = 2130838106;
    /**
     * market_star_0 to market_star_5 hold 2130838107 + n for suffix n, so market_star_3 is
     * 2130838110. market_star_choose at 2130838113 and market_star_unchoose at 2130838114 follow,
     * since digits sort before letters.
     */
    public static final int market_star_0 = 2130838107;
    public static final int market_star_1 = 2130838108;
    public static final int market_star_2 = 2130838109;
    public static final int market_star_3 = 2130838110;
    public static final int market_star_4 = 2130838111;
    public static final int market_star_5 = 2130838112;
    public static final int market_star_choose = 2130838113;
    public static final int market_star_unchoose = 2130838114;
    public static final int market_stop_download = 2130838115;
    public static final int market_switch_image = 2130838116;
    public static final int market_title_bg = 2130838117;
    public static final int market_title_bg_press = 2130838118;
    public static final int market_title_bg_selector = 2130838119;
    public static final int market_viewflow_title_background = 2130838120;
    public static final int market_wallpaper_default = 2130838121;
    public static final int market_warn_360 = 2130838122;
    public static final int market_warn_gray = 2130838123;
    public static final int market_warn_green = 2130838124;
    public static final int market_warn_kingsoft = 2130838125;
    public static final int market_warn_lbe = 2130838126;
    public static final int market_warn_qq = 2130838127;
    public static final int market_warn_red = 2130838128;
    public static final int market_warn_yellow = 2130838129;
    public static final int mengline_b = 2130838130;
    public static final int monkey_transparent = 2130838131;
    public static final int monkey_transparent_small = 2130838132;
    public static final int monkey_yellow = 2130838133;
    public static final int more_account_bg = 2130838134;
    public static final int more_account_portrait = 2130838135;
    public static final int more_account_portrait_bg = 2130838136;
    public static final int more_account_portrait_blue = 2130838137;
    public static final int more_account_portrait_shadow = 2130838138;
    public static final int more_arrow = 2130838139;
    public static final int more_back_button = 2130838140;
    public static final int more_checkbox_bg_selector = 2130838141;
    public static final int more_checkbox_bg_slide_selector = 2130838142;
    public static final int more_chk_checked_bg = 2130838143;
    public static final int more_chk_checked_bg_slide = 2130838144;
    public static final int more_chk_unchecked_bg = 2130838145;
    public static final int more_chk_unchecked_bg_slide = 2130838146;
    public static final int more_dots = 2130838147;
    public static final int more_god_position = 2130838148;
    public static final int more_holiday_query = 2130838149;
    public static final int more_huangli_query = 2130838150;
    public static final int more_items_bg = 2130838151;
    public static final int more_items_bg_style = 2130838152;
    public static final int more_life_service_item_split = 2130838153;
    public static final int more_life_tools = 2130838154;
    public static final int more_nong_gong_transform = 2130838155;
    public static final int more_play_game = 2130838156;
    public static final int more_progress_inner = 2130838157;
    public static final int more_progress_out = 2130838158;
    public static final int more_progress_slide = 2130838159;
    public static final int more_search_app = 2130838160;
    public static final int more_service_default_icon = 2130838161;
    public static final int more_setting = 2130838162;
    public static final int more_skin_manage = 2130838163;
    public static final int more_title_bar_bk = 2130838164;
    public static final int more_weather_clock = 2130838165;
    public static final int more_wedding_lucky_day = 2130838166;
    public static final int morehuanlibk = 2130838167;
    public static final int morehuanliseachbk = 2130838168;
    /**
     * n0 to n9 hold 2130838169 + d for the digit d in the name, so n7 is 2130838176. Offset
     * arithmetic from n0 reaches exactly these ten fields, and name_btn_blue at 2130838179 is the
     * next value after n9.
     */
    public static final int n0 = 2130838169;
    public static final int n1 = 2130838170;
    public static final int n2 = 2130838171;
    public static final int n3 = 2130838172;
    public static final int n4 = 2130838173;
    public static final int n5 = 2130838174;
    public static final int n6 = 2130838175;
    public static final int n7 = 2130838176;
    public static final int n8 = 2130838177;
    public static final int n9 = 2130838178;
    public static final int name_btn_blue = 2130838179;
    public static final int name_btn_blue_01 = 2130838180;
    public static final int name_btn_blue_02 = 2130838181;
    public static final int name_btn_blue_textcolor = 2130838182;
    public static final int nav_bg = 2130838183;
    /**
     * This field is listed first among the nd_ entries but holds 2130838262, between
     * nd_hilauncher_theme_manage_downtask_redown_btn_2 at 2130838261 and
     * nd_hilauncher_theme_neterror_img at 2130838263. Its value fits the ASCII order of its name
     * (redown before title before neterror is not the rule; r before t within manage_downtask_,
     * then manage before neterror), not its place in this listing.
     */
    public static final int nd_hilauncher_theme_manage_downtask_title_bg = 2130838262;
    /**
     * nd_3rd_platform_icon starts the nd_ values at 2130838184, one above nav_bg at 2130838183,
     * because the digit 3 sorts before every letter. The nd_ fields occupy 2130838184 to
     * 2130838347, 164 values for 164 nd_ fields.
     */
    public static final int nd_3rd_platform_icon = 2130838184;
    public static final int nd_3rd_platform_icon_more = 2130838185;
    public static final int nd_activity_action_above_bg = 2130838186;
    public static final int nd_ad = 2130838187;
    public static final int nd_ad_logo = 2130838188;
    public static final int nd_agreement_logo = 2130838189;
    public static final int nd_app_icon_default = 2130838190;
    public static final int nd_background = 2130838191;
    public static final int nd_background_xml = 2130838192;
    public static final int nd_banner = 2130838193;
    public static final int nd_banner_bg = 2130838194;
    public static final int nd_banner_logo = 2130838195;
    public static final int nd_bg = 2130838196;
    public static final int nd_bk1 = 2130838197;
    public static final int nd_blue = 2130838198;
    public static final int nd_blue1 = 2130838199;
    public static final int nd_blue2 = 2130838200;
    public static final int nd_bm = 2130838201;
    public static final int nd_bnt_01 = 2130838202;
    public static final int nd_bnt_zhuxiao = 2130838203;
    public static final int nd_bottom_bar_bg = 2130838204;
    public static final int nd_button1 = 2130838205;
    public static final int nd_button_278 = 2130838206;
    public static final int nd_button_action = 2130838207;
    public static final int nd_button_logout = 2130838208;
    public static final int nd_button_long = 2130838209;
    public static final int nd_button_long_press = 2130838210;
    public static final int nd_button_radio = 2130838211;
    public static final int nd_change_account = 2130838212;
    public static final int nd_checkbox_button = 2130838213;
    public static final int nd_close = 2130838214;
    public static final int nd_default_portrait = 2130838215;
    public static final int nd_default_portrait_big = 2130838216;
    public static final int nd_detail_expand = 2130838217;
    public static final int nd_detail_shrink = 2130838218;
    public static final int nd_divideline = 2130838219;
    public static final int nd_download = 2130838220;
    public static final int nd_friend_section_bg = 2130838221;
    public static final int nd_game_error_bg = 2130838222;
    public static final int nd_game_face = 2130838223;
    public static final int nd_game_head = 2130838224;
    public static final int nd_game_logo = 2130838225;
    public static final int nd_gc_game_photo_default = 2130838226;
    public static final int nd_green = 2130838227;
    public static final int nd_green1 = 2130838228;
    public static final int nd_green2 = 2130838229;
    public static final int nd_head_bg = 2130838230;
    public static final int nd_hei_nav_bg = 2130838231;
    public static final int nd_hilauncher_theme_app_choose_bottom_background = 2130838232;
    public static final int nd_hilauncher_theme_app_choose_btn = 2130838233;
    public static final int nd_hilauncher_theme_app_choose_btn_normal = 2130838234;
    public static final int nd_hilauncher_theme_app_choose_btn_pressed = 2130838235;
    public static final int nd_hilauncher_theme_app_choose_top_background = 2130838236;
    public static final int nd_hilauncher_theme_app_choose_vertical_line = 2130838237;
    public static final int nd_hilauncher_theme_bottomtool_app_list_bg = 2130838238;
    public static final int nd_hilauncher_theme_bottomtool_app_list_bg_org = 2130838239;
    public static final int nd_hilauncher_theme_btn_bg = 2130838240;
    public static final int nd_hilauncher_theme_grid_item_line = 2130838241;
    public static final int nd_hilauncher_theme_list_pre_image_bg_2 = 2130838242;
    public static final int nd_hilauncher_theme_manage_downtask_action_btn = 2130838243;
    public static final int nd_hilauncher_theme_manage_downtask_action_btn_1 = 2130838244;
    public static final int nd_hilauncher_theme_manage_downtask_action_btn_2 = 2130838245;
    public static final int nd_hilauncher_theme_manage_downtask_close_btn = 2130838246;
    public static final int nd_hilauncher_theme_manage_downtask_delete_btn = 2130838247;
    public static final int nd_hilauncher_theme_manage_downtask_delete_btn_1 = 2130838248;
    public static final int nd_hilauncher_theme_manage_downtask_delete_btn_2 = 2130838249;
    public static final int nd_hilauncher_theme_manage_downtask_down_btn = 2130838250;
    public static final int nd_hilauncher_theme_manage_downtask_down_btn_1 = 2130838251;
    public static final int nd_hilauncher_theme_manage_downtask_down_btn_2 = 2130838252;
    public static final int nd_hilauncher_theme_manage_downtask_group_btn = 2130838253;
    public static final int nd_hilauncher_theme_manage_downtask_notask_bg = 2130838254;
    public static final int nd_hilauncher_theme_manage_downtask_open_btn = 2130838255;
    public static final int nd_hilauncher_theme_manage_downtask_pause_btn = 2130838256;
    public static final int nd_hilauncher_theme_manage_downtask_pause_btn_1 = 2130838257;
    public static final int nd_hilauncher_theme_manage_downtask_pause_btn_2 = 2130838258;
    public static final int nd_hilauncher_theme_manage_downtask_redown_btn = 2130838259;
    public static final int nd_hilauncher_theme_manage_downtask_redown_btn_1 = 2130838260;
    public static final int nd_hilauncher_theme_manage_downtask_redown_btn_2 = 2130838261;
    public static final int nd_hilauncher_theme_neterror_img = 2130838263;
    public static final int nd_hilauncher_theme_no_find_small = 2130838264;
    public static final int nd_hilauncher_theme_webload_process_title_bg = 2130838265;
    public static final int nd_hilauncher_theme_webload_progress_bg = 2130838266;
    public static final int nd_horizontal_line = 2130838267;
    /**
     * nd_icon_01 to nd_icon_08 take consecutive values 2130838270 to 2130838274 even though the
     * suffixes skip 02 to 04. So nd_icon_05 is nd_icon_01 + 1, not + 4, and the suffix cannot be
     * used as an offset.
     */
    public static final int nd_icon_01 = 2130838270;
    public static final int nd_icon_05 = 2130838271;
    public static final int nd_icon_06 = 2130838272;
    public static final int nd_icon_07 = 2130838273;
    public static final int nd_icon_08 = 2130838274;
    public static final int nd_icon_error = 2130838275;
    public static final int nd_icon_more01 = 2130838276;
    public static final int nd_icon_more02 = 2130838277;
    public static final int nd_icon_more03 = 2130838278;
    public static final int nd_icon_more04 = 2130838279;
    public static final int nd_icon_more05 = 2130838280;
    public static final int nd_icon_more06 = 2130838281;
    public static final int nd_icon_more07 = 2130838282;
    public static final int nd_icon_notify = 2130838283;
    public static final int nd_icon_point = 2130838284;
    public static final int nd_icon_selected = 2130838285;
    /**
     * nd_icon11 and nd_icon12 are listed after nd_icon_selected at 2130838285, but they hold
     * 2130838268 and 2130838269, just above nd_horizontal_line at 2130838267. In ASCII the digit 1
     * (0x31) ranks before the underscore (0x5F), so nd_icon1 sorts ahead of nd_icon_.
     */
    public static final int nd_icon11 = 2130838268;
    public static final int nd_icon12 = 2130838269;
    public static final int nd_image81 = 2130838286;
    public static final int nd_image82 = 2130838287;
    public static final int nd_image_48_bg = 2130838288;
    public static final int nd_indicator_bg = 2130838289;
    public static final int nd_input_1 = 2130838290;
    public static final int nd_input_2 = 2130838291;
    public static final int nd_input_bg = 2130838292;
    public static final int nd_input_gray = 2130838293;
    public static final int nd_inputbox_bg1 = 2130838294;
    public static final int nd_line = 2130838295;
    public static final int nd_list_bg = 2130838296;
    public static final int nd_list_btn_delete_normal = 2130838297;
    public static final int nd_list_btn_delete_pressed = 2130838298;
    public static final int nd_list_btn_delete_selector = 2130838299;
    public static final int nd_list_loading_bg = 2130838300;
    public static final int nd_list_separator = 2130838301;
    public static final int nd_loading_progress = 2130838302;
    public static final int nd_login_btn_land_selector = 2130838303;
    public static final int nd_login_btn_normal_land = 2130838304;
    public static final int nd_login_btn_normal_portrait = 2130838305;
    public static final int nd_login_btn_portrait_selector = 2130838306;
    public static final int nd_login_btn_pressed_land = 2130838307;
    public static final int nd_login_btn_pressed_portrait = 2130838308;
    public static final int nd_logo48 = 2130838309;
    public static final int nd_message_item_1_bg = 2130838310;
    public static final int nd_message_item_2_bg = 2130838311;
    public static final int nd_nav_button_1 = 2130838312;
    public static final int nd_nav_button_1hover = 2130838313;
    public static final int nd_network_empty_data = 2130838314;
    public static final int nd_new_message_flag = 2130838315;
    public static final int nd_open = 2130838316;
    public static final int nd_platform_logo = 2130838317;
    public static final int nd_portrait_edit_bg = 2130838318;
    public static final int nd_progress_hint_bg = 2130838319;
    public static final int nd_progress_large = 2130838320;
    public static final int nd_regist_checked = 2130838321;
    public static final int nd_register_btn_normal_portrait = 2130838322;
    public static final int nd_register_btn_portrait_selector = 2130838323;
    public static final int nd_register_btn_pressed_portrait = 2130838324;
    public static final int nd_round_bg = 2130838325;
    public static final int nd_search_edit_bg = 2130838326;
    public static final int nd_search_layout_bg = 2130838327;
    public static final int nd_square_checkbox_button = 2130838328;
    public static final int nd_switch_image = 2130838329;
    public static final int nd_title_bar_action_btn = 2130838330;
    public static final int nd_title_bar_action_btn_pressed = 2130838331;
    public static final int nd_title_bar_action_btn_xml = 2130838332;
    public static final int nd_title_bar_bg = 2130838333;
    public static final int nd_title_bar_button_selector = 2130838334;
    public static final int nd_title_bar_return_btn = 2130838335;
    public static final int nd_title_bar_return_btn_pressed = 2130838336;
    public static final int nd_title_bar_return_btn_xml = 2130838337;
    public static final int nd_true = 2130838338;
    public static final int nd_user_item_bg = 2130838339;
    public static final int nd_vertical_line = 2130838340;
    public static final int nd_warn = 2130838341;
    public static final int nd_white_bg = 2130838342;
    public static final int nd_white_btn = 2130838343;
    public static final int nd_white_btn_1 = 2130838344;
    public static final int nd_white_btn_2 = 2130838345;
    public static final int nd_winning = 2130838346;
    public static final int nd_xline = 2130838347;
    /**
     * new_background_mark at 2130838348 is one above nd_xline at 2130838347, the highest nd_
     * value, so the sorted run continues straight past the nd_ group.
     */
    public static final int new_background_mark = 2130838348;
    public static final int new_background_pattern = 2130838349;
    public static final int new_guide_btn_bg = 2130838350;
    public static final int new_style_bk_g = 2130838351;
    public static final int new_style_bk_w = 2130838352;
    public static final int next = 2130838353;
    public static final int next_2 = 2130838354;
    public static final int not_support = 2130838355;
    public static final int open_1 = 2130838356;
    public static final int open_left = 2130838357;
    public static final int pad_seledatebg = 2130838358;
    public static final int page_dot_normal = 2130838359;
    public static final int page_dot_selected = 2130838360;
    public static final int pen = 2130838361;
    public static final int pic_guide = 2130838362;
    public static final int pic_help_bottom = 2130838363;
    public static final int pig_transparent = 2130838364;
    public static final int pig_transparent_small = 2130838365;
    public static final int pig_yellow = 2130838366;
    public static final int pm_air_6 = 2130838367;
    public static final int pm_air_7 = 2130838368;
    public static final int pm_horizontal = 2130838369;
    public static final int point_luopan = 2130838370;
    public static final int pre = 2130838371;
    public static final int pre_2 = 2130838372;
    public static final int qq = 2130838373;
    public static final int qq_logo = 2130838374;
    public static final int rabbit_transparent = 2130838375;
    public static final int rabbit_transparent_small = 2130838376;
    public static final int rabbit_yellow = 2130838377;
    public static final int radio_1 = 2130838378;
    public static final int radio_2 = 2130838379;
    public static final int radio_blue_1 = 2130838380;
    public static final int radio_blue_2 = 2130838381;
    public static final int radio_blue_selector = 2130838382;
    public static final int radio_selector = 2130838383;
    public static final int rat_transparent = 2130838384;
    public static final int rat_transparent_small = 2130838385;
    public static final int rat_yellow = 2130838386;
    public static final int rb_temperaure_selector = 2130838387;
    public static final int real_line = 2130838388;
    public static final int refresh_fail = 2130838389;
    public static final int refresh_success = 2130838390;
    public static final int refresh_sun = 2130838391;
    public static final int refresh_weather_big = 2130838392;
    public static final int renren_logo = 2130838393;
    public static final int right_arrow = 2130838394;
    public static final int rounded_corners_pop = 2130838395;
    public static final int scene_bg_comment_bar = 2130838396;
    public static final int scene_bg_comment_input = 2130838397;
    public static final int scene_bg_loading = 2130838398;
    public static final int scene_bg_msg_count = 2130838399;
    public static final int scene_bg_msg_reply_content = 2130838400;
    public static final int scene_bg_pre_data = 2130838401;
    public static final int scene_bg_scrollbarpanel = 2130838402;
    public static final int scene_bg_tab_emotion = 2130838403;
    public static final int scene_bg_tab_left_selected = 2130838404;
    public static final int scene_bg_tab_left_selector = 2130838405;
    public static final int scene_bg_tab_right_selected = 2130838406;
    public static final int scene_bg_tab_right_selector = 2130838407;
    public static final int scene_bg_user_msg = 2130838408;
    public static final int scene_bg_user_top = 2130838409;
    public static final int scene_btn_blue_disabled = 2130838410;
    public static final int scene_btn_blue_normal = 2130838411;
    public static final int scene_btn_blue_pressed = 2130838412;
    public static final int scene_btn_blue_selector = 2130838413;
    public static final int scene_btn_delete = 2130838414;
    public static final int scene_btn_post_normal = 2130838415;
    public static final int scene_btn_post_selected = 2130838416;
    public static final int scene_btn_wea_mark_normal = 2130838417;
    public static final int scene_btn_wea_mark_selected = 2130838418;
    public static final int scene_camera = 2130838419;
    public static final int scene_click_love_hint_frame = 2130838420;
    public static final int scene_default_avater = 2130838421;
    public static final int scene_default_user = 2130838422;
    public static final int scene_detail_list_indicator_01 = 2130838423;
    public static final int scene_detail_list_indicator_02 = 2130838424;
    public static final int scene_detail_shadow = 2130838425;
    public static final int scene_divider = 2130838426;
    public static final int scene_drop_arrow = 2130838427;
    public static final int scene_emoji = 2130838428;
    public static final int scene_go_top = 2130838429;
    public static final int scene_hot_default = 2130838430;
    public static final int scene_icon_camera = 2130838431;
    public static final int scene_icon_comment = 2130838432;
    public static final int scene_icon_emoji = 2130838433;
    public static final int scene_icon_keyboard = 2130838434;
    public static final int scene_icon_like_empty = 2130838435;
    public static final int scene_icon_new_dot = 2130838436;
    public static final int scene_icon_no_msg = 2130838437;
    public static final int scene_icon_post_failed = 2130838438;
    public static final int scene_icon_refresh_large = 2130838439;
    public static final int scene_icon_scene_num = 2130838440;
    public static final int scene_icon_see = 2130838441;
    public static final int scene_icon_share = 2130838442;
    public static final int scene_icon_user_data_location = 2130838443;
    public static final int scene_icon_user_data_location_today = 2130838444;
    public static final int scene_image_filter = 2130838445;
    public static final int scene_item_grid_bg = 2130838446;
    public static final int scene_item_like_bg = 2130838447;
    public static final int scene_item_like_icon = 2130838448;
    public static final int scene_item_like_icon_liked = 2130838449;
    public static final int scene_like_icon = 2130838450;
    /**
     * The three scene_loading_ series each hold six consecutive values, with a stride of 6 between
     * series at the same suffix. scene_loading_04 is 2130838454, scene_loading_min_grey_04 is
     * 2130838460 and scene_loading_min_white_04 is 2130838466. The plain series comes first
     * because the shorter name sorts first.
     */
    public static final int scene_loading_01 = 2130838451;
    public static final int scene_loading_02 = 2130838452;
    public static final int scene_loading_03 = 2130838453;
    public static final int scene_loading_04 = 2130838454;
    public static final int scene_loading_05 = 2130838455;
    public static final int scene_loading_06 = 2130838456;
    public static final int scene_loading_min_grey_01 = 2130838457;
    public static final int scene_loading_min_grey_02 = 2130838458;
    public static final int scene_loading_min_grey_03 = 2130838459;
    public static final int scene_loading_min_grey_04 = 2130838460;
    public static final int scene_loading_min_grey_05 = 2130838461;
    public static final int scene_loading_min_grey_06 = 2130838462;
    public static final int scene_loading_min_white_01 = 2130838463;
    public static final int scene_loading_min_white_02 = 2130838464;
    public static final int scene_loading_min_white_03 = 2130838465;
    public static final int scene_loading_min_white_04 = 2130838466;
    public static final int scene_loading_min_white_05 = 2130838467;
    public static final int scene_loading_min_white_06 = 2130838468;
    public static final int scene_love = 2130838469;
    public static final int scene_msg_pre_data_divider = 2130838470;
    public static final int scene_open_arrow_down = 2130838471;
    public static final int scene_open_arrow_up = 2130838472;
    public static final int scene_post_comment = 2130838473;
    public static final int scene_post_comment_normal = 2130838474;
    public static final int scene_post_comment_pressed = 2130838475;
    public static final int scene_post_commentable_normal = 2130838476;
    public static final int scene_post_dashed_line = 2130838477;
    public static final int scene_post_option_tv_bg_pressed = 2130838478;
    public static final int scene_post_option_tv_bg_selector = 2130838479;
    public static final int scene_post_share = 2130838480;
    public static final int scene_post_share_normal = 2130838481;
    public static final int scene_post_share_pressed = 2130838482;
    public static final int scene_post_tag = 2130838483;
    public static final int scene_post_tag_normal = 2130838484;
    public static final int scene_post_tag_pressed = 2130838485;
    public static final int scene_post_thumb_bg = 2130838486;
    public static final int scene_post_topic = 2130838487;
    public static final int scene_post_topic_normal = 2130838488;
    public static final int scene_post_topic_pressed = 2130838489;
    public static final int scene_post_weather = 2130838490;
    public static final int scene_post_weather_normal = 2130838491;
    public static final int scene_post_weather_pressed = 2130838492;
    public static final int scene_progress_rotate = 2130838493;
    public static final int scene_pull_to_refresh_rotate = 2130838494;
    public static final int scene_refresh_progress = 2130838495;
    public static final int scene_round_btn_black = 2130838496;
    public static final int scene_selected_topic_dark = 2130838497;
    public static final int scene_tab_dots = 2130838498;
    public static final int scene_tab_group = 2130838499;
    public static final int scene_tab_textcolor = 2130838500;
    public static final int scene_tag_1 = 2130838501;
    public static final int scene_tag_2 = 2130838502;
    public static final int scene_tag_3 = 2130838503;
    public static final int scene_tag_4 = 2130838504;
    public static final int scene_tag_5 = 2130838505;
    public static final int scene_tag_delete = 2130838506;
    public static final int scene_tag_unselected = 2130838507;
    public static final int scene_topic_default = 2130838508;
    public static final int scene_tv_refresh = 2130838509;
    public static final int scene_tv_refresh_normal = 2130838510;
    public static final int scene_tv_refresh_select = 2130838511;
    public static final int scene_user_bg = 2130838512;
    public static final int scene_user_nodata_hint_bg = 2130838513;
    public static final int seach_1 = 2130838514;
    public static final int seach_2 = 2130838515;
    public static final int seekbar_cover = 2130838516;
    public static final int seekbar_horizontal = 2130838517;
    public static final int seekbar_progress = 2130838518;
    public static final int seekbar_thmb = 2130838519;
    public static final int selector_btncheckmenu2 = 2130838520;
    public static final int seledatebg = 2130838521;
    public static final int seleitemdatebg = 2130838522;
    public static final int setting_bk = 2130838523;
    public static final int setting_item_bk = 2130838524;
    public static final int sex_switch_female = 2130838525;
    public static final int sex_switch_male = 2130838526;
    /**
     * shade holds 2130838913, the highest value in this class and 1347 + 2 above black's neighbour
     * bk. It lies outside the sorted run around it: sex_switch_male at 2130838526 and share_01 at
     * 2130838527 are adjacent in value. 2147483647 minus 2130838913 leaves 16644734 before int
     * overflow, so offsets added to these values stay within int only below that.
     */
    public static final int shade = 2130838913;
    public static final int share_01 = 2130838527;
    public static final int share_02 = 2130838528;
    public static final int share_call = 2130838529;
    public static final int share_other = 2130838530;
    public static final int sheep_transparent = 2130838531;
    public static final int sheep_transparent_small = 2130838532;
    public static final int sheep_yellow = 2130838533;
    public static final int shen_light = 2130838534;
    public static final int shen_light_2 = 2130838535;
    public static final int shen_normal = 2130838536;
    public static final int shen_pressed = 2130838537;
    public static final int shengxiaosel = 2130838538;
    public static final int sina_logo = 2130838539;
    public static final int sinaweibo = 2130838540;
    public static final int sms = 2130838541;
    public static final int snake_transparent = 2130838542;
    public static final int snake_transparent_small = 2130838543;
    public static final int snake_yellow = 2130838544;
    public static final int sns_delete = 2130838545;
    public static final int ssdk_auth_title_back = 2130838546;
    public static final int ssdk_back_arr = 2130838547;
    public static final int ssdk_logo = 2130838548;
    public static final int ssdk_title_div = 2130838549;
    public static final int star_gold = 2130838550;
    public static final int star_gray = 2130838551;
    public static final int style2_bk_bottom = 2130838552;
    public static final int style2_bk_top = 2130838553;
    public static final int sun_icon = 2130838554;
    public static final int switch_green_01 = 2130838555;
    public static final int switch_green_02 = 2130838556;
    public static final int switch_selector = 2130838557;
    public static final int tab_back = 2130838558;
    public static final int tab_back_selected = 2130838559;
    public static final int tab_back_selector = 2130838560;
    public static final int tab_calendar_selector = 2130838561;
    public static final int tab_huli_info_selector = 2130838562;
    public static final int tab_more_selector = 2130838563;
    public static final int tab_scene_selector = 2130838564;
    public static final int tab_weather_selector = 2130838565;
    public static final int task_menu_btn = 2130838566;
    public static final int task_menu_btn_left = 2130838567;
    public static final int task_menu_btn_right = 2130838568;
    /**
     * tempe_0 to tempe_9 hold 2130838569 + d for digit d, so tempe_5 is 2130838574. tempe_icon at
     * 2130838579 and tempe_minu at 2130838580 follow because digits sort before letters.
     */
    public static final int tempe_0 = 2130838569;
    public static final int tempe_1 = 2130838570;
    public static final int tempe_2 = 2130838571;
    public static final int tempe_3 = 2130838572;
    public static final int tempe_4 = 2130838573;
    public static final int tempe_5 = 2130838574;
    public static final int tempe_6 = 2130838575;
    public static final int tempe_7 = 2130838576;
    public static final int tempe_8 = 2130838577;
    public static final int tempe_9 = 2130838578;
    public static final int tempe_icon = 2130838579;
    public static final int tempe_minu = 2130838580;
    /**
     * The four templine_ fields take 2130838581 to 2130838584, and templine_timeout follows at
     * 2130838585. Each _today name comes right after the same name without it, because a shorter
     * name with the same prefix sorts first.
     */
    public static final int templine_high = 2130838581;
    public static final int templine_high_today = 2130838582;
    public static final int templine_low = 2130838583;
    public static final int templine_low_today = 2130838584;
    public static final int templine_timeout = 2130838585;
    public static final int temprature = 2130838586;
    public static final int ten_logo = 2130838587;
    /**
     * The three theme_shop_v6_loading_ fields sit in the sorted run at 2130838588 to 2130838590.
     * theme_shop_v6_transparent, listed near the end, holds 2130838903, outside that run.
     */
    public static final int theme_shop_v6_loading_bj_mid = 2130838588;
    public static final int theme_shop_v6_loading_mid = 2130838589;
    public static final int theme_shop_v6_loading_mid_ani = 2130838590;
    public static final int tiemico = 2130838591;
    public static final int tiger_transparent = 2130838592;
    public static final int tiger_transparent_small = 2130838593;
    public static final int tiger_yellow = 2130838594;
    public static final int tip_round_bg = 2130838595;
    public static final int tip_txt_bg = 2130838596;
    public static final int umeng_xp_ad_action_bg = 2130838597;
    public static final int umeng_xp_ad_action_bg_clicked = 2130838598;
    public static final int umeng_xp_ad_action_bg_selector = 2130838599;
    public static final int umeng_xp_ad_action_browse = 2130838600;
    public static final int umeng_xp_ad_action_browse_clicked = 2130838601;
    public static final int umeng_xp_ad_action_browse_selector = 2130838602;
    public static final int umeng_xp_ad_action_download = 2130838603;
    public static final int umeng_xp_ad_action_download_clicked = 2130838604;
    public static final int umeng_xp_ad_action_download_selector = 2130838605;
    public static final int umeng_xp_ad_action_open = 2130838606;
    public static final int umeng_xp_ad_action_open_clicked = 2130838607;
    public static final int umeng_xp_ad_action_open_selector = 2130838608;
    public static final int umeng_xp_ad_action_phone = 2130838609;
    public static final int umeng_xp_ad_action_phone_clicked = 2130838610;
    public static final int umeng_xp_ad_action_phone_selector = 2130838611;
    public static final int umeng_xp_back = 2130838612;
    public static final int umeng_xp_back_button = 2130838613;
    public static final int umeng_xp_back_button_normal = 2130838614;
    public static final int umeng_xp_back_button_selected = 2130838615;
    public static final int umeng_xp_back_click = 2130838616;
    public static final int umeng_xp_banner_grey = 2130838617;
    public static final int umeng_xp_btn_gradient_dark_grey = 2130838618;
    public static final int umeng_xp_btn_gradient_grey = 2130838619;
    public static final int umeng_xp_button_cancel = 2130838620;
    public static final int umeng_xp_button_cancel_click = 2130838621;
    public static final int umeng_xp_button_cancel_selector = 2130838622;
    public static final int umeng_xp_button_download = 2130838623;
    public static final int umeng_xp_button_download_click = 2130838624;
    public static final int umeng_xp_button_download_selector = 2130838625;
    public static final int umeng_xp_container_banner_background_selector = 2130838626;
    public static final int umeng_xp_darkbg = 2130838627;
    public static final int umeng_xp_detail = 2130838628;
    public static final int umeng_xp_detail365 = 2130838629;
    public static final int umeng_xp_detail_bg = 2130838630;
    public static final int umeng_xp_download_dialog_bg = 2130838631;
    public static final int umeng_xp_download_dialog_close = 2130838632;
    public static final int umeng_xp_download_dialog_close_clicked = 2130838633;
    public static final int umeng_xp_download_dialog_close_selector = 2130838634;
    public static final int umeng_xp_download_gradient_grey = 2130838635;
    public static final int umeng_xp_gradient_grey = 2130838636;
    public static final int umeng_xp_gradient_grey1 = 2130838637;
    public static final int umeng_xp_gradient_grey2 = 2130838638;
    public static final int umeng_xp_handler_rc = 2130838639;
    public static final int umeng_xp_highlight_banner_background_selector = 2130838640;
    public static final int umeng_xp_highlight_banner_bg = 2130838641;
    public static final int umeng_xp_highlight_footview_dashed_line = 2130838642;
    public static final int umeng_xp_highlight_footview_loading = 2130838643;
    public static final int umeng_xp_highlight_item_bg = 2130838644;
    public static final int umeng_xp_highlight_item_bg_clicked = 2130838645;
    public static final int umeng_xp_highlight_item_bg_selector = 2130838646;
    public static final int umeng_xp_horizontal_divider = 2130838647;
    public static final int umeng_xp_icon_background = 2130838648;
    public static final int umeng_xp_icon_background_clicked = 2130838649;
    public static final int umeng_xp_icon_background_selector = 2130838650;
    public static final int umeng_xp_kaijuan_bg = 2130838651;
    public static final int umeng_xp_large_gallery_failed = 2130838652;
    public static final int umeng_xp_large_gallery_item_bg = 2130838653;
    public static final int umeng_xp_link_radius_shape = 2130838654;
    public static final int umeng_xp_list_item_text_selector = 2130838655;
    public static final int umeng_xp_loading = 2130838656;
    public static final int umeng_xp_loading_seek = 2130838657;
    public static final int umeng_xp_more_bottom = 2130838658;
    public static final int umeng_xp_more_top = 2130838659;
    public static final int umeng_xp_new_tip = 2130838660;
    public static final int umeng_xp_new_tip_bg = 2130838661;
    public static final int umeng_xp_new_tip_button = 2130838662;
    public static final int umeng_xp_normal_banner_background_selector = 2130838663;
    public static final int umeng_xp_point_normal = 2130838664;
    public static final int umeng_xp_point_selected = 2130838665;
    public static final int umeng_xp_progressbar = 2130838666;
    public static final int umeng_xp_radius_shape = 2130838667;
    public static final int umeng_xp_recommend_titile_bg = 2130838668;
    public static final int umeng_xp_recoright = 2130838669;
    public static final int umeng_xp_seek = 2130838670;
    public static final int umeng_xp_seek_bg = 2130838671;
    public static final int umeng_xp_selector_back = 2130838672;
    public static final int umeng_xp_selector_cancel = 2130838673;
    public static final int umeng_xp_selector_download = 2130838674;
    public static final int umeng_xp_shadow_bg = 2130838675;
    public static final int umeng_xp_shape_gradient_blue = 2130838676;
    public static final int umeng_xp_shape_gradient_blue_container = 2130838677;
    public static final int umeng_xp_shape_gradient_blue_v2 = 2130838678;
    public static final int umeng_xp_shape_gradient_gray_stroke = 2130838679;
    public static final int umeng_xp_shape_gradient_grey_0 = 2130838680;
    public static final int umeng_xp_shape_gradient_grey_1 = 2130838681;
    public static final int umeng_xp_shape_gradient_grey_2 = 2130838682;
    public static final int umeng_xp_shape_gradient_grey_3 = 2130838683;
    public static final int umeng_xp_shape_gradient_grey_4 = 2130838684;
    public static final int umeng_xp_shape_gradient_grey_5 = 2130838685;
    public static final int umeng_xp_shape_gradient_grey_7 = 2130838686;
    public static final int umeng_xp_shape_gradient_grey_list = 2130838687;
    public static final int umeng_xp_shape_grey = 2130838688;
    public static final int umeng_xp_standalone_bg = 2130838689;
    public static final int umeng_xp_strock_bg_1 = 2130838690;
    public static final int umeng_xp_vertical_divider = 2130838691;
    public static final int umeng_xp_x_button = 2130838692;
    public static final int umeng_xp_x_button_clicked = 2130838693;
    public static final int umeng_xp_x_button_selector = 2130838694;
    public static final int umeng_xp_zhanwei = 2130838695;
    public static final int vericon = 2130838696;
    public static final int vertiaclline = 2130838697;
    public static final int voice = 2130838698;
    /**
     * The twelve warning_detail_bg_ fields are listed before warn_any but hold 2130838704 to
     * 2130838715, above the warn_ group at 2130838699 to 2130838703. ASCII ranks warn_ ahead of
     * warni. Colour blocks come in the order blue, orange, red, yellow, three apiece, so colour
     * index c (0 to 3) with suffix k gives 2130838704 + 3c + k; red_1 is 2130838704 + 6 + 1 =
     * 2130838711.
     */
    public static final int warning_detail_bg_blue_0 = 2130838704;
    public static final int warning_detail_bg_blue_1 = 2130838705;
    public static final int warning_detail_bg_blue_2 = 2130838706;
    public static final int warning_detail_bg_orange_0 = 2130838707;
    public static final int warning_detail_bg_orange_1 = 2130838708;
    public static final int warning_detail_bg_orange_2 = 2130838709;
    public static final int warning_detail_bg_red_0 = 2130838710;
    public static final int warning_detail_bg_red_1 = 2130838711;
    public static final int warning_detail_bg_red_2 = 2130838712;
    public static final int warning_detail_bg_yellow_0 = 2130838713;
    public static final int warning_detail_bg_yellow_1 = 2130838714;
    public static final int warning_detail_bg_yellow_2 = 2130838715;
    /**
     * The four warning_detail_icon_bg_ fields, 2130838716 to 2130838719, use the same colour order
     * as warn_bg_ at 2130838700 to 2130838703. So each is exactly 16 above the warn_bg_ field of
     * the same colour: red gives 2130838702 + 16 = 2130838718.
     */
    public static final int warning_detail_icon_bg_blue = 2130838716;
    public static final int warning_detail_icon_bg_orange = 2130838717;
    public static final int warning_detail_icon_bg_red = 2130838718;
    public static final int warning_detail_icon_bg_yellow = 2130838719;
    /**
     * warn_any at 2130838699 is the lowest warn-prefixed value, even though the warning_detail_
     * fields appear above it.
     */
    public static final int warn_any = 2130838699;
    public static final int warn_bg_blue = 2130838700;
    public static final int warn_bg_orange = 2130838701;
    public static final int warn_bg_red = 2130838702;
    public static final int warn_bg_yellow = 2130838703;
    /**
     * warning_left at 2130838720 resumes one above warning_detail_icon_bg_yellow at 2130838719.
     * warning_multi at 2130838721 and warning_right at 2130838722 follow, and wea_date_up_arrow
     * takes 2130838723.
     */
    public static final int warning_left = 2130838720;
    public static final int warning_multi = 2130838721;
    public static final int warning_right = 2130838722;
    public static final int wea_date_up_arrow = 2130838723;
    /**
     * The wea_homepage_ fields are listed first but hold 2130838728 to 2130838745. The four
     * wea_home_page_ fields below hold the lower values 2130838724 to 2130838727, because
     * wea_home_ (underscore 0x5F) ranks ahead of wea_homep (p 0x70) in ASCII.
     */
    public static final int wea_homepage_add = 2130838728;
    public static final int wea_homepage_found_1 = 2130838729;
    public static final int wea_homepage_found_2 = 2130838730;
    public static final int wea_homepage_ind = 2130838731;
    public static final int wea_homepage_index_normal = 2130838732;
    public static final int wea_homepage_index_pressed = 2130838733;
    public static final int wea_homepage_index_selector = 2130838734;
    public static final int wea_homepage_pos = 2130838735;
    public static final int wea_homepage_pos_dark = 2130838736;
    public static final int wea_homepage_productstorecommend = 2130838737;
    public static final int wea_homepage_res = 2130838738;
    public static final int wea_homepage_share = 2130838739;
    public static final int wea_homepage_share_normal = 2130838740;
    public static final int wea_homepage_share_pressed = 2130838741;
    public static final int wea_homepage_share_selector = 2130838742;
    public static final int wea_homepage_trend_normal = 2130838743;
    public static final int wea_homepage_trend_pressed = 2130838744;
    public static final int wea_homepage_trend_selector = 2130838745;
    /**
     * wea_home_page_horizontal at 2130838724 directly follows wea_date_up_arrow at 2130838723, so
     * these four fields fill the gap before the wea_homepage_ block listed above.
     */
    public static final int wea_home_page_horizontal = 2130838724;
    public static final int wea_home_page_rep = 2130838725;
    public static final int wea_home_page_rep_bar = 2130838726;
    public static final int wea_home_page_vertical = 2130838727;
    /**
     * wea_index_cry at 2130838746 is one above wea_homepage_trend_selector at 2130838745, the
     * highest wea_homepage_ value. So the wea_home_page_ and wea_homepage_ fields together fill
     * 2130838724 to 2130838745 without a gap.
     */
    public static final int wea_index_cry = 2130838746;
    public static final int wea_index_cursor = 2130838747;
    public static final int wea_index_reproduction = 2130838748;
    public static final int wea_index_smile = 2130838749;
    public static final int wea_index_titlebar = 2130838750;
    public static final int wea_trend_backround = 2130838751;
    public static final int wea_trend_tabbutton_down = 2130838752;
    public static final int wea_trend_tabbutton_normal = 2130838753;
    public static final int weatheline = 2130838754;
    public static final int wechat = 2130838755;
    public static final int wechatmoment = 2130838756;
    public static final int week_widget_shape = 2130838757;
    public static final int weibo_textcount_bg = 2130838758;
    public static final int wet_main_icon = 2130838759;
    public static final int wheel_pin = 2130838760;
    public static final int white_item_bk = 2130838761;
    public static final int whte_alpha_round = 2130838762;
    public static final int widget_4x1_bk = 2130838763;
    public static final int widget_4x2_bk = 2130838764;
    public static final int widget_5x1_bk = 2130838765;
    public static final int widget_5x2_bk = 2130838766;
    public static final int widget_astro_preview_4x2 = 2130838767;
    public static final int widget_blocks = 2130838768;
    public static final int widget_canlendar_week_preview_4x2 = 2130838769;
    public static final int widget_hl_center = 2130838770;
    public static final int widget_hl_leftbottom = 2130838771;
    public static final int widget_hl_lefttopr = 2130838772;
    public static final int widget_hl_rightbottom = 2130838773;
    public static final int widget_hl_righttop = 2130838774;
    public static final int widget_lucky_btn_bg = 2130838775;
    public static final int widget_lucky_btn_bg_red = 2130838776;
    public static final int widget_lucky_chong = 2130838777;
    public static final int widget_lucky_ji = 2130838778;
    public static final int widget_lucky_yi = 2130838779;
    public static final int widget_month_preview_4x4 = 2130838780;
    public static final int widget_preview_4x1 = 2130838781;
    public static final int widget_preview_4x2 = 2130838782;
    public static final int widget_preview_5x1 = 2130838783;
    public static final int widget_preview_5x2 = 2130838784;
    public static final int wind_main_icon = 2130838785;
    /**
     * wip_02 to wip_12 hold 2130838788 + n for the number n in the name, so wip_12 is 2130838800.
     * After that the two-value wip_13_d and wip_13_n pair shifts the rest by one: wip_14 is
     * 2130838803, not 2130838802. wip_32 at 2130838810 directly follows wip_20 at 2130838809, so
     * names 21 to 31 take no values.
     */
    public static final int wip_00_d = 2130838786;
    public static final int wip_00_n = 2130838787;
    public static final int wip_01_d = 2130838788;
    public static final int wip_01_n = 2130838789;
    public static final int wip_02 = 2130838790;
    public static final int wip_03 = 2130838791;
    public static final int wip_04 = 2130838792;
    public static final int wip_05 = 2130838793;
    public static final int wip_06 = 2130838794;
    public static final int wip_07 = 2130838795;
    public static final int wip_08 = 2130838796;
    public static final int wip_09 = 2130838797;
    public static final int wip_10 = 2130838798;
    public static final int wip_11 = 2130838799;
    public static final int wip_12 = 2130838800;
    public static final int wip_13_d = 2130838801;
    public static final int wip_13_n = 2130838802;
    public static final int wip_14 = 2130838803;
    public static final int wip_15 = 2130838804;
    public static final int wip_16 = 2130838805;
    public static final int wip_17 = 2130838806;
    public static final int wip_18 = 2130838807;
    public static final int wip_19 = 2130838808;
    public static final int wip_20 = 2130838809;
    public static final int wip_32 = 2130838810;
    public static final int wip_33 = 2130838811;
    public static final int wip_34 = 2130838812;
    public static final int wip_35 = 2130838813;
    public static final int wip_36 = 2130838814;
    /**
     * wip_app_ mirrors wip_, but its extra _n variant sits at 03 rather than 13. So the gap
     * between same-numbered entries alternates: wip_app_02 minus wip_02 is 2130838819 - 2130838790
     * = 29. For 04 through 13 the gap is 30, for example 2130838822 - 2130838792 for 04. From 14
     * on it is 29 again, as in 2130838843 - 2130838814 for 36.
     */
    public static final int wip_app_00_d = 2130838815;
    public static final int wip_app_00_n = 2130838816;
    public static final int wip_app_01_d = 2130838817;
    public static final int wip_app_01_n = 2130838818;
    public static final int wip_app_02 = 2130838819;
    public static final int wip_app_03 = 2130838820;
    public static final int wip_app_03_n = 2130838821;
    public static final int wip_app_04 = 2130838822;
    public static final int wip_app_05 = 2130838823;
    public static final int wip_app_06 = 2130838824;
    public static final int wip_app_07 = 2130838825;
    public static final int wip_app_08 = 2130838826;
    public static final int wip_app_09 = 2130838827;
    public static final int wip_app_10 = 2130838828;
    public static final int wip_app_11 = 2130838829;
    public static final int wip_app_12 = 2130838830;
    public static final int wip_app_13 = 2130838831;
    public static final int wip_app_14 = 2130838832;
    public static final int wip_app_15 = 2130838833;
    public static final int wip_app_16 = 2130838834;
    public static final int wip_app_17 = 2130838835;
    public static final int wip_app_18 = 2130838836;
    public static final int wip_app_19 = 2130838837;
    public static final int wip_app_20 = 2130838838;
    public static final int wip_app_32 = 2130838839;
    public static final int wip_app_33 = 2130838840;
    public static final int wip_app_34 = 2130838841;
    public static final int wip_app_35 = 2130838842;
    public static final int wip_app_36 = 2130838843;
    /**
     * The twenty wip_bk_ fields run from 2130838844 to 2130838863. Five names (coludy, light_snow,
     * snow, storm_snow, sunny) have an _n variant, which always sits one above the name without
     * it, for example wip_bk_sunny at 2130838861 and wip_bk_sunny_n at 2130838862.
     */
    public static final int wip_bk_coludy = 2130838844;
    public static final int wip_bk_coludy_n = 2130838845;
    public static final int wip_bk_dust = 2130838846;
    public static final int wip_bk_fog = 2130838847;
    public static final int wip_bk_heavy_rain = 2130838848;
    public static final int wip_bk_icy = 2130838849;
    public static final int wip_bk_light_snow = 2130838850;
    public static final int wip_bk_light_snow_n = 2130838851;
    public static final int wip_bk_moderate_rain = 2130838852;
    public static final int wip_bk_na = 2130838853;
    public static final int wip_bk_overcast = 2130838854;
    public static final int wip_bk_rain = 2130838855;
    public static final int wip_bk_snow = 2130838856;
    public static final int wip_bk_snow_n = 2130838857;
    public static final int wip_bk_snow_rain = 2130838858;
    public static final int wip_bk_storm_snow = 2130838859;
    public static final int wip_bk_storm_snow_n = 2130838860;
    public static final int wip_bk_sunny = 2130838861;
    public static final int wip_bk_sunny_n = 2130838862;
    public static final int wip_bk_thunderstorm = 2130838863;
    /**
     * wip_na at 2130838864 follows wip_bk_thunderstorm at 2130838863 and precedes wip_na_update at
     * 2130838865. The shorter name sorts first, and wip_unkown at 2130838866 closes the wip_
     * values.
     */
    public static final int wip_na = 2130838864;
    public static final int wip_na_update = 2130838865;
    public static final int wip_unkown = 2130838866;
    /**
     * The ws_ fields alternate plain and b variants. ws_NN holds 2130838867 + 2(NN - 1), and
     * ws_NNb is one higher, so ws_10 is 2130838885 and ws_10b is 2130838886. ws_16b at 2130838898
     * is the last of the thirty-two.
     */
    public static final int ws_01 = 2130838867;
    public static final int ws_01b = 2130838868;
    public static final int ws_02 = 2130838869;
    public static final int ws_02b = 2130838870;
    public static final int ws_03 = 2130838871;
    public static final int ws_03b = 2130838872;
    public static final int ws_04 = 2130838873;
    public static final int ws_04b = 2130838874;
    public static final int ws_05 = 2130838875;
    public static final int ws_05b = 2130838876;
    public static final int ws_06 = 2130838877;
    public static final int ws_06b = 2130838878;
    public static final int ws_07 = 2130838879;
    public static final int ws_07b = 2130838880;
    public static final int ws_08 = 2130838881;
    public static final int ws_08b = 2130838882;
    public static final int ws_09 = 2130838883;
    public static final int ws_09b = 2130838884;
    public static final int ws_10 = 2130838885;
    public static final int ws_10b = 2130838886;
    public static final int ws_11 = 2130838887;
    public static final int ws_11b = 2130838888;
    public static final int ws_12 = 2130838889;
    public static final int ws_12b = 2130838890;
    public static final int ws_13 = 2130838891;
    public static final int ws_13b = 2130838892;
    public static final int ws_14 = 2130838893;
    public static final int ws_14b = 2130838894;
    public static final int ws_15 = 2130838895;
    public static final int ws_15b = 2130838896;
    public static final int ws_16 = 2130838897;
    public static final int ws_16b = 2130838898;
    /**
     * yellow holds 2130838910, the third value of the six-value block that begins with blue.
     * ws_16b above at 2130838898 and yi_text at 2130838899 are consecutive, so the sorted run
     * continues across yellow.
     */
    public static final int yellow = 2130838910;
    /**
     * yiji_detail_ad_default is listed before yi_text but holds 2130838900, one above yi_text at
     * 2130838899. In ASCII yi_ (underscore 0x5F) ranks ahead of yij (j 0x6A).
     */
    public static final int yiji_detail_ad_default = 2130838900;
    public static final int yiji_line = 2130838901;
    public static final int yi_text = 2130838899;
    /**
     * yu at 2130838902 is the highest value that follows the ASCII order of the names. Every field
     * below it takes 2130838903 or more.
     */
    public static final int yu = 2130838902;
    /**
     * From here values are handed out in the order of this listing rather than by name.
     * theme_shop_v6_transparent, market_transparent, market_white and market_transparent_full hold
     * 2130838903 to 2130838906, so a new field appended after the last listed one cannot be given
     * a value by sorting its name.
     */
    public static final int theme_shop_v6_transparent = 2130838903;
    public static final int market_transparent = 2130838904;
    public static final int market_white = 2130838905;
    public static final int market_transparent_full = 2130838906;
    /**
     * translucent_background holds 2130838912, listed between market_transparent_full at
     * 2130838906 and market_background at 2130838907. The values 2130838908 to 2130838911 belong
     * to blue, green, yellow and black, which appear in their sorted places further up.
     */
    public static final int translucent_background = 2130838912;
    /**
     * market_background holds 2130838907, the value one above market_transparent_full and one
     * below blue. So the block from 2130838903 to 2130838913 is numbered neither by name nor in
     * the order written here.
     */
    public static final int market_background = 2130838907;
}
