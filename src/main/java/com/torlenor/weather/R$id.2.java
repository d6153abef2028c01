/*
 * Holds a flat table of named int constants in one final class, so other code can use each number
 * by name instead of as a bare literal. The class has no methods and no mutable state. Every
 * member is a public static final int set from a literal, so there is no call order and nothing to
 * set up before use. Names share prefixes such as tv_, txt_, umeng_xp_, voice_intro_, warning_ and
 * widget_skin_, and the fields are declared in name order, not value order. Readers bind to these
 * values when they are compiled, which governs how any edit here reaches them.
 */
package com.torlenor.weather;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one. An
 * instance would hold no fields of its own, and every value is reached through the static names.
 */
public final class R$id {
	/**
	 * Each field is a constant variable: static, final, primitive and set from a literal. Java
	 * copies such values into every class that reads them at compile time. A changed number here
	 * reaches those readers only after they are recompiled. Because the names are int constant
	 * expressions, they can also serve as case labels in a switch.
	 */
	public final static int tv_urlLYSMHtml = 2131427902;

	public final static int tv_warn_count = 2131427787;

	public final static int tv_warn_weather = 2131427785;

	/**
	 * The tv_warning_ values are not contiguous. Title is 2131429339, content 2131429340 and time
	 * 2131429341, but standard jumps to 2131429345 and guide to 2131429347. Stepping from one to
	 * the next by adding 1 lands on numbers outside this group, so refer to each field by name.
	 */
	public final static int tv_warning_content = 2131429340;

	public final static int tv_warning_guide = 2131429347;

	public final static int tv_warning_standard = 2131429345;

	public final static int tv_warning_time = 2131429341;

	public final static int tv_warning_title = 2131429339;

	public final static int tv_wealth_title = 2131427870;

	public final static int tv_weather = 2131428152;

	public final static int tv_weather_date = 2131429926;

	public final static int tv_weather_index1 = 2131427775;

	public final static int tv_weather_index2 = 2131427776;

	public final static int tv_week = 2131427985;

	public final static int tv_week_info = 2131427580;

	public final static int tv_xinli_day = 2131427579;

	public final static int tv_xiongshen = 2131427638;

	public final static int tv_xiongshen_info = 2131427639;

	public final static int tv_xishen = 2131427612;

	public final static int tv_xishen_info = 2131427613;

	public final static int tv_xldate = 2131427905;

	public final static int tv_year_title = 2131427993;

	public final static int tv_yi = 2131427593;

	public final static int tv_yi_info = 2131427594;

	public final static int tv_yiji_noun = 2131429662;

	public final static int tv_yiji_recent = 2131429663;

	public final static int tvbar = 2131429390;

	public final static int twoRadioOne = 2131429767;

	public final static int twoRadioTwo = 2131429768;

	/**
	 * Declaration order here follows the names, not the values. txt_big_text (2131429969) comes
	 * before txt_chong (2131429383), so finding a field by its number means searching rather than
	 * bisecting by position.
	 */
	public final static int txt_big_text = 2131429969;

	public final static int txt_chong = 2131429383;

	public final static int txt_city_add_hot_city = 2131429884;

	public final static int txt_city_add_more_city = 2131429887;

	public final static int txt_current_state = 2131429314;

	public final static int txt_current_time = 2131429312;

	public final static int txt_current_time_second = 2131429313;

	public final static int txt_date = 2131429374;

	public final static int txt_detail_acquired = 2131429961;

	public final static int txt_detail_refresh = 2131430002;

	public final static int txt_detail_title = 2131430033;

	public final static int txt_detail_tomorrow = 2131429959;

	public final static int txt_di_cityname = 2131429964;

	public final static int txt_di_info = 2131429971;

	public final static int txt_di_publishtime = 2131429967;

	public final static int txt_di_temperature = 2131429966;

	public final static int txt_di_text = 2131429970;

	public final static int txt_di_weather = 2131429965;

	/**
	 * txt_dp_air1 through txt_dp_air4 run 2131430019 to 2131430022, one apart. txt_ilsid_air1
	 * through txt_ilsid_air4 likewise run 2131429986 to 2131429989. That spacing comes only from
	 * the literals; nothing in the declarations enforces it.
	 */
	public final static int txt_dp_air1 = 2131430019;

