package com.ralrazo.umenglib;

/** aapt-generated file that maps physical objects in a .apk file to
    integer IDs.
*/
public final class R$style {
	/**
	 * The style type byte is 0x0a. Indices run from 0x0007 to 0x000e, with dialog_animations
	 * holding the highest index even though its name sorts first.
	 */
	public static final int umeng_xp_dialog_animations=0x7f0a000e;
	public static final int umeng_xp_dialog_but=0x7f0a000a;
	public static final int umeng_xp_dialog_cancel=0x7f0a000c;
	public static final int umeng_xp_dialog_download=0x7f0a000b;
	public static final int umeng_xp_dialog_download_window=0x7f0a000d;
	public static final int umeng_xp_download_but=0x7f0a0008;
	public static final int umeng_xp_grad_but=0x7f0a0007;
	public static final int umeng_xp_more_but=0x7f0a0009;
}
