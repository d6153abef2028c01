/*
 * Maps each drawable name to a distinct int resource identifier, one static final field per entry,
 * with no methods or state. Every field is a compile-time constant, so classes that use these
 * names have the numbers inlined and only see changed values after recompiling. The ints are
 * handles for resource lookups, not images. Several names also appear in R$color with different
 * numbers, so the class qualifier, not the bare name, picks the resource.
 */
package com.example.sdk_libproject;

/**
 * The 111 values are all distinct but do not fill their range: they run from 2130838184 to
 * 2130838347, 164 possible values. Declaration order is unrelated to numeric order, so a field's
 * position says nothing about its value.
 */
public final class R$drawable {
    public static final int nd_platform_logo = 2130838317;
    public static final int nd_default_portrait_big = 2130838216;
    public static final int nd_default_portrait = 2130838215;
    public static final int nd_title_bar_bg = 2130838333;
    /**
     * The plain, pressed and _xml return-button entries are three separate identifiers,
     * 2130838335, 2130838336 and 2130838337, and each must be referenced by its own name.
     */
    public static final int nd_title_bar_return_btn = 2130838335;
    public static final int nd_title_bar_return_btn_pressed = 2130838336;
    public static final int nd_title_bar_return_btn_xml = 2130838337;
    public static final int nd_button_logout = 2130838208;
    public static final int nd_white_bg = 2130838342;
    /**
     * The landscape login selector (2130838303) is numbered below both its normal (2130838304) and
     * pressed (2130838307) entries. The portrait set interleaves with it (2130838305, 2130838306,
     * 2130838308), so related entries are not grouped by value.
     */
    public static final int nd_login_btn_normal_land = 2130838304;
    public static final int nd_login_btn_pressed_land = 2130838307;
    public static final int nd_login_btn_land_selector = 2130838303;
    public static final int nd_login_btn_normal_portrait = 2130838305;
    public static final int nd_login_btn_pressed_portrait = 2130838308;
    public static final int nd_login_btn_portrait_selector = 2130838306;
    public static final int nd_close = 2130838214;
    public static final int nd_input_bg = 2130838292;
    public static final int nd_input_1 = 2130838290;
    public static final int nd_input_2 = 2130838291;
    public static final int nd_input_gray = 2130838293;
    /**
     * R$color has an nd_background at 2131165195; this one is 2130838191. A static import of both
     * classes would make the bare name ambiguous.
     */
    public static final int nd_background = 2130838191;
    public static final int nd_bg = 2130838196;
    public static final int nd_regist_checked = 2130838321;
    public static final int nd_agreement_logo = 2130838189;
    public static final int nd_banner_bg = 2130838194;
    public static final int nd_button1 = 2130838205;
    public static final int nd_button_long = 2130838209;
    public static final int nd_button_long_press = 2130838210;
    public static final int nd_button_action = 2130838207;
    /**
     * This is the same normal/pressed/_xml trio as the return button, but here the pressed entry
     * (2130838331) sits between the normal (2130838330) and _xml (2130838332) entries.
     */
    public static final int nd_title_bar_action_btn = 2130838330;
    public static final int nd_title_bar_action_btn_xml = 2130838332;
    public static final int nd_title_bar_action_btn_pressed = 2130838331;
    public static final int nd_change_account = 2130838212;
    public static final int nd_bnt_zhuxiao = 2130838203;
    public static final int nd_banner = 2130838193;
    public static final int nd_banner_logo = 2130838195;
    public static final int nd_image82 = 2130838287;
    public static final int nd_image81 = 2130838286;
    public static final int nd_head_bg = 2130838230;
    public static final int nd_line = 2130838295;
    public static final int nd_icon12 = 2130838269;
    public static final int nd_icon11 = 2130838268;
    public static final int nd_icon_07 = 2130838273;
    public static final int nd_button_radio = 2130838211;
    public static final int nd_checkbox_button = 2130838213;
    public static final int nd_square_checkbox_button = 2130838328;
    public static final int nd_icon_01 = 2130838270;
    public static final int nd_icon_05 = 2130838271;
    public static final int nd_icon_06 = 2130838272;
    public static final int nd_icon_08 = 2130838274;
    public static final int nd_bnt_01 = 2130838202;
    public static final int nd_inputbox_bg1 = 2130838294;
    public static final int nd_winning = 2130838346;
    public static final int nd_game_face = 2130838223;
    public static final int nd_game_head = 2130838224;
    public static final int nd_xline = 2130838347;
    public static final int nd_icon_point = 2130838284;
    public static final int nd_icon_more01 = 2130838276;
    public static final int nd_icon_more02 = 2130838277;
    public static final int nd_icon_more03 = 2130838278;
    public static final int nd_icon_more04 = 2130838279;
    public static final int nd_icon_more05 = 2130838280;
    public static final int nd_icon_more06 = 2130838281;
    public static final int nd_icon_more07 = 2130838282;
    public static final int nd_warn = 2130838341;
    public static final int nd_bm = 2130838201;
    public static final int nd_green1 = 2130838228;
    public static final int nd_blue1 = 2130838199;
    public static final int nd_round_bg = 2130838325;
    public static final int nd_white_btn = 2130838343;
    public static final int nd_green2 = 2130838229;
    public static final int nd_icon_selected = 2130838285;
    public static final int nd_white_btn_1 = 2130838344;
    public static final int nd_white_btn_2 = 2130838345;
    public static final int nd_blue2 = 2130838200;
    public static final int nd_portrait_edit_bg = 2130838318;
    public static final int nd_new_message_flag = 2130838315;
    public static final int nd_switch_image = 2130838329;
    public static final int nd_app_icon_default = 2130838190;
    /**
     * nd_green and nd_blue repeat names from R$color (2131165206 and 2131165196) with the drawable
     * identifiers 2130838227 and 2130838198. nd_green1, nd_green2, nd_blue1 and nd_blue2 are
     * separate entries again.
     */
    public static final int nd_green = 2130838227;
    public static final int nd_blue = 2130838198;
    public static final int nd_image_48_bg = 2130838288;
    public static final int nd_3rd_platform_icon = 2130838184;
    public static final int nd_3rd_platform_icon_more = 2130838185;
    public static final int nd_list_bg = 2130838296;
    public static final int nd_list_separator = 2130838301;
    public static final int nd_list_btn_delete_normal = 2130838297;
    public static final int nd_list_btn_delete_pressed = 2130838298;
    /**
     * The delete-button selector 2130838299 directly follows its normal (2130838297) and pressed
     * (2130838298) entries, unlike the login and register selectors.
     */
    public static final int nd_list_btn_delete_selector = 2130838299;
    public static final int nd_game_error_bg = 2130838222;
    public static final int nd_icon_error = 2130838275;
    public static final int nd_search_layout_bg = 2130838327;
    public static final int nd_horizontal_line = 2130838267;
    public static final int nd_search_edit_bg = 2130838326;
    public static final int nd_activity_action_above_bg = 2130838186;
    public static final int nd_bottom_bar_bg = 2130838204;
    public static final int nd_friend_section_bg = 2130838221;
    public static final int nd_logo48 = 2130838309;
    public static final int nd_progress_large = 2130838320;
    public static final int nd_user_item_bg = 2130838339;
    /**
     * nd_background_xml (2130838192) is a different entry from nd_background (2130838191) despite
     * the shared stem.
     */
    public static final int nd_background_xml = 2130838192;
    public static final int nd_bk1 = 2130838197;
    public static final int nd_true = 2130838338;
    public static final int nd_message_item_1_bg = 2130838310;
    public static final int nd_vertical_line = 2130838340;
    public static final int nd_message_item_2_bg = 2130838311;
    public static final int nd_register_btn_normal_portrait = 2130838322;
    public static final int nd_register_btn_pressed_portrait = 2130838324;
    /**
     * The register selector 2130838323 falls between its normal 2130838322 and pressed 2130838324
     * entries.
     */
    public static final int nd_register_btn_portrait_selector = 2130838323;
    public static final int nd_ad = 2130838187;
    /**
     * This is the last field but not the highest value. nd_xline at 2130838347 is the maximum and
     * nd_3rd_platform_icon at 2130838184 is the minimum.
     */
    public static final int nd_button_278 = 2130838206;
}