	public final static int txt_dp_air2 = 2131430020;

	public final static int txt_dp_air3 = 2131430021;

	public final static int txt_dp_air4 = 2131430022;

	public final static int txt_dp_air_number = 2131430017;

	public final static int txt_dp_air_text = 2131430018;

	public final static int txt_dp_cityname = 2131430012;

	public final static int txt_dp_publish = 2131430015;

	public final static int txt_dp_temperature = 2131430014;

	public final static int txt_dp_text = 2131430023;

	public final static int txt_dp_weather = 2131430013;

	public final static int txt_dsi_tip = 2131430027;

	public final static int txt_dt_cityname = 2131429995;

	public final static int txt_dt_publishtime = 2131430000;

	public final static int txt_dt_temperature = 2131429997;

	public final static int txt_dt_weather = 2131429996;

	public final static int txt_festival = 2131429389;

	public final static int txt_ilnid_cityname = 2131429972;

	public final static int txt_ilnid_leval = 2131429976;

	public final static int txt_ilnid_releasetime = 2131429978;

	public final static int txt_ilnid_temperature = 2131429974;

	public final static int txt_ilnid_tip = 2131429977;

	public final static int txt_ilnid_weather = 2131429973;

	public final static int txt_ilsid_air1 = 2131429986;

	public final static int txt_ilsid_air2 = 2131429987;

	public final static int txt_ilsid_air3 = 2131429988;

	public final static int txt_ilsid_air4 = 2131429989;

	public final static int txt_ilsid_cityname = 2131429982;

	public final static int txt_ilsid_leval = 2131429990;

	public final static int txt_ilsid_releasetime = 2131429992;

	public final static int txt_ilsid_temperature = 2131429984;

	public final static int txt_ilsid_tip = 2131429991;

	public final static int txt_ilsid_weather = 2131429983;

	public final static int txt_ji = 2131429382;

	public final static int txt_living_detail = 2131428083;

	public final static int txt_living_info = 2131428081;

	public final static int txt_living_title = 2131428082;

	public final static int txt_next_state = 2131430661;

	public final static int txt_old_date = 2131429388;

	public final static int txt_postbtn = 2131430581;

	public final static int txt_time_shicheng = 2131429310;

	public final static int txt_version = 2131429025;

	public final static int txt_weekday = 2131430656;

	public final static int txt_yi = 2131429381;

	public final static int txt_ys = 2131429391;

	/**
	 * The umeng_common_ values fill 2131429237 through 2131429243 with no gap, but not in name
	 * order. app is 2131429237, appIcon 2131429238, and progress_text 2131429239 comes before
	 * notification at 2131429240.
	 */
	public final static int umeng_common_app = 2131429237;

	public final static int umeng_common_appIcon = 2131429238;

	public final static int umeng_common_description = 2131429242;

	public final static int umeng_common_notification = 2131429240;

	public final static int umeng_common_progress_bar = 2131429243;

	public final static int umeng_common_progress_text = 2131429239;

	public final static int umeng_common_title = 2131429241;

	/**
	 * The umeng_xp_ values run from 2131429244 to 2131429307 but leave holes, for example
	 * 2131429270, 2131429305 and 2131429306. The number of fields in the group therefore cannot be
	 * worked out from its two endpoints.
	 */
	public final static int umeng_xp_ScrollView = 2131429268;

	public final static int umeng_xp_actionBar = 2131429251;

	public final static int umeng_xp_ad_action_btn = 2131429277;

	public final static int umeng_xp_appIcon0 = 2131429247;

	public final static int umeng_xp_appname = 2131429266;

	public final static int umeng_xp_back = 2131429257;

	public final static int umeng_xp_banner = 2131429263;

	public final static int umeng_xp_banner_bg = 2131429246;

	public final static int umeng_xp_banner_more_txt = 2131429279;

	public final static int umeng_xp_bottom = 2131429256;

	public final static int umeng_xp_cancel = 2131429252;

	public final static int umeng_xp_content = 2131429278;

	public final static int umeng_xp_content0 = 2131429262;

	public final static int umeng_xp_des = 2131429276;

