/*
 * Thirty drawable resource ids kept as plain integers.
 */
package com.nd.commplatform.promot_obf;

public final class DrawableIds
{
	/**
	 * These fields are public static and non-final, so any code can reassign them at run time, and
	 * readers then see whatever value was written last.
	 */
	public static int drawableId01 = 2131230748;
	public static int drawableId02 = 2131230720;
	public static int drawableId03 = 2131230721;
	public static int drawableId04 = 2131230722;
	public static int drawableId05 = 2131230723;
	public static int drawableId06 = 2131230746;
	public static int drawableId07 = 2131230743;
	public static int drawableId08 = 2131230744;
	public static int drawableId09 = 2131230737;
	public static int drawableId10 = 2131230739;
	public static int drawableId11 = 2131230732;
	public static int drawableId12 = 2131230727;
	public static int drawableId13 = 2131230730;
	public static int drawableId14 = 2131230734;
	public static int drawableId15 = 2131230733;
	public static int drawableId16 = 2131230731;
	public static int drawableId17 = 2131230735;
	public static int drawableId18 = 2131230736;
	public static int drawableId19 = 2131230728;
	public static int drawableId20 = 2131230729;
	public static int drawableId21 = 2131230747;
	public static int drawableId22 = 2131230724;
	public static int drawableId23 = 2131230741;
	public static int drawableId24 = 2131230740;
	public static int drawableId25 = 2131230725;
	public static int drawableId26 = 2131230745;
	public static int drawableId27 = 2131230742;
	public static int drawableId28 = 2131230726;
	public static int drawableId29 = 2131230738;
	public static int drawableId30 = 2131230749;
}
