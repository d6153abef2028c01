/*
 * Maps each view name to a fixed int identifier, one public static final constant per name, for
 * other code to use wherever it must name a view. The class has no methods, no mutable state and
 * no call order to keep; reading a field is the only operation. Each value is a constant
 * expression, so the compiler copies the number into every class that reads it. Changing or
 * renaming a value here therefore takes effect only once those readers are recompiled; until then
 * they keep the old number.
 */
package com.torlenor.weather;

/** Generated resource identifiers for views. */
public final class R$id {
	/**
	 * Every value shown begins with 0x7f0b, so two identifiers here differ only in their low 16
	 * bits. The top byte 0x7f leaves the sign bit clear, so each value is a positive int. As a
	 * worked example, rl_start is 0x7f0b0113, which appears in decimal output as 2131427603 (32523
	 * * 65536 + 275).
	 */
	public static final int rl_start=0x7f0b0113;
	public static final int rl_temp=0x7f0b0a24;
	public static final int rl_title=0x7f0b01e0;
	public static final int rl_today_weather=0x7f0b01ae;
	public static final int rl_view=0x7f0b0314;
	/**
	 * Fields are listed by name in ASCII order, with uppercase before underscore before lowercase,
	 * and not by value. That is why rlcalendar, whose value is 0x7f0b00c8, follows rl_view, whose
	 * value is 0x7f0b0314.
	 */
	public static final int rlcalendar=0x7f0b00c8;
	public static final int roommateId=0x7f0b036c;
	/**
	 * rootView and root_layout are separate constants with different values (0x0558 and 0x056f in
	 * the low half). Picking one for the other still compiles, because both are plain ints.
	 */
	public static final int rootView=0x7f0b0558;
	public static final int root_layout=0x7f0b056f;
	public static final int rotate=0x7f0b093d;
	public static final int rototateView=0x7f0b0c04;
	public static final int sacrificeId=0x7f0b0371;
	public static final int saveBtn=0x7f0b0c4b;
	public static final int sb_opacity=0x7f0b0666;
	public static final int sc_view=0x7f0b02f5;
	public static final int scene_detail_pager=0x7f0b0c46;
	/**
	 * scene_item_1 to scene_item_3 take consecutive values 0x0c60, 0x0c61 and 0x0c62. Elsewhere,
	 * numbered names do not always have neighbouring values, so code should read each constant by
	 * name and never compute one from another.
	 */
	public static final int scene_item_1=0x7f0b0c60;
	public static final int scene_item_2=0x7f0b0c61;
	public static final int scene_item_3=0x7f0b0c62;
	public static final int scene_layout_topic_upload=0x7f0b05e8;
	public static final int scene_post_bottom=0x7f0b0576;
	public static final int scene_post_bottom_tool_text_ll=0x7f0b057c;
	/**
	 * The scene_post_ values are not in name order: main_content is 0x0571, option_content 0x0572,
	 * bottom 0x0576 and bottom_tool_text_ll 0x057c.
	 */
	public static final int scene_post_main_content=0x7f0b0571;
	public static final int scene_post_option_content=0x7f0b0572;
	public static final int scene_tab_emoji=0x7f0b05cb;
	public static final int scene_tab_kuaiping=0x7f0b05ca;
	public static final int scene_user_setting_allow_comment=0x7f0b0629;
	/**
	 * Each scene_user_setting_ name and its _check partner sit one apart, with the _check value
	 * always the higher. For example, allow_comment is 0x0629 and allow_comment_check is 0x062a.
	 */
	public static final int scene_user_setting_allow_comment_check=0x7f0b062a;
	public static final int scene_user_setting_msg_comment=0x7f0b0625;
	public static final int scene_user_setting_msg_comment_check=0x7f0b0626;
	public static final int scene_user_setting_msg_like=0x7f0b0627;
	public static final int scene_user_setting_msg_like_check=0x7f0b0628;
	/**
	 * The sch-prefixed names share no numeric block. sch is 0x00d0, schSelected 0x0165 and
	 * schdetaillist 0x0015, so a test on numeric ranges cannot tell which names belong together.
	 */
	public static final int sch=0x7f0b00d0;
	public static final int schSelected=0x7f0b0165;
	public static final int schSelectedll=0x7f0b0164;
	public static final int schTime=0x7f0b0167;
	public static final int schTitle=0x7f0b00d6;
	public static final int sch_search=0x7f0b00cc;
	public static final int schcb=0x7f0b00f7;
	public static final int schdetaillist=0x7f0b0015;
	public static final int scheduleTitle=0x7f0b014a;
	public static final int schedule_list=0x7f0b014e;
	public static final int schedulelist=0x7f0b0149;
	public static final int schlist=0x7f0b0157;
	public static final int score_layout=0x7f0b04f3;
	/**
	 * scrollView (0x0af6) and scrollview (0x000a) differ only in the case of one letter. Java
	 * names are case-sensitive, so using the wrong one compiles without warning and refers to a
	 * different identifier.
	 */
	public static final int scrollView=0x7f0b0af6;
	public static final int scroll_detail_index=0x7f0b0a73;
	public static final int scroll_detail_pm=0x7f0b0a78;
	public static final int scroll_detail_tip=0x7f0b0a8c;
	public static final int scrollview=0x7f0b000a;
	public static final int scv_foreign_country=0x7f0b0080;
	public static final int seachyujiInfobackId=0x7f0b0930;
	public static final int search=0x7f0b00ce;
	public static final int search_icon=0x7f0b0b47;
	public static final int searchcontentEt=0x7f0b0152;
	public static final int searchicon=0x7f0b0151;
	public static final int second_view=0x7f0b02dc;
	public static final int seekbar_calendar=0x7f0b0c95;
	public static final int seekbar_weather=0x7f0b0c94;
	public static final int seekbar_yunshi=0x7f0b0c96;
	public static final int selectGridShenxiaoId=0x7f0b06df;
	public static final int select_btn_layout=0x7f0b022b;
	public static final int select_popwindow=0x7f0b0ad3;
	/**
	 * selected1 through selected7 step by 7, from 0x0d15 up to 0x0d3f (0x0d15, 0x0d1c, 0x0d23 and
	 * so on). The unnumbered selected, at 0x0d62, lies outside that sequence.
	 */
	public static final int selected=0x7f0b0d62;
	public static final int selected1=0x7f0b0d15;
	public static final int selected2=0x7f0b0d1c;
	public static final int selected3=0x7f0b0d23;
	public static final int selected4=0x7f0b0d2a;
	public static final int selected5=0x7f0b0d31;
	public static final int selected6=0x7f0b0d38;
	public static final int selected7=0x7f0b0d3f;
	/**
	 * These names are kept exactly as spelled. References must match that spelling, or the code
	 * will not compile.
	 */
	public static final int seletManId=0x7f0b0378;
	public static final int seletWumenId=0x7f0b037a;
	public static final int seletjiehunSeachId=0x7f0b037c;
	public static final int seletjiehundateId=0x7f0b037b;
	public static final int seletyujiId=0x7f0b0367;
	public static final int seletyujiSeachId=0x7f0b0368;
	public static final int seletyujidateId=0x7f0b0366;
	public static final int setAllId=0x7f0b02a3;
	public static final int setAlldateId=0x7f0b0329;
	/**
	 * setdateId (0x009a), setCancardateId (0x009b) and setTodaydateId (0x009c) are consecutive,
	 * though the listing by name separates them.
	 */
	public static final int setCancardateId=0x7f0b009b;
	public static final int setNoneId=0x7f0b0094;
	public static final int setTodaydateId=0x7f0b009c;
	public static final int setToolTextid=0x7f0b0667;
	/**
	 * setokId is 0x0092, setcancelId 0x0093 and setNoneId 0x0094. These three are consecutive in
	 * value but appear in a different order by name.
	 */
	public static final int setcancelId=0x7f0b0093;
	public static final int setdateId=0x7f0b009a;
	public static final int setlistInfoId=0x7f0b06f4;
	public static final int setokId=0x7f0b0092;
	/**
	 * A setting_ name and its _back counterpart can be far apart in value. setting_about is 0x0c88
	 * while setting_about_back is 0x064c, so the prefix of a name says nothing about where its
	 * value falls.
	 */
	public static final int setting_about=0x7f0b0c88;
	public static final int setting_about_back=0x7f0b064c;
	public static final int setting_account_info_state=0x7f0b0644;
	public static final int setting_alarm_btn_finish=0x7f0b0c6d;
	public static final int setting_alarm_five_check=0x7f0b0c7a;
	public static final int setting_alarm_ll=0x7f0b0c91;
	public static final int setting_alarm_refresh_state=0x7f0b0c92;
	public static final int setting_alarm_time_ll=0x7f0b0c71;
	public static final int setting_alarm_vibrate_check=0x7f0b0c79;
	public static final int setting_bk_styles_mgr_ll=0x7f0b0690;
	public static final int setting_btn_back=0x7f0b02a8;
	/**
	 * The three switch constants take 0x063c, 0x063d and 0x063e, and setting_switch_line follows
	 * at 0x063f.
	 */
	public static final int setting_btn_switch_1=0x7f0b063c;
	public static final int setting_btn_switch_2=0x7f0b063d;
	public static final int setting_btn_switch_3=0x7f0b063e;
	public static final int setting_calendar_manage=0x7f0b0c85;
	public static final int setting_calendar_mgr_ll=0x7f0b0694;
	public static final int setting_calendar_remindtime_ll=0x7f0b0695;
	public static final int setting_calendar_remindtime_tv=0x7f0b0696;
	public static final int setting_calendar_ring_ll=0x7f0b0697;
	public static final int setting_calendar_ring_refresh_ll=0x7f0b0698;
	public static final int setting_calendar_ring_tv=0x7f0b0699;
	/**
	 * Each setting_chk_ value is one above its setting_ll_ partner. For example,
	 * setting_ll_bk_number is 0x066e and setting_chk_bk_number is 0x066f, and the week_monday pair
	 * is 0x0668 and 0x0669.
	 */
	public static final int setting_chk_bk_number=0x7f0b066f;
	public static final int setting_chk_bk_shengxiao=0x7f0b066d;
	public static final int setting_chk_gongLi=0x7f0b0675;
	public static final int setting_chk_jieQi=0x7f0b0671;
	public static final int setting_chk_nongLi=0x7f0b0673;
	/**
	 * The prt_ pairs follow the same pattern one above the other. setting_ll_prt_jieQi is 0x0676
	 * and setting_chk_prt_jieQi is 0x0677.
	 */
	public static final int setting_chk_prt_gongLi=0x7f0b067b;
	public static final int setting_chk_prt_jieQi=0x7f0b0677;
	public static final int setting_chk_prt_nongLi=0x7f0b0679;
	public static final int setting_chk_week_monday=0x7f0b0669;
	public static final int setting_chk_week_sunday=0x7f0b066b;
	public static final int setting_choose_custom_bg=0x7f0b0ca5;
	public static final int setting_choose_custom_bg_split=0x7f0b0ca4;
	public static final int setting_clear_cache=0x7f0b0c89;
	public static final int setting_clock_notify_state=0x7f0b0c07;
	public static final int setting_custom_bg=0x7f0b0ca2;
	public static final int setting_custom_bg_check=0x7f0b0ca3;
	public static final int setting_data_sync_ll=0x7f0b0647;
	public static final int setting_enter_pandahome_theme=0x7f0b0c9e;
	public static final int setting_family_ll=0x7f0b0c8b;
	public static final int setting_hot_area=0x7f0b0c99;
	public static final int setting_item_title_check=0x7f0b06bf;
	public static final int setting_jieqi_ll=0x7f0b0689;
	public static final int setting_ll_bk_number=0x7f0b066e;
	public static final int setting_ll_bk_shengxiao=0x7f0b066c;
	public static final int setting_ll_gongLi=0x7f0b0674;
	public static final int setting_ll_jieQi=0x7f0b0670;
	public static final int setting_ll_nongLi=0x7f0b0672;
	public static final int setting_ll_prt_gongLi=0x7f0b067a;
	public static final int setting_ll_prt_jieQi=0x7f0b0676;
	public static final int setting_ll_prt_nongLi=0x7f0b0678;
	public static final int setting_ll_week_monday=0x7f0b0668;
	public static final int setting_ll_week_sunday=0x7f0b066a;
	public static final int setting_message_notify=0x7f0b008e;
	public static final int setting_new_flag_2=0x7f0b0640;
	public static final int setting_new_flag_3=0x7f0b0641;
	public static final int setting_next_time_tv=0x7f0b0c6f;
	public static final int setting_notification_mgr_ll=0x7f0b068c;
	public static final int setting_notify_bar_weather_content_layout=0x7f0b0c8e;
	/**
	 * Three color names are easy to confuse. setting_notify_text_color is 0x06dd,
	 * setting_notify_weather_text_color is 0x06dc and setting_notify_weather_text_color_1 is
	 * 0x0c90; all are distinct.
	 */
	public static final int setting_notify_text_color=0x7f0b06dd;
	public static final int setting_notify_weather_check=0x7f0b06db;
	public static final int setting_notify_weather_layout=0x7f0b06da;
	public static final int setting_notify_weather_split=0x7f0b0c8f;
	public static final int setting_notify_weather_text_color=0x7f0b06dc;
	public static final int setting_notify_weather_text_color_1=0x7f0b0c90;
	public static final int setting_notyfy_bar_weather_btn_back=0x7f0b0c8d;
	public static final int setting_only_wifi_ll=0x7f0b06be;
	/**
	 * setting_page_1 is 0x0642, while the two _stub names take 0x064a and 0x064b. The page numbers
	 * in the names do not map to evenly spaced values.
	 */
	public static final int setting_page_1=0x7f0b0642;
	public static final int setting_page_2_stub=0x7f0b064a;
	public static final int setting_page_3_stub=0x7f0b064b;
	public static final int setting_panda_theme=0x7f0b0c9c;
	public static final int setting_panda_theme_check=0x7f0b0c9d;
	public static final int setting_pandahome=0x7f0b0c9b;
	public static final int setting_personal_info_ll=0x7f0b0645;
	public static final int setting_personal_info_state=0x7f0b0646;
	public static final int setting_plug_skin=0x7f0b0c7f;
	public static final int setting_plug_skin_new_flag=0x7f0b0c97;
	public static final int setting_plug_transparency=0x7f0b0c98;
	public static final int setting_pm_back=0x7f0b06a2;
	public static final int setting_pm_mgr_ll=0x7f0b06c4;
	public static final int setting_pm_source=0x7f0b06c5;
	public static final int setting_scene_msg=0x7f0b0c84;
	public static final int setting_scene_msg_ll=0x7f0b0649;
	public static final int setting_scene_short_cut_ll=0x7f0b0691;
	public static final int setting_skin_manage_bg=0x7f0b0c9f;
	public static final int setting_skin_manage_btn_back=0x7f0b0c93;
	/**
	 * setting_start_state (0x069b) is one above setting_start_tab_ll (0x069a).
	 * setting_start_tab_back is much higher, at 0x06b1.
	 */
	public static final int setting_start_state=0x7f0b069b;
	public static final int setting_start_tab_back=0x7f0b06b1;
	public static final int setting_start_tab_ll=0x7f0b069a;
	public static final int setting_submit_evaluation=0x7f0b0c87;
	public static final int setting_submit_suggestion=0x7f0b0c86;
	public static final int setting_switch_line=0x7f0b063f;
	public static final int setting_time_format=0x7f0b0c9a;
	public static final int setting_time_format_check=0x7f0b06d3;
	public static final int setting_tips_manage=0x7f0b0c82;
	public static final int setting_tips_pop_mgr_ll=0x7f0b068d;
	public static final int setting_voice_ll=0x7f0b0c7c;
	public static final int setting_voice_manage=0x7f0b0c83;
	public static final int setting_voice_refresh_state=0x7f0b0c7d;
	public static final int setting_warning_ll=0x7f0b0685;
	public static final int setting_weather_4interval_ll=0x7f0b06c2;
	public static final int setting_weather_4interval_state=0x7f0b06c3;
	public static final int setting_weather_bg=0x7f0b0ca0;
	public static final int setting_weather_bg_check=0x7f0b0ca1;
	public static final int setting_weather_btn_back=0x7f0b06ba;
	public static final int setting_weather_ll=0x7f0b0687;
	public static final int setting_weather_notify=0x7f0b0c80;
	public static final int setting_weather_notify_state=0x7f0b0c81;
	public static final int setting_weather_refresh_ll=0x7f0b0692;
	public static final int setting_weather_refresh_state=0x7f0b0693;
	public static final int setting_weather_time_ll=0x7f0b06c0;
	public static final int setting_weather_time_state=0x7f0b06c1;
	/**
	 * The setting_weather_update_ names run from ll at 0x06bb through state at 0x06bc to check at
	 * 0x06bd. The name order is check, ll, state.
	 */
	public static final int setting_weather_update_check=0x7f0b06bd;
	public static final int setting_weather_update_ll=0x7f0b06bb;
	public static final int setting_weather_update_state=0x7f0b06bc;
	public static final int setting_weibo_ll=0x7f0b0648;
	public static final int setting_widget_24_12time_ll=0x7f0b06d2;
	public static final int setting_widget_calendar_ll=0x7f0b06d8;
	public static final int setting_widget_hotarea_mgr_ll=0x7f0b06d5;
	public static final int setting_widget_mgr_ll=0x7f0b068e;
	public static final int setting_widget_panda_mgr_ll=0x7f0b06d9;
	public static final int setting_widget_panda_theme_check=0x7f0b06d7;
	public static final int setting_widget_panda_theme_ll=0x7f0b06d6;
	public static final int setting_widget_skin_mgr_ll=0x7f0b06d4;
	public static final int sex_info_pager=0x7f0b0b1f;
	public static final int sex_switcher=0x7f0b0b21;
	public static final int share=0x7f0b0cd4;
	public static final int shareHorizontalScrollView1=0x7f0b0a10;
	public static final int shareScrollView=0x7f0b0ca6;
	public static final int share_ll=0x7f0b09f1;
	public static final int shengxiaoId=0x7f0b00d5;
	public static final int shengxiaoImagId=0x7f0b00d4;
	public static final int shengxiao_btn_refresh=0x7f0b02c1;
	public static final int showTitle=0x7f0b0166;
	/**
	 * shs_temp, shtc_temp and shwsc_wind are kept exactly as spelled. Their values are 0x02b1,
	 * 0x02b8 and 0x02bf, each 7 apart.
	 */
	public static final int shs_temp=0x7f0b02b1;
	public static final int shtc_temp=0x7f0b02b8;
	public static final int shwsc_wind=0x7f0b02bf;
	public static final int simple=0x7f0b093f;
	public static final int single_select_ww_list=0x7f0b06e2;
	public static final int slContent=0x7f0b005a;
	public static final int slRefresh=0x7f0b01d3;
	public static final int sl_result=0x7f0b0064;
	public static final int sl_view=0x7f0b0336;
	public static final int snsSetbackId=0x7f0b06e4;
	public static final int sns_follow_check=0x7f0b06ec;
	public static final int softIntroBackId=0x7f0b06fb;
	/**
	 * The srh_ names come in rl and title pairs, with each title one above its rl. The rl values
	 * step by 3: rl_yi is 0x0927, rl_ji is 0x092a and rl_chong is 0x092d.
	 */
	public static final int srh_chong_title=0x7f0b092e;
	public static final int srh_ji_title=0x7f0b092b;
	public static final int srh_rl_chong=0x7f0b092d;
	public static final int srh_rl_ji=0x7f0b092a;
	public static final int srh_rl_yi=0x7f0b0927;
	public static final int srh_yi_title=0x7f0b0928;
	/**
	 * srollView (0x02c4) is a separate constant from scrollView and scrollview, and it is kept
	 * exactly as spelled.
	 */
	public static final int srollView=0x7f0b02c4;
	public static final int stub_import=0x7f0b0232;
	public static final int stub_more_info=0x7f0b02dd;
	public static final int stub_no_personal_data=0x7f0b0234;
	public static final int submintInfobackId=0x7f0b0633;
	public static final int suggestText=0x7f0b071a;
	public static final int sumNumsTV=0x7f0b0955;
	public static final int sun_divider=0x7f0b0b17;
	public static final int sun_title=0x7f0b0b18;
	public static final int sv=0x7f0b0243;
	public static final int sv_fortune_main=0x7f0b0235;
	public static final int sv_hungliitem=0x7f0b0196;
	public static final int sv_main=0x7f0b09e5;
	public static final int sv_shengxiao_result=0x7f0b02c6;
	public static final int svcalendar=0x7f0b098f;
	public static final int switch_bk_line=0x7f0b007a;
	public static final int switch_line=0x7f0b007b;
	/**
	 * tab1 is 0x002b and tab2 is 0x075b. The digit in a name gives no hint of the value's
	 * position.
	 */
	public static final int tab1=0x7f0b002b;
	public static final int tab2=0x7f0b075b;
	public static final int tab_group=0x7f0b055a;
	public static final int tab_group_section=0x7f0b0c53;
	public static final int tab_new_flag=0x7f0b001f;
	public static final int tab_radio=0x7f0b002a;
	public static final int tab_scene_new_flag=0x7f0b0020;
	/**
	 * tag (0x0934) and tag_expandable_text_view_reused (0x0935) are next to each other in value.
	 * They are far from the other tag_ constants.
	 */
	public static final int tag=0x7f0b0934;
	/**
	 * The eight tag_ constants from tag_click_time to tag_hl_type fill 0x0016 to 0x001d with no
	 * gaps. Their order by value is click_time, click_position, username, usercity, uid, ischange,
	 * result_pos, hl_type, which differs from their order by name.
	 */
	public static final int tag_click_position=0x7f0b0017;
	public static final int tag_click_time=0x7f0b0016;
	public static final int tag_expandable_text_view_reused=0x7f0b0935;
	public static final int tag_hl_type=0x7f0b001d;
	public static final int tag_ischange=0x7f0b001b;
	public static final int tag_result_pos=0x7f0b001c;
	public static final int tag_uid=0x7f0b001a;
	public static final int tag_usercity=0x7f0b0019;
	public static final int tag_username=0x7f0b0018;
	public static final int takeofficeId=0x7f0b036e;
	public static final int task_check_line=0x7f0b0178;
	public static final int tasks=0x7f0b0d42;
	public static final int tasktitle=0x7f0b0d5e;
	public static final int tbtnAllDay=0x7f0b01da;
	public static final int tbtnLunar=0x7f0b009d;
	public static final int tempIconId=0x7f0b0a22;
	public static final int tempTextId=0x7f0b01af;
	/**
	 * temp_num, temp_minu, temp_1, temp_2 and tempIconId take 0x0a1e through 0x0a22 in that order.
	 * tempTextId is 0x01af, well apart from them.
	 */
	public static final int temp_1=0x7f0b0a20;
	public static final int temp_2=0x7f0b0a21;
	public static final int temp_minu=0x7f0b0a1f;
	public static final int temp_num=0x7f0b0a1e;
	public static final int temperature_tab_line=0x7f0b0a40;
	public static final int temperature_tab_text=0x7f0b0a3f;
	/**
	 * textId1 and textId2 are consecutive at 0x0364 and 0x0365, but textId3 jumps to 0x0379. Code
	 * must not expect each number in the name to add one to the value.
	 */
	public static final int textId1=0x7f0b0364;
	public static final int textId2=0x7f0b0365;
	public static final int textId3=0x7f0b0379;
	public static final int textView1=0x7f0b0717;
	public static final int textViewHit=0x7f0b0715;
	public static final int textdateinfoId=0x7f0b0099;
	/**
	 * The theme title, version, download button and delete button run from 0x0411 to 0x0414 in
	 * that order. themeLargeImg sits just below them at 0x0410.
	 */
	public static final int themeDownTaskDeleteBtn=0x7f0b0414;
	public static final int themeDownloadBtn=0x7f0b0413;
	public static final int themeLargeImg=0x7f0b0410;
	public static final int themePreviewLayout=0x7f0b0959;
	public static final int themeTitle=0x7f0b0411;
	public static final int themeVersion=0x7f0b0412;
	public static final int theme_list_content=0x7f0b040d;
	/**
	 * Each recommended app holds a run of three consecutive values: the item itself, then its
	 * imageview, then its textview. For example, app1 spans 0x0962 to 0x0964, and app3 spans
	 * 0x0968 to 0x096a. The group constant recommend_apps precedes them at 0x0961.
	 */
	public static final int theme_shop_detail_recommend_app1=0x7f0b0962;
	public static final int theme_shop_detail_recommend_app1_imageview=0x7f0b0963;
	public static final int theme_shop_detail_recommend_app1_textview=0x7f0b0964;
	public static final int theme_shop_detail_recommend_app2=0x7f0b0965;
	public static final int theme_shop_detail_recommend_app2_imageview=0x7f0b0966;
	public static final int theme_shop_detail_recommend_app2_textview=0x7f0b0967;
	public static final int theme_shop_detail_recommend_app3=0x7f0b0968;
	public static final int theme_shop_detail_recommend_app3_imageview=0x7f0b0969;
	public static final int theme_shop_detail_recommend_app3_textview=0x7f0b096a;
	public static final int theme_shop_detail_recommend_apps=0x7f0b0961;
	/**
	 * Within theme_shop_theme_detail_, author_ly is 0x095a, author 0x095b, ratingBar 0x095d and
	 * size 0x095e. image_large is further up, at 0x096c.
	 */
	public static final int theme_shop_theme_detail_author=0x7f0b095b;
	public static final int theme_shop_theme_detail_author_ly=0x7f0b095a;
	public static final int theme_shop_theme_detail_image_large=0x7f0b096c;
	public static final int theme_shop_theme_detail_ratingBar=0x7f0b095d;
	public static final int theme_shop_theme_detail_size=0x7f0b095e;
	public static final int theme_shop_theme_intro=0x7f0b0960;
	public static final int theme_shop_theme_list_grid=0x7f0b0974;
	public static final int theme_shop_v2_manage_downtasks_downing_tv=0x7f0b0419;
	public static final int theme_shop_v2_manage_downtasks_downtask_nums_tv=0x7f0b041a;
	public static final int theme_shop_v2_manage_downtasks_tubiao=0x7f0b041c;
	public static final int third_view=0x7f0b0abe;
	public static final int threeRadioOne=0x7f0b098a;
	public static final int threeRadioTwo=0x7f0b098b;
	public static final int tiemicoId=0x7f0b0097;
	public static final int timeTx=0x7f0b00db;
	/**
	 * The four time_select_ww_ fields in value order are start_hour, start_minute, end_hour and
	 * end_minute, occupying 0x071f to 0x0722. Listed by name, the end fields come first.
	 */
	public static final int time_select_ww_end_hour=0x7f0b0721;
	public static final int time_select_ww_end_minute=0x7f0b0722;
	public static final int time_select_ww_start_hour=0x7f0b071f;
	public static final int time_select_ww_start_minute=0x7f0b0720;
	public static final int time_set_scroll=0x7f0b0c6e;
	public static final int timerl=0x7f0b00d9;
	public static final int tipTitleId=0x7f0b06e7;
	public static final int tip_bg=0x7f0b0b0f;
	public static final int tip_family_city=0x7f0b0caf;
	public static final int tip_family_city_layout=0x7f0b0cae;
	/**
	 * Most tips_ names sit between 0x04ff and 0x0547. tips_icon at 0x0c38 and the tips_item_ group
	 * near 0x0723 fall outside that span, so a numeric range test on the tips_ prefix would miss
	 * them.
	 */
	public static final int tips_btn_close=0x7f0b0500;
	public static final int tips_btn_delete_fortune=0x7f0b0544;
	public static final int tips_btn_delete_fortune_share=0x7f0b053f;
	public static final int tips_btn_delete_grade=0x7f0b0515;
	public static final int tips_btn_delete_how_install=0x7f0b0527;
	public static final int tips_btn_delete_luck=0x7f0b050b;
	public static final int tips_btn_delete_pandahome_install=0x7f0b052e;
	public static final int tips_btn_download_ly=0x7f0b050a;
	public static final int tips_btn_fix=0x7f0b0546;
	public static final int tips_btn_grade=0x7f0b0514;
	public static final int tips_btn_manager=0x7f0b04ff;
	public static final int tips_btn_pandahome_install=0x7f0b052d;
	public static final int tips_btn_set_info=0x7f0b0545;
	public static final int tips_btn_try=0x7f0b0547;
	public static final int tips_btn_widget_install=0x7f0b0526;
	public static final int tips_fl_download=0x7f0b0509;
	public static final int tips_fl_grade=0x7f0b0511;
	/**
	 * The fl, icon and delete names for one tip are near each other but not fully adjacent.
	 * tips_fl_icon_grade is 0x050d, tips_icon_grade 0x050e and tips_icon_delete_grade 0x050f,
	 * while tips_btn_delete_grade is at 0x0515.
	 */
	public static final int tips_fl_icon2=0x7f0b053c;
	public static final int tips_fl_icon_fortune=0x7f0b0541;
	public static final int tips_fl_icon_grade=0x7f0b050d;
	public static final int tips_fl_icon_how_install=0x7f0b0520;
	public static final int tips_fl_item_icon=0x7f0b0724;
	public static final int tips_fl_item_operate=0x7f0b0727;
	public static final int tips_fl_pandahome_install=0x7f0b052c;
	public static final int tips_fl_widget_install=0x7f0b0524;
	public static final int tips_icon=0x7f0b0c38;
	public static final int tips_icon2=0x7f0b053d;
	public static final int tips_icon_delete_fortun_share=0x7f0b053e;
	public static final int tips_icon_delete_fortune=0x7f0b0543;
	public static final int tips_icon_delete_goodday=0x7f0b0505;
	public static final int tips_icon_delete_grade=0x7f0b050f;
	public static final int tips_icon_delete_how_install=0x7f0b0522;
	public static final int tips_icon_delete_recommend_install=0x7f0b052b;
	public static final int tips_icon_fl_recommend_install=0x7f0b0529;
	public static final int tips_icon_fortune=0x7f0b0542;
	public static final int tips_icon_goodday=0x7f0b0504;
	public static final int tips_icon_grade=0x7f0b050e;
	public static final int tips_icon_has_more=0x7f0b0517;
	public static final int tips_icon_how_install=0x7f0b0521;
	public static final int tips_icon_luck=0x7f0b0503;
	public static final int tips_icon_recommend_install=0x7f0b052a;
	/**
	 * tips_item_rl_btn at 0x0723 through tips_list at 0x072f form one run of consecutive values.
	 * That run also includes tips_fl_item_icon, tips_fl_item_operate and tips_no_data, whose names
	 * do not start with tips_item_.
	 */
	public static final int tips_item_btn_delete=0x7f0b072d;
	public static final int tips_item_btn_right=0x7f0b072c;
	public static final int tips_item_content=0x7f0b0729;
	public static final int tips_item_icon=0x7f0b0725;
	public static final int tips_item_icon_delete=0x7f0b0726;
	public static final int tips_item_operate=0x7f0b072b;
	public static final int tips_item_rl_btn=0x7f0b0723;
	public static final int tips_item_time=0x7f0b072a;
	public static final int tips_item_title=0x7f0b0728;
	public static final int tips_list=0x7f0b072f;
	public static final int tips_ll_content_grade=0x7f0b0510;
	public static final int tips_ll_content_widget=0x7f0b0523;
	public static final int tips_ll_has_more=0x7f0b051e;
	public static final int tips_ll_pandahome_install=0x7f0b0528;
	public static final int tips_ll_widget_install=0x7f0b051f;
	public static final int tips_more_btn_show=0x7f0b051d;
	public static final int tips_more_ellipsis=0x7f0b051c;
	/**
	 * The tips_more_ names in value order are title at 0x0519, textOne, textTwo, ellipsis and
	 * btn_show at 0x051d. The name order differs.
	 */
	public static final int tips_more_textOne=0x7f0b051a;
	public static final int tips_more_textTwo=0x7f0b051b;
	public static final int tips_more_title=0x7f0b0519;
	public static final int tips_no_data=0x7f0b072e;
	public static final int tips_rl_content=0x7f0b0540;
	public static final int tips_rl_grade=0x7f0b050c;
	public static final int tips_rl_has_more=0x7f0b0516;
	public static final int tips_show_all_ll=0x7f0b0535;
	public static final int tips_text_2=0x7f0b0525;
	public static final int tips_title=0x7f0b0506;
	public static final int tips_title_2=0x7f0b0507;
	/**
	 * The last field by name is not the highest value. tips_tv_grade_text is 0x0513, which falls
	 * between tips_fl_grade at 0x0511 and tips_btn_grade at 0x0514.
	 */
	public static final int tips_tv_grade_text=0x7f0b0513;
}