	public final static int umeng_xp_des0 = 2131429269;

	public final static int umeng_xp_detail0 = 2131429264;

	public final static int umeng_xp_dev = 2131429267;

	public final static int umeng_xp_display_first = 2131429245;

	public final static int umeng_xp_display_second = 2131429249;

	public final static int umeng_xp_display_switch = 2131429244;

	public final static int umeng_xp_dlCon = 2131429282;

	public final static int umeng_xp_download = 2131429265;

	public final static int umeng_xp_download_popup_title = 2131429286;

	public final static int umeng_xp_flipper = 2131429248;

	public final static int umeng_xp_float_dialog_close = 2131429288;

	public final static int umeng_xp_float_dialog_root = 2131429287;

	public final static int umeng_xp_gallery = 2131429292;

	public final static int umeng_xp_gallery_entity = 2131429297;

	public final static int umeng_xp_gallery_errorpage = 2131429300;

	public final static int umeng_xp_gallery_page_pointer = 2131429293;

	public final static int umeng_xp_gallery_pointer = 2131429298;

	public final static int umeng_xp_gallery_progress = 2131429299;

	public final static int umeng_xp_handler_grid_item_icon = 2131429294;

	public final static int umeng_xp_handler_grid_item_tv = 2131429295;

	public final static int umeng_xp_icon = 2131429273;

	public final static int umeng_xp_icon_area = 2131429272;

	public final static int umeng_xp_large_gallery_item_imv = 2131429301;

	public final static int umeng_xp_large_gallery_item_progressbar = 2131429302;

	public final static int umeng_xp_list = 2131429290;

	public final static int umeng_xp_loading = 2131429254;

	public final static int umeng_xp_loading_progress = 2131429255;

	public final static int umeng_xp_loading_view = 2131429253;

	public final static int umeng_xp_message = 2131429281;

	public final static int umeng_xp_more = 2131429258;

	public final static int umeng_xp_name = 2131429275;

	public final static int umeng_xp_name0 = 2131429260;

	public final static int umeng_xp_new_tip = 2131429274;

	public final static int umeng_xp_ok = 2131429285;

	public final static int umeng_xp_open_type = 2131429296;

	public final static int umeng_xp_panelHeight = 2131429280;

	public final static int umeng_xp_pb = 2131429271;

	public final static int umeng_xp_photo = 2131429283;

	public final static int umeng_xp_recom = 2131429304;

	public final static int umeng_xp_rootId = 2131429289;

	public final static int umeng_xp_scroll_view_item_id = 2131429303;

	public final static int umeng_xp_size = 2131429284;

	public final static int umeng_xp_size0 = 2131429261;

	public final static int umeng_xp_template_content = 2131429291;

	public final static int umeng_xp_titleContainer = 2131429259;

	public final static int umeng_xp_web_main = 2131429250;

	public final static int umeng_xp_webview = 2131429307;

	public final static int uncommentable_rb = 2131430491;

	public final static int updateId = 2131428945;

	public final static int updateNumsTV = 2131429716;

	public final static int upline = 2131427574;

	public final static int vBottomEmotion = 2131428801;

	/**
	 * vDivider (2131427696) and vdivider (2131427712) differ only in letter case. Java identifiers
	 * are case-sensitive, so these are two separate constants. Typing the wrong spelling still
	 * compiles and silently yields the other value. The same holds for vLine and v_line below.
	 */
	public final static int vDivider = 2131427696;

	public final static int vEmoji = 2131428803;

	public final static int vLine = 2131427866;

	public final static int v_ad_dashed_line1 = 2131428095;

	public final static int v_adview = 2131428131;

	public final static int v_alm = 2131428136;

	public final static int v_bagua = 2131427376;

	public final static int v_bottom = 2131429332;

	public final static int v_btn = 2131429330;

	public final static int v_color = 2131429048;

	public final static int v_comment_dashed_line1 = 2131428097;

	public final static int v_comment_dashed_line2 = 2131428098;

	public final static int v_line = 2131429354;

	public final static int v_logo = 2131428132;

	public final static int v_top = 2131429329;

	public final static int v_weather_home_bar = 2131430628;

