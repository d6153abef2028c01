/*
 * Declares one int constant for each layout resource the SDK's screens can inflate, in the Android
 * identifier form with package byte 0x7f and type byte 0x03. The values carry no logic, and each
 * is useful only while it equals the identifier the resource table assigns to that layout. Each is
 * a static final int literal, so Java inlines it into the classes that read it, and a change takes
 * effect there only after recompiling.
 */
package com.example.sdk_libproject;

public final class R$layout {
    /**
     * Decoded, 0x7f0300da is type 0x03 with entry 0xda, which is 218. Entries here run up to
     * 0x0138 (312) on the last line and skip numbers such as 0xf1, so one value cannot be computed
     * from its neighbours.
     */
    public static final int nd_account_bind = 0x7f0300da;
    public static final int nd_account_bind_bind = 0x7f0300db;
    public static final int nd_account_bind_register = 0x7f0300dc;
    public static final int nd_account_email_item = 0x7f0300dd;
    public static final int nd_account_list_item = 0x7f0300de;
    public static final int nd_account_login = 0x7f0300df;
    public static final int nd_account_login_item = 0x7f0300e0;
    /**
     * The login screen has three distinct layout values: nd_account_login at entry 0xdf, this
     * landscape variant at 0xe1 and the portrait variant at 0xe3.
     */
    public static final int nd_account_login_land = 0x7f0300e1;
    public static final int nd_account_login_other_item = 0x7f0300e2;
    public static final int nd_account_login_portrait = 0x7f0300e3;
    public static final int nd_account_manage = 0x7f0300e4;
    public static final int nd_account_oauth_bind = 0x7f0300e5;
    public static final int nd_account_official = 0x7f0300e6;
    public static final int nd_account_official_landscape = 0x7f0300e7;
    public static final int nd_account_official_portrait = 0x7f0300e8;
    public static final int nd_account_other_login = 0x7f0300e9;
    public static final int nd_account_register = 0x7f0300ea;
    public static final int nd_account_register_agreement = 0x7f0300eb;
    public static final int nd_account_register_phone = 0x7f0300ec;
    public static final int nd_account_register_quick = 0x7f0300ed;
    public static final int nd_account_secret_find = 0x7f0300ee;
    public static final int nd_account_secret_set = 0x7f0300ef;
    public static final int nd_account_sina = 0x7f0300f0;
    public static final int nd_banner_layout = 0x7f0300f2;
    public static final int nd_bind_phone_lottery = 0x7f0300f3;
    public static final int nd_bind_phone_number = 0x7f0300f4;
    public static final int nd_bind_phone_number_result = 0x7f0300f5;
    public static final int nd_bind_phone_number_tip = 0x7f0300f6;
    public static final int nd_bind_phone_number_unactivity_tip = 0x7f0300f7;
    public static final int nd_blank_listview = 0x7f0300f8;
    public static final int nd_check_version = 0x7f0300f9;
    /**
     * Shares its name with the view id nd_control_center (0x7f0b03f0), but this layout value is
     * 0x7f0300fa. The type byte keeps them apart, so passing one where the other is expected finds
     * nothing.
     */
    public static final int nd_control_center = 0x7f0300fa;
    public static final int nd_empty_listview = 0x7f0300ff;
    public static final int nd_find_password = 0x7f030101;
    public static final int nd_frame = 0x7f030102;
    public static final int nd_game_content = 0x7f030103;
    public static final int nd_game_main = 0x7f030106;
    public static final int nd_listview_footer_ext = 0x7f030110;
    public static final int nd_listview_template = 0x7f030111;
    public static final int nd_listview_template_no_divider = 0x7f030112;
    public static final int nd_more_about = 0x7f030114;
    public static final int nd_more_account = 0x7f030115;
    public static final int nd_more_bean_recharge = 0x7f030116;
    public static final int nd_more_consume_detail = 0x7f030117;
    public static final int nd_more_consumes = 0x7f030118;
    public static final int nd_more_info = 0x7f030119;
    public static final int nd_more_info_edit_head_dialog = 0x7f03011a;
    public static final int nd_more_more = 0x7f03011b;
    public static final int nd_more_more_item = 0x7f03011c;
    public static final int nd_more_no_password = 0x7f03011d;
    public static final int nd_more_password = 0x7f03011e;
    public static final int nd_more_permission = 0x7f03011f;
    public static final int nd_more_recharge_detail = 0x7f030120;
    public static final int nd_more_recharges = 0x7f030121;
    public static final int nd_more_records = 0x7f030122;
    public static final int nd_more_records_item = 0x7f030123;
    public static final int nd_network_error = 0x7f030124;
    public static final int nd_pay_password_check = 0x7f030125;
    public static final int nd_person_info_detail = 0x7f030126;
    public static final int nd_personinfo = 0x7f030127;
    public static final int nd_progressbar = 0x7f030128;
    public static final int nd_recharge_record = 0x7f030129;
    public static final int nd_set_password = 0x7f03012a;
    public static final int nd_share_bind_account_item = 0x7f03012b;
    public static final int nd_share_sina = 0x7f03012c;
    public static final int nd_share_unbind_account_item = 0x7f03012d;
    public static final int nd_sysmessage_detail_action = 0x7f03012e;
    public static final int nd_sysmessage_detail_no_action = 0x7f03012f;
    public static final int nd_sysmessage_head_reg = 0x7f030130;
    public static final int nd_thirdplatform_item = 0x7f030131;
    public static final int nd_title_bar = 0x7f030132;
    public static final int nd_unbind_phone_number = 0x7f030133;
    public static final int nd_user_item = 0x7f030134;
    public static final int nd_user_item_divider = 0x7f030135;
    public static final int nd_user_message = 0x7f030136;
    public static final int nd_user_message_switcher = 0x7f030137;
    /**
     * Highest entry in this class, 0x0138. Lookups compare the full int, so the leading 0x7f03
     * must stay with it.
     */
    public static final int nd_version_update = 0x7f030138;
}
