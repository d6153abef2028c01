/*
 * Declares one int constant for each view identifier used by the SDK's screens, so code can name a
 * view instead of using a raw number. Each value has the Android resource form 0xPPTTEEEE: package
 * byte 0x7f, type byte 0x0b for ids, then a 16-bit entry index. The class holds no state or
 * behaviour. A constant is only useful while it equals the identifier the resource table gives the
 * same view, so the two must stay in step. Each field is a static final int set from a literal, so
 * Java copies the value into every class that reads it, and a changed value reaches those classes
 * only after they are recompiled.
 */
package com.example.sdk_libproject;

/**
 * Final and made only of static constants, so there is nothing to create or subclass. The order of
 * the fields has no bearing on their values, which follow neither name order nor numeric order.
 */
public final class R$id {
    /**
     * Worked decode: 0x7f0b0443 splits into package 0x7f, type 0x0b and entry 0x0443, which is
     * 1091 in decimal. Entries in this class run from 0x0000 up to 0x04e0.
     */
    public static final int nd_91bean_manage_layout = 0x7f0b0443;
    public static final int nd_account = 0x7f0b03d9;
    /**
     * A shared name prefix does not mean adjacent numbers. Here nd_account_bind_layout is 0x0381
     * and nd_account_bind_bind_account is 0x0385, yet nd_account_bind_bind_complete is 0x03b2, so
     * never derive one constant from a neighbour by adding an offset.
     */
    public static final int nd_account_bind_bind_account = 0x7f0b0385;
    public static final int nd_account_bind_bind_complete = 0x7f0b03b2;
    public static final int nd_account_bind_bind_content = 0x7f0b0388;
    public static final int nd_account_bind_bind_layout = 0x7f0b0384;
    public static final int nd_account_bind_bind_more = 0x7f0b0386;
    public static final int nd_account_bind_bind_password = 0x7f0b0387;
    public static final int nd_account_bind_layout = 0x7f0b0381;
    public static final int nd_account_bind_no = 0x7f0b0383;
    public static final int nd_account_bind_register_account = 0x7f0b038a;
    public static final int nd_account_bind_register_agreement = 0x7f0b038e;
    public static final int nd_account_bind_register_is_agree = 0x7f0b038d;
    public static final int nd_account_bind_register_layout = 0x7f0b0389;
    public static final int nd_account_bind_register_nickname = 0x7f0b038b;
    public static final int nd_account_bind_register_password = 0x7f0b038c;
    public static final int nd_account_bind_register_send_sms = 0x7f0b038f;
    public static final int nd_account_bind_yes = 0x7f0b0382;
    public static final int nd_account_email_item_title = 0x7f0b0390;
    public static final int nd_account_listview = 0x7f0b03b1;
    /**
     * The login screen's ids sit between 0x0396 and 0x03ac. A lookup must use the exact constant,
     * because values one apart, such as 0x03a0 for this field and 0x03a1 for
     * nd_account_login_more, name different views.
     */
    public static final int nd_account_login_account = 0x7f0b03a0;
    public static final int nd_account_login_autologin = 0x7f0b03a6;
    public static final int nd_account_login_forget_password = 0x7f0b03ab;
    public static final int nd_account_login_is_autologin = 0x7f0b03a7;
    public static final int nd_account_login_item_checked = 0x7f0b039a;
    public static final int nd_account_login_item_delete = 0x7f0b0398;
    public static final int nd_account_login_item_layout = 0x7f0b0397;
    public static final int nd_account_login_item_title = 0x7f0b0399;
    public static final int nd_account_login_layout = 0x7f0b0396;
    /**
     * The landscape and portrait containers have separate values, 0x039b here and 0x03ac on the
     * next line, so a lookup with one never matches the view that carries the other.
     */
    public static final int nd_account_login_layout_land = 0x7f0b039b;
    public static final int nd_account_login_layout_portrait = 0x7f0b03ac;
    public static final int nd_account_login_log = 0x7f0b03a3;
    public static final int nd_account_login_more = 0x7f0b03a1;
    public static final int nd_account_login_password = 0x7f0b03a2;
    public static final int nd_account_login_reg = 0x7f0b03a5;
    public static final int nd_account_login_reg_tips = 0x7f0b03a4;
    /**
     * Sits after nd_account_login_reg_tips rather than in name order. That placement is harmless,
     * since each constant stands alone and is read by its name.
     */
    public static final int nd_account_login_other = 0x7f0b03a9;
    public static final int nd_account_login_other_layout = 0x7f0b03a8;
    public static final int nd_account_manage_complete = 0x7f0b03b0;
    public static final int nd_account_manage_layout = 0x7f0b03ad;
    public static final int nd_account_manage_login = 0x7f0b03af;
    public static final int nd_account_manage_titlebar = 0x7f0b03ae;
    public static final int nd_account_other_login_cannot_unbinded_group = 0x7f0b03bf;
    public static final int nd_account_other_login_group = 0x7f0b03be;
    public static final int nd_account_other_login_layout = 0x7f0b03bc;
    public static final int nd_account_other_login_unbinded_group = 0x7f0b03bd;
    public static final int nd_account_register_account = 0x7f0b03b5;
    public static final int nd_account_register_agreement = 0x7f0b03ba;
    public static final int nd_account_register_agreement_content = 0x7f0b03c5;
    public static final int nd_account_register_agreement_layout = 0x7f0b03c4;
    public static final int nd_account_register_complete = 0x7f0b03c2;
    public static final int nd_account_register_is_agree = 0x7f0b03b9;
    public static final int nd_account_register_layout = 0x7f0b03c0;
    public static final int nd_account_register_login = 0x7f0b03c1;
    public static final int nd_account_register_nickname = 0x7f0b03bb;
    public static final int nd_account_register_password = 0x7f0b03b6;
    /**
     * The phone registration ids take 0x03c6 to 0x03cc, while the plain register ids are spread
     * between 0x03b3 and 0x03c5. Both ranges need checking when values are changed, so that no two
     * views end up sharing an id.
     */
    public static final int nd_account_register_phone_agreement = 0x7f0b03cb;
    public static final int nd_account_register_phone_code = 0x7f0b03c9;
    public static final int nd_account_register_phone_gain = 0x7f0b03cc;
    public static final int nd_account_register_phone_is_agree = 0x7f0b03ca;
    public static final int nd_account_register_phone_layout = 0x7f0b03c6;
    public static final int nd_account_register_phone_password = 0x7f0b03c8;
    public static final int nd_account_register_phone_phone = 0x7f0b03c7;
    public static final int nd_account_register_quick = 0x7f0b03c3;
    public static final int nd_account_register_titlebar = 0x7f0b03b3;
    public static final int nd_account_secret_find_layout = 0x7f0b03cd;
    public static final int nd_account_secret_set_layout = 0x7f0b03cf;
    public static final int nd_account_sina_account = 0x7f0b03d1;
    public static final int nd_account_sina_content = 0x7f0b03d3;
    public static final int nd_account_sina_layout = 0x7f0b03d0;
    public static final int nd_account_sina_password = 0x7f0b03d2;
    public static final int nd_activityinfo = 0x7f0b03e3;
    public static final int nd_address = 0x7f0b049c;
    public static final int nd_address_label = 0x7f0b049b;
    public static final int nd_app_image = 0x7f0b03ee;
    public static final int nd_app_name = 0x7f0b03ea;
    public static final int nd_appname = 0x7f0b042b;
    public static final int nd_appversion = 0x7f0b042c;
    public static final int nd_banner_title = 0x7f0b03d4;
    public static final int nd_bind = 0x7f0b03e6;
    /**
     * The bind-phone ids lie between 0x03d5 and 0x03e2, with the container
     * nd_bind_phone_number_layout at the lowest entry, 0x03d5. Unrelated names such as
     * nd_server_tel (0x03d8) and nd_account (0x03d9) fall inside that range.
     */
    public static final int nd_bind_edit_code = 0x7f0b03df;
    public static final int nd_bind_edit_phone_number = 0x7f0b03db;
    public static final int nd_bind_group_code = 0x7f0b03da;
    public static final int nd_bind_phone_lottery = 0x7f0b03e2;
    public static final int nd_bind_phone_number_bind = 0x7f0b03e0;
    public static final int nd_bind_phone_number_bind_group_phone_number = 0x7f0b03de;
    public static final int nd_bind_phone_number_gain = 0x7f0b03dd;
    public static final int nd_bind_phone_number_layout = 0x7f0b03d5;
    public static final int nd_bind_phone_result = 0x7f0b03e1;
    public static final int nd_bind_third_account = 0x7f0b04b2;
    public static final int nd_bind_third_account_timeout = 0x7f0b04b4;
    public static final int nd_bind_third_account_timeout_parent = 0x7f0b04b3;
    public static final int nd_borndata = 0x7f0b049a;
    public static final int nd_borndata_label = 0x7f0b0499;
    public static final int nd_btn_delete = 0x7f0b0394;
    public static final int nd_btn_login = 0x7f0b0393;
    /**
     * The similarly named cancel ids are unrelated by value: 0x0458 here and 0x04a4 on the next
     * line.
     */
    public static final int nd_cancel_btn = 0x7f0b0458;
    public static final int nd_cancle_download = 0x7f0b04a4;
    public static final int nd_company = 0x7f0b042d;
    public static final int nd_content = 0x7f0b03fb;
    public static final int nd_control_center = 0x7f0b03f0;
    public static final int nd_count_text = 0x7f0b048b;
    public static final int nd_debug = 0x7f0b042e;
    public static final int nd_down_tips = 0x7f0b03ef;
    public static final int nd_empty_listview_no_data_txt = 0x7f0b03e8;
    public static final int nd_empty_listview_txt = 0x7f0b03e7;
    public static final int nd_error_desc = 0x7f0b048f;
    public static final int nd_error_image = 0x7f0b048e;
    public static final int nd_find_password_bind = 0x7f0b03f8;
    public static final int nd_find_password_bind_edit_account = 0x7f0b03f3;
    public static final int nd_find_password_bind_edit_code = 0x7f0b03f7;
    public static final int nd_find_password_bind_edit_phone_number = 0x7f0b03f4;
    public static final int nd_find_password_gain = 0x7f0b03f6;
    public static final int nd_find_password_gain_text = 0x7f0b03f5;
    public static final int nd_find_password_layout = 0x7f0b03f1;
    public static final int nd_find_password_tips = 0x7f0b03f2;
    public static final int nd_footer_more_loading = 0x7f0b0429;
    public static final int nd_forget_password_layout = 0x7f0b03aa;
    public static final int nd_game_error_layout = 0x7f0b03fd;
    public static final int nd_game_main = 0x7f0b03fc;
    public static final int nd_guest_regist = 0x7f0b03b7;
    public static final int nd_invite_sinafriend_layout = 0x7f0b04c3;
    public static final int nd_iv_check = 0x7f0b0395;
    public static final int nd_iv_delete = 0x7f0b0391;
    public static final int nd_join = 0x7f0b03e4;
    public static final int nd_laster_version = 0x7f0b03eb;
    public static final int nd_leave = 0x7f0b03e5;
    /**
     * Entry 0. Together with nd_right_btn_id (1), nd_title_txt_id (2) and nd_title_progress_bar_id
     * (3), it holds the lowest entries in the class. The full value 0x7f0b0000 is still nonzero
     * because the package and type bytes are set, so it is never confused with the zero that means
     * no resource.
     */
    public static final int nd_left_btn_id = 0x7f0b0000;
    public static final int nd_listview_footer_txt = 0x7f0b0428;
    public static final int nd_listview_template = 0x7f0b042a;
    public static final int nd_local_album_btn = 0x7f0b0456;
    public static final int nd_login = 0x7f0b03b8;
    public static final int nd_lottery_exit = 0x7f0b03d7;
    public static final int nd_lottery_tip = 0x7f0b03d6;
    public static final int nd_merchantInfo = 0x7f0b03ed;
    public static final int nd_message_back = 0x7f0b04db;
    public static final int nd_message_content = 0x7f0b04d8;
    public static final int nd_message_refresh_btn = 0x7f0b04dc;
    public static final int nd_message_switcher_root_rl = 0x7f0b04d9;
    public static final int nd_message_time_txt = 0x7f0b04d7;
    public static final int nd_money_text = 0x7f0b048c;
    /**
     * The account-settings ids run from 0x0432 to 0x0442. Yet nd_more_more_layout_list (0x0434)
     * falls inside that range although its name belongs to the more-more group, so a name's prefix
     * says nothing about where its value lies.
     */
    public static final int nd_more_account_account_id = 0x7f0b0433;
    public static final int nd_more_account_bind_layout = 0x7f0b0439;
    public static final int nd_more_account_bind_phonenumber_label = 0x7f0b043f;
    public static final int nd_more_account_bind_phonenumber_new = 0x7f0b043e;
    public static final int nd_more_account_bind_phonenumber_status = 0x7f0b0440;
    public static final int nd_more_account_bind_switch = 0x7f0b0441;
    public static final int nd_more_account_cannot_bind_layout = 0x7f0b043c;
    public static final int nd_more_account_cannot_bind_title = 0x7f0b043d;
    public static final int nd_more_account_is_autologin = 0x7f0b0442;
    public static final int nd_more_account_layout = 0x7f0b0432;
    public static final int nd_more_account_other = 0x7f0b0437;
    public static final int nd_more_account_other_binded_title = 0x7f0b043b;
    public static final int nd_more_account_other_icon = 0x7f0b0438;
    public static final int nd_more_account_other_title = 0x7f0b043a;
    public static final int nd_more_account_password = 0x7f0b0435;
    public static final int nd_more_account_password_title = 0x7f0b0436;
    public static final int nd_more_change_account = 0x7f0b0468;
    /**
     * The consume-detail row ids take 0x0445 to 0x044a, with the container at 0x0444. Value order
     * differs from name order: date (0x0446) sorts before order (0x0445) by name but follows it by
     * value.
     */
    public static final int nd_more_consume_detail_item_app = 0x7f0b0447;
    public static final int nd_more_consume_detail_item_date = 0x7f0b0446;
    public static final int nd_more_consume_detail_item_money = 0x7f0b044a;
    public static final int nd_more_consume_detail_item_number = 0x7f0b0449;
    public static final int nd_more_consume_detail_item_order = 0x7f0b0445;
    public static final int nd_more_consume_detail_item_product = 0x7f0b0448;
    public static final int nd_more_consume_detail_layout = 0x7f0b0444;
    public static final int nd_more_consume_layout = 0x7f0b044b;
    public static final int nd_more_info_address = 0x7f0b0455;
    public static final int nd_more_info_date = 0x7f0b0454;
    public static final int nd_more_info_layout = 0x7f0b044c;
    public static final int nd_more_info_nickname = 0x7f0b0452;
    public static final int nd_more_info_portrait = 0x7f0b044f;
    public static final int nd_more_info_portrait_add = 0x7f0b044e;
    public static final int nd_more_info_portrait_edit = 0x7f0b0450;
    public static final int nd_more_info_portrait_layout = 0x7f0b044d;
    public static final int nd_more_info_real_name = 0x7f0b0451;
    public static final int nd_more_info_sex = 0x7f0b0453;
    /**
     * Several menu entries in this group have a _line companion one entry higher, for example
     * nd_more_more_info 0x045b and nd_more_more_info_line 0x045c. nd_more_more_records (0x0465)
     * puts its title at 0x0466 and its line at 0x0467, and about and version have no line id at
     * all.
     */
    public static final int nd_more_more_about = 0x7f0b046d;
    public static final int nd_more_more_account = 0x7f0b045d;
    public static final int nd_more_more_account_line = 0x7f0b045e;
    public static final int nd_more_more_feekback = 0x7f0b046b;
    public static final int nd_more_more_feekback_line = 0x7f0b046c;
    public static final int nd_more_more_info = 0x7f0b045b;
    public static final int nd_more_more_info_line = 0x7f0b045c;
    public static final int nd_more_more_item_icon = 0x7f0b0471;
    public static final int nd_more_more_item_layout = 0x7f0b0470;
    public static final int nd_more_more_item_separator = 0x7f0b046f;
    public static final int nd_more_more_item_title = 0x7f0b0472;
    public static final int nd_more_more_layout = 0x7f0b045a;
    public static final int nd_more_more_layout_list = 0x7f0b0434;
    public static final int nd_more_more_permission = 0x7f0b045f;
    public static final int nd_more_more_permission_line = 0x7f0b0460;
    public static final int nd_more_more_recharge = 0x7f0b0461;
    public static final int nd_more_more_recharge_line = 0x7f0b0462;
    public static final int nd_more_more_records = 0x7f0b0465;
    public static final int nd_more_more_records_line = 0x7f0b0467;
    public static final int nd_more_more_records_title = 0x7f0b0466;
    public static final int nd_more_more_sys_msg = 0x7f0b0463;
    public static final int nd_more_more_sys_msg_line = 0x7f0b0464;
    public static final int nd_more_more_update = 0x7f0b0469;
    public static final int nd_more_more_update_line = 0x7f0b046a;
    public static final int nd_more_more_version = 0x7f0b046e;
    /**
     * The three password screens keep separate fields. The old-password field is 0x0474, 0x0477 or
     * 0x04aa depending on the screen, so code must use the constant that belongs to the screen
     * whose views it searches.
     */
    public static final int nd_more_no_password_layout = 0x7f0b0473;
    public static final int nd_more_no_password_new = 0x7f0b0475;
    public static final int nd_more_no_password_old = 0x7f0b0474;
    public static final int nd_more_password_layout = 0x7f0b0476;
    public static final int nd_more_password_new = 0x7f0b0478;
    public static final int nd_more_password_old = 0x7f0b0477;
    public static final int nd_more_permission_check = 0x7f0b047a;
    public static final int nd_more_permission_check_tip = 0x7f0b047b;
    public static final int nd_more_permission_layout = 0x7f0b0479;
    public static final int nd_more_permission_no = 0x7f0b047e;
    public static final int nd_more_permission_no_tip = 0x7f0b047f;
    public static final int nd_more_permission_pay_pwd_check = 0x7f0b0480;
    public static final int nd_more_permission_yes = 0x7f0b047c;
    public static final int nd_more_permission_yes_tip = 0x7f0b047d;
    public static final int nd_more_recharge_detail_item_date = 0x7f0b0482;
    public static final int nd_more_recharge_detail_item_money = 0x7f0b0484;
    public static final int nd_more_recharge_detail_item_type = 0x7f0b0483;
    public static final int nd_more_recharge_detail_layout = 0x7f0b0481;
    public static final int nd_more_recharge_layout = 0x7f0b0485;
    public static final int nd_more_records_consumes = 0x7f0b0488;
    public static final int nd_more_records_layout = 0x7f0b0486;
    public static final int nd_more_records_recharges = 0x7f0b0487;
    public static final int nd_name = 0x7f0b0496;
    public static final int nd_name_id = 0x7f0b04c5;
    public static final int nd_name_label = 0x7f0b0495;
    public static final int nd_new_app_desc = 0x7f0b03e9;
    public static final int nd_new_message_flag = 0x7f0b04d5;
    public static final int nd_nickname = 0x7f0b0494;
    public static final int nd_nickname_label = 0x7f0b0493;
    public static final int nd_number_gain_text = 0x7f0b03dc;
    public static final int nd_pay_password_check_edit = 0x7f0b0492;
    public static final int nd_pay_password_check_layout = 0x7f0b0490;
    public static final int nd_pay_password_check_text = 0x7f0b0491;
    public static final int nd_photo_share = 0x7f0b04b0;
    /**
     * Mixed-case name kept as it stands. Java identifiers are case-sensitive, so a renamed field
     * breaks every reference to it.
     */
    public static final int nd_progressBarHorizontal = 0x7f0b04a3;
    public static final int nd_progress_tip = 0x7f0b04df;
    public static final int nd_pz_btn = 0x7f0b0457;
    public static final int nd_recharge_count_rl = 0x7f0b04a5;
    public static final int nd_recharge_count_txt = 0x7f0b04a6;
    public static final int nd_recharge_desc_txt = 0x7f0b04a8;
    public static final int nd_recharge_time_txt = 0x7f0b04a7;
    public static final int nd_records_item_id = 0x7f0b0489;
    public static final int nd_remarks = 0x7f0b049f;
    public static final int nd_remarks_label = 0x7f0b049e;
    public static final int nd_remarks_layout = 0x7f0b049d;
    public static final int nd_return = 0x7f0b0459;
    public static final int nd_right_btn_id = 0x7f0b0001;
    public static final int nd_sdkcompany = 0x7f0b0431;
    public static final int nd_sdkname = 0x7f0b042f;
    public static final int nd_sdkversion = 0x7f0b0430;
    public static final int nd_server_tel = 0x7f0b03d8;
    public static final int nd_set_password_confirm = 0x7f0b04ac;
    public static final int nd_set_password_layout = 0x7f0b04a9;
    public static final int nd_set_password_new = 0x7f0b04ab;
    public static final int nd_set_password_old = 0x7f0b04aa;
    public static final int nd_sex = 0x7f0b0498;
    public static final int nd_sex_label = 0x7f0b0497;
    /**
     * The share-account ids use 0x04ad and 0x04af. 0x04ae in between belongs to
     * nd_thridplatform_image, so a new id cannot assume that gap is free.
     */
    public static final int nd_share_account_switch = 0x7f0b04ad;
    public static final int nd_share_account_txt = 0x7f0b04af;
    public static final int nd_sina_image_id = 0x7f0b04c4;
    public static final int nd_sina_sperator_line_id = 0x7f0b04c2;
    public static final int nd_softwareName_txt = 0x7f0b04a1;
    public static final int nd_softwaredownloadpercent_txt = 0x7f0b04a2;
    public static final int nd_switch_image = 0x7f0b04a0;
    public static final int nd_thridplatform_image = 0x7f0b04ae;
    public static final int nd_sysmessage_action_rl = 0x7f0b04bc;
    public static final int nd_sysmessage_head_image = 0x7f0b04be;
    public static final int nd_sysmessage_head_layout = 0x7f0b04b8;
    public static final int nd_sysmessage_head_rl = 0x7f0b04bd;
    public static final int nd_sysmessage_head_switch = 0x7f0b04c1;
    public static final int nd_sysmessage_head_switch_image = 0x7f0b04c0;
    public static final int nd_sysmessage_user_nickname = 0x7f0b04bf;
    public static final int nd_sysmessge_content = 0x7f0b04ba;
    public static final int nd_sysmessge_content_rl = 0x7f0b04b9;
    public static final int nd_sysmessge_time = 0x7f0b04bb;
    public static final int nd_swtich_image = 0x7f0b04c6;
    public static final int nd_time = 0x7f0b04e0;
    public static final int nd_time_text = 0x7f0b048d;
    /**
     * Two title-bar families coexist. nd_title_bar_* use 0x039c to 0x039f, and
     * nd_title_bar_progressbar uses 0x04c7. nd_title_txt_id and nd_title_progress_bar_id use
     * 0x0002 and 0x0003. All are distinct ids, so a lookup with one family does not find views
     * tagged with the other.
     */
    public static final int nd_title = 0x7f0b04dd;
    public static final int nd_title_bar_button_left = 0x7f0b039d;
    public static final int nd_title_bar_button_right = 0x7f0b039f;
    public static final int nd_title_bar_layout = 0x7f0b039c;
    public static final int nd_title_bar_progressbar = 0x7f0b04c7;
    public static final int nd_title_bar_title = 0x7f0b039e;
    public static final int nd_title_progress_bar_id = 0x7f0b0003;
    public static final int nd_title_txt_id = 0x7f0b0002;
    public static final int nd_titlepanel = 0x7f0b03fa;
    public static final int nd_tips = 0x7f0b03b4;
    public static final int nd_topbar = 0x7f0b03f9;
    public static final int nd_tv_account = 0x7f0b0392;
    public static final int nd_type_text = 0x7f0b048a;
    /**
     * Unbinding reuses none of the binding ids. Its phone and code fields are 0x04ca and 0x04cd,
     * against 0x03db and 0x03df for binding, so each screen needs its own constants.
     */
    public static final int nd_unbind_phone_number_bind = 0x7f0b04ce;
    public static final int nd_unbind_phone_number_bind_edit_code = 0x7f0b04cd;
    public static final int nd_unbind_phone_number_bind_edit_phone_number = 0x7f0b04ca;
    public static final int nd_unbind_phone_number_gain = 0x7f0b04cc;
    public static final int nd_unbind_phone_number_gain_text = 0x7f0b04cb;
    public static final int nd_unbind_phone_number_layout = 0x7f0b04c8;
    public static final int nd_unbind_phone_number_tips = 0x7f0b04c9;
    public static final int nd_unbind_third_account = 0x7f0b04b6;
    public static final int nd_unbind_third_account_parent = 0x7f0b04b5;
    public static final int nd_unbind_tip_txt = 0x7f0b04b7;
    /**
     * The user-item ids take 0x04cf to 0x04d6. nd_new_message_flag (0x04d5) sits among them
     * despite its different prefix.
     */
    public static final int nd_user_action_btn = 0x7f0b04d0;
    public static final int nd_user_content = 0x7f0b04d3;
    public static final int nd_user_content_rl = 0x7f0b04d4;
    public static final int nd_user_image = 0x7f0b04cf;
    public static final int nd_user_item_content_rl = 0x7f0b04d1;
    public static final int nd_user_message_title_bar_rl = 0x7f0b04da;
    public static final int nd_user_name_rl = 0x7f0b04d6;
    public static final int nd_user_name_txt = 0x7f0b04d2;
    public static final int nd_version_size = 0x7f0b03ec;
    public static final int nd_version_update = 0x7f0b04de;
    public static final int nd_web_load_progress = 0x7f0b03ce;
    /**
     * Last field in the file but not the highest value. 0x04b1 is below nd_time's 0x04e0, so the
     * end of the file says nothing about the next free entry.
     */
    public static final int nd_write_message = 0x7f0b04b1;
}