	public final static int vdivider = 2131427712;

	public final static int verTextid = 2131428944;

	public final static int vertical_dot_indicator = 2131428718;

	public final static int vf_charts = 2131427796;

	public final static int vf_curve = 2131427807;

	public final static int vf_day = 2131429865;

	public final static int vf_month_week = 2131429864;

	public final static int vf_result = 2131430071;

	public final static int vf_week = 2131429866;

	public final static int viewFlipper_main = 2131427735;

	public final static int view_color = 2131429856;

	public final static int view_temperature = 2131427792;

	public final static int view_windstr = 2131429953;

	public final static int view_windstrength = 2131427793;

	public final static int viewbkId = 2131427554;

	public final static int viewpager = 2131427965;

	/**
	 * All 25 fields whose names start with voice_ fill 2131430585 through 2131430609 with no gaps.
	 * This range mixes voice_info_table, voice_intro_, voice_mgr_ and voice_new_flag. Within it,
	 * preview_info (2131430585) comes before preview (2131430587), with progress between them.
	 */
	public final static int voice_info_table = 2131430589;

	public final static int voice_intro_author = 2131430591;

	public final static int voice_intro_btn_del = 2131430600;

	public final static int voice_intro_btn_download = 2131430599;

	public final static int voice_intro_btn_update = 2131430598;

	public final static int voice_intro_dimension = 2131430594;

	public final static int voice_intro_download_count = 2131430595;

	public final static int voice_intro_mark = 2131430596;

	public final static int voice_intro_name = 2131430590;

	public final static int voice_intro_preview = 2131430587;

	public final static int voice_intro_preview_info = 2131430585;

	public final static int voice_intro_progress = 2131430586;

	public final static int voice_intro_publish = 2131430592;

	public final static int voice_intro_rating = 2131430597;

	public final static int voice_intro_size = 2131430593;

	public final static int voice_intro_state = 2131430588;

	/**
	 * The voice_mgr_ fields continue straight on from voice_intro_btn_del (2131430600):
	 * btn_refresh is 2131430601. voice_new_flag (2131430603) sits inside the voice_mgr_ run,
	 * between btn_sort and btn_setuped.
	 */
	public final static int voice_mgr_btn_refresh = 2131430601;

	public final static int voice_mgr_btn_setuped = 2131430604;

	public final static int voice_mgr_btn_sort = 2131430602;

	public final static int voice_mgr_gridview = 2131430606;

	public final static int voice_mgr_ll_tips = 2131430607;

	public final static int voice_mgr_net = 2131430605;

	public final static int voice_mgr_progress = 2131430608;

	public final static int voice_mgr_tips = 2131430609;

	public final static int voice_new_flag = 2131430603;

	public final static int vpMask = 2131428717;

	public final static int vpScene = 2131428757;

	public final static int vpScore = 2131427421;

	public final static int vp_city_weather = 2131429333;

	public final static int vp_content = 2131429129;

	public final static int vp_detail_pm = 2131429980;

	public final static int vp_detail_tip = 2131429998;

	public final static int vp_hl_all = 2131430158;

	public final static int vp_index_living_pager = 2131428064;

	public final static int vp_poptips_pager = 2131428667;

	public final static int vp_screenshot = 2131430434;

	public final static int vsMask = 2131428864;

	public final static int vsNameInput = 2131429230;

	public final static int wait_layout = 2131429696;

	public final static int wait_layout2 = 2131429753;

	public final static int wait_layout2_tv = 2131429754;

	public final static int warn_icon = 2131429931;

	public final static int warn_info = 2131427771;

	public final static int warn_txt = 2131429930;

	/**
	 * warning_bg_N is not base plus N. warning_bg_0 is 2131430616, but warning_info_up takes
	 * 2131430617, which pushes warning_bg_1 to 2131430618 and warning_bg_2 to 2131430619.
	 * Computing these from an index would return the wrong field for N=1.
	 */
	public final static int warning_bg_0 = 2131430616;

	public final static int warning_bg_1 = 2131430618;

	public final static int warning_bg_2 = 2131430619;

	public final static int warning_defence_content = 2131430625;

	public final static int warning_defence_title = 2131430624;

	public final static int warning_detail_content = 2131430622;

