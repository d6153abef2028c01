/*
 * Holds one int constant per animation resource, so code can name an animation instead of its
 * number. The seventeen values share the upper half 0x7f04 and rise by one, 0x7f040021 through
 * 0x7f040031, in name order.
 */
package com.ralrazo.umenglib;

/** aapt-generated file that maps physical objects in a .apk file to
    integer IDs.
*/
public final class R$anim {
	public static final int umeng_xp_fade_in=0x7f040021;
	public static final int umeng_xp_fade_out=0x7f040022;
	public static final int umeng_xp_large_gallery_in=0x7f040023;
	/**
	 * umeng_xp_progressbar also appears in R$drawable with a different value, 0x7f02048a, so the
	 * enclosing class is what tells the two apart.
	 */
	public static final int umeng_xp_progressbar=0x7f040024;
	public static final int umeng_xp_push_down_out=0x7f040025;
	public static final int umeng_xp_push_up_in=0x7f040026;
	public static final int umeng_xp_push_up_out=0x7f040027;
	public static final int umeng_xp_slide_in_from_bottom=0x7f040028;
	public static final int umeng_xp_slide_in_from_left=0x7f040029;
	public static final int umeng_xp_slide_in_from_right=0x7f04002a;
	public static final int umeng_xp_slide_in_from_top=0x7f04002b;
	public static final int umeng_xp_slide_out_from_bottom=0x7f04002c;
	public static final int umeng_xp_slide_out_from_left=0x7f04002d;
	public static final int umeng_xp_slide_out_from_right=0x7f04002e;
	public static final int umeng_xp_slide_out_from_top=0x7f04002f;
	public static final int umeng_xp_zoom_in=0x7f040030;
	public static final int umeng_xp_zoom_out=0x7f040031;
}
