/*
 * Gives each string resource an int, the kind of value Context.getString takes. Names are sorted
 * but values are not: umeng_xp_size has the lowest, 0x7f090045, and umeng_xp_action_open's
 * 0x7f090046 is below browse's. The thirteen values fill 0x7f090045–0x7f090051 with no gap.
 */
package com.ralrazo.umenglib;

/** aapt-generated file that maps physical objects in a .apk file to
    integer IDs.
*/
public final class R$string {
	public static final int umeng_xp_action_browse=0x7f090047;
	public static final int umeng_xp_action_download=0x7f090048;
	public static final int umeng_xp_action_open=0x7f090046;
	public static final int umeng_xp_back=0x7f09004c;
	public static final int umeng_xp_back_to_top=0x7f09004a;
	public static final int umeng_xp_dowloadOrNot=0x7f090050;
	public static final int umeng_xp_dowload_dialog_cinfo=0x7f09004f;
	public static final int umeng_xp_dowload_dialog_dinfo=0x7f09004e;
	public static final int umeng_xp_failed_loading=0x7f090051;
	public static final int umeng_xp_more=0x7f09004b;
	public static final int umeng_xp_network_break_alert=0x7f090049;
	public static final int umeng_xp_size=0x7f090045;
	public static final int umeng_xp_title_info=0x7f09004d;
}