	public final static int warning_detail_icon = 2131430620;

	public final static int warning_detail_title = 2131430621;

	public final static int warning_info_up = 2131430617;

	public final static int warning_left_btn = 2131430614;

	public final static int warning_list = 2131430613;

	public final static int warning_public_time = 2131430623;

	public final static int warning_right_btn = 2131430615;

	public final static int weatherToolTextid = 2131428194;

	public final static int weather_alarm_info = 2131429927;

	public final static int weather_container = 2131429913;

	/**
	 * Unlike the warning backgrounds, weather_layout_0 through weather_layout_4 are 2131427749
	 * through 2131427753. Here index n does equal 2131427749 + n; for example, n=3 gives
	 * 2131427752. This holds only for these shown literals.
	 */
	public final static int weather_layout_0 = 2131427749;

	public final static int weather_layout_1 = 2131427750;

	public final static int weather_layout_2 = 2131427751;

	public final static int weather_layout_3 = 2131427752;

	public final static int weather_layout_4 = 2131427753;

	public final static int weather_scroll = 2131429912;

	public final static int weather_sun_layout = 2131430166;

	public final static int weather_sun_view = 2131430169;

	public final static int weather_tip_layout = 2131430174;

	public final static int weather_to_calendar = 2131427778;

	public final static int weather_to_huangli = 2131427781;

	public final static int weathersetbackId = 2131429348;

	/**
	 * webView (2131428056) and webview (2131427337) are distinct constants that differ only in
	 * case. web_progressBar (2131428035) and web_progress_bar (2131428363) differ only in an
	 * underscore. Picking the wrong spelling compiles without error and gives a different number.
	 */
	public final static int webView = 2131428056;

	public final static int web_progressBar = 2131428035;

	public final static int web_progress_bar = 2131428363;

	public final static int web_progress_bar_fl = 2131428362;

	public final static int webview = 2131427337;

	public final static int weddingbackId = 2131428215;

	public final static int week = 2131430667;

	/**
	 * The seven day rows follow a fixed spacing. For day n from 1 to 7, week_n is 2131430665 + 7n,
	 * and relative to it weekN_date is +1, week_nongliN is +3 and week_holidayN is +6. For n=3:
	 * 2131430665 + 21 = 2131430686 (week_3), then 2131430687 (week3_date), 2131430689
	 * (week_nongli3) and 2131430692 (week_holiday3).
	 */
	public final static int week1_date = 2131430673;

	/**
	 * week1ll through week6ll are 2131430744 through 2131430749, one apart. There is no week7ll,
	 * although there are seven week_N, weekN_date, week_nongliN and week_holidayN fields.
	 */
	public final static int week1ll = 2131430744;

	public final static int week2_date = 2131430680;

	public final static int week2ll = 2131430745;

	public final static int week3_date = 2131430687;

	public final static int week3ll = 2131430746;

	public final static int week4_date = 2131430694;

	public final static int week4ll = 2131430747;

	public final static int week5_date = 2131430701;

	public final static int week5ll = 2131430748;

	public final static int week6_date = 2131430708;

	public final static int week6ll = 2131430749;

	public final static int week7_date = 2131430715;

	/**
	 * weekCheckBox1 through weekCheckBox7 fill 2131430514 through 2131430520 with no gaps, so box
	 * n is 2131430513 + n. For example, box 5 gives 2131430518.
	 */
	public final static int weekCheckBox1 = 2131430514;

	public final static int weekCheckBox2 = 2131430515;

	public final static int weekCheckBox3 = 2131430516;

	public final static int weekCheckBox4 = 2131430517;

	public final static int weekCheckBox5 = 2131430518;

	public final static int weekCheckBox6 = 2131430519;

	public final static int weekCheckBox7 = 2131430520;

	/**
	 * The weekOneId through weekSixId values step by 3 from 2131427812. weekFourId is 2131427812 +
	 * 3×3 = 2131427821. Because declaration is alphabetical, weekFiveId and weekFourId appear
	 * before weekOneId even though their values are higher.
	 */
	public final static int weekFiveId = 2131427824;

	public final static int weekFourId = 2131427821;

	public final static int weekId = 2131430670;

	public final static int weekOneId = 2131427812;

	public final static int weekSixId = 2131427827;

	public final static int weekThreeId = 2131427818;

	public final static int weekTwoId = 2131427815;

	/**
	 * Values in this run rise by 7 per day: week_1 is 2131430672 and week_7 is 2131430714. That is
	 * the same step that separates consecutive weekN_date, week_nongliN and week_holidayN fields.
	 */
	public final static int week_1 = 2131430672;

	public final static int week_2 = 2131430679;

	public final static int week_3 = 2131430686;

	public final static int week_4 = 2131430693;

	public final static int week_5 = 2131430700;

	public final static int week_6 = 2131430707;

	public final static int week_7 = 2131430714;

	public final static int week_holiday1 = 2131430678;

	public final static int week_holiday2 = 2131430685;

	public final static int week_holiday3 = 2131430692;

	public final static int week_holiday4 = 2131430699;

	public final static int week_holiday5 = 2131430706;

	public final static int week_holiday6 = 2131430713;

	public final static int week_holiday7 = 2131430720;

	public final static int week_nongli1 = 2131430675;

	public final static int week_nongli2 = 2131430682;

	public final static int week_nongli3 = 2131430689;

	public final static int week_nongli4 = 2131430696;

	public final static int week_nongli5 = 2131430703;

	public final static int week_nongli6 = 2131430710;

	public final static int week_nongli7 = 2131430717;

	public final static int weekdaysll = 2131430736;

	public final static int wet_text = 2131430199;

	public final static int wheelTv = 2131427726;

	public final static int white_bg = 2131428873;

	public final static int widgetABSLayout = 2131429364;

	public final static int widgetLayout = 2131429357;

	public final static int widget_astro_background = 2131429373;

	public final static int widget_astro_city_name = 2131429378;

	public final static int widget_astro_weather = 2131429377;

	public final static int widget_astro_weather_icon = 2131429376;

	/**
	 * The widget_cal_ fields come in triples. For theme k from 1 to 4, widget_cal_themeK is
	 * 2131429059 + 3k, its preview is +1 and its flag is +2. For k=2: 2131429065 (theme2),
	 * 2131429066 (preview2), 2131429067 (theme_flag_2).
	 */
	public final static int widget_cal_preview1 = 2131429063;

	public final static int widget_cal_preview2 = 2131429066;

	public final static int widget_cal_preview3 = 2131429069;

	public final static int widget_cal_preview4 = 2131429072;

	public final static int widget_cal_theme1 = 2131429062;

	public final static int widget_cal_theme2 = 2131429065;

	public final static int widget_cal_theme3 = 2131429068;

	public final static int widget_cal_theme4 = 2131429071;

	public final static int widget_cal_theme_flag_1 = 2131429064;

	public final static int widget_cal_theme_flag_2 = 2131429067;

	public final static int widget_cal_theme_flag_3 = 2131429070;

	public final static int widget_cal_theme_flag_4 = 2131429073;

	/**
	 * The five widget_hl_ values in value order are lefttop (2131430648), righttop, center,
	 * leftbottom and rightbottom (2131430652). That differs from the name order used here, which
	 * starts with center.
	 */
	public final static int widget_hl_center = 2131430650;

	public final static int widget_hl_leftbottom = 2131430651;

	public final static int widget_hl_lefttop = 2131430648;

	public final static int widget_hl_rightbottom = 2131430652;

	public final static int widget_hl_righttop = 2131430649;

	public final static int widget_hot_tips = 2131428988;

	public final static int widget_image = 2131428388;

	public final static int widget_ll_cur_time = 2131429386;

	public final static int widget_ll_now = 2131429384;

	public final static int widget_name = 2131428389;

	/**
	 * widget_skin_ values mostly sit between 2131429622 and 2131429657. widget_skin_new_flag
	 * (2131429007) lies far below that span, so this prefix does not occupy one continuous range.
	 */
	public final static int widget_skin_activity = 2131429651;

	public final static int widget_skin_author = 2131429650;

	public final static int widget_skin_download_count = 2131429648;

	public final static int widget_skin_info_table = 2131429628;

	public final static int widget_skin_intro_author = 2131429629;

	public final static int widget_skin_intro_btn_app = 2131429639;

	public final static int widget_skin_intro_btn_del = 2131429640;

	public final static int widget_skin_intro_btn_download = 2131429638;

	public final static int widget_skin_intro_btn_help = 2131429623;

	public final static int widget_skin_intro_dimension = 2131429635;

	public final static int widget_skin_intro_mark = 2131429636;

	public final static int widget_skin_intro_preview = 2131429626;

	public final static int widget_skin_intro_preview_info = 2131429624;

	public final static int widget_skin_intro_progress = 2131429625;

	public final static int widget_skin_intro_publish = 2131429631;

	public final static int widget_skin_intro_rating = 2131429637;

	public final static int widget_skin_intro_size = 2131429633;

	public final static int widget_skin_intro_state = 2131429627;

	public final static int widget_skin_intro_toolBar_title = 2131429622;

	/**
	 * widget_skin_mgr_btn_back, btn_sort and btn_setuped are 2131428603 through 2131428605. The
	 * other widget_skin_mgr_ fields sit at 2131429652 through 2131429657, so one prefix spans two
	 * distant ranges. Their voice_mgr_ counterparts, by contrast, are all adjacent.
	 */
	public final static int widget_skin_mgr_btn_back = 2131428603;

	public final static int widget_skin_mgr_btn_refresh = 2131429652;

	public final static int widget_skin_mgr_btn_setuped = 2131428605;

	public final static int widget_skin_mgr_btn_sort = 2131428604;

	public final static int widget_skin_mgr_gridview = 2131429653;

	public final static int widget_skin_mgr_ll_tips = 2131429654;

	public final static int widget_skin_mgr_net = 2131429657;

	public final static int widget_skin_mgr_progress = 2131429655;

	public final static int widget_skin_mgr_tips = 2131429656;

	public final static int widget_skin_name = 2131429645;

	public final static int widget_skin_new_flag = 2131429007;

	public final static int widget_skin_preview = 2131429644;

	public final static int widget_skin_preview_bk = 2131429642;

	public final static int widget_skin_preview_info = 2131429643;

	public final static int widget_skin_progress = 2131429646;

	public final static int widget_skin_rating = 2131429649;

	public final static int widget_skin_state = 2131429647;

	public final static int widget_week_Layout = 2131430662;

	public final static int wind_text = 2131430197;

	public final static int windstr_tab_line = 2131429955;

	public final static int windstr_tab_text = 2131429954;

	/**
	 * The wsi_ row values fall between widget_skin_intro_ values: wsi_publish_row (2131429630)
	 * sits between intro_author (2131429629) and intro_publish (2131429631). Fields from different
	 * prefixes are therefore interleaved in number.
	 */
	public final static int wsi_dimension_row = 2131429634;

	public final static int wsi_publish_row = 2131429630;

	public final static int wsi_size_row = 2131429632;

	public final static int wv = 2131429096;

	public final static int wv_adweb = 2131428096;

	public final static int wv_attent_group = 2131427477;

	public final static int wv_attent_status = 2131427478;

	public final static int xinqiId = 2131427718;

	public final static int xx = 2131430064;

	public final static int yearTitle = 2131427667;

	public final static int yearfour = 2131429661;

	/**
	 * The year fields form two pairs in separate ranges. yearone and yeartwo are 2131428138 and
	 * 2131428139, while yearthree and yearfour are 2131429660 and 2131429661. yearTitle, at
	 * 2131427667, is unrelated to either pair.
	 */
	public final static int yearone = 2131428138;

	public final static int yearthree = 2131429660;

	public final static int yeartwo = 2131428139;

	public final static int yi_text_id = 2131429673;

	public final static int yuId = 2131427782;

	public final static int yujietitleTextid = 2131429666;

	public final static int yujiinfolistId = 2131429681;

	public final static int yujishowId = 2131428195;

	/**
	 * yunshi_date (2131430654) and yunshi_weather_icon (2131430657) bracket txt_weekday
	 * (2131430656), another case where values from different prefixes interleave.
	 */
	public final static int yunshi_date = 2131430654;

	public final static int yunshi_weather_icon = 2131430657;
}
