/*
 * Thirty-three resource ids kept as plain integers.
 */
package com.nd.commplatform.promot_obf;

public final class ResourceIds
{
	/**
	 * Public static and non-final, so any code can overwrite these ids, and every reader sees the
	 * value written last.
	 */
	public static int resId01 = 2131165205;
	public static int resId02 = 2131165193;
	public static int resId03 = 2131165188;
	public static int resId04 = 2131165184;
	public static int resId05 = 2131165214;
	public static int resId06 = 2131165216;
	public static int resId07 = 2131165186;
	public static int resId08 = 2131165194;
	public static int resId09 = 2131165192;
	public static int resId10 = 2131165195;
	public static int resId11 = 2131165208;
	public static int resId12 = 2131165202;
	public static int resId13 = 2131165197;
	public static int resId14 = 2131165199;
	public static int resId15 = 2131165198;
	public static int resId16 = 2131165196;
	public static int resId17 = 2131165200;
	public static int resId18 = 2131165209;
	public static int resId19 = 2131165201;
	public static int resId20 = 2131165203;
	public static int resId21 = 2131165189;
	public static int resId22 = 2131165210;
	public static int resId23 = 2131165185;
	public static int resId24 = 2131165206;
	public static int resId25 = 2131165207;
	public static int resId26 = 2131165211;
	public static int resId27 = 2131165212;
	public static int resId28 = 2131165187;
	public static int resId29 = 2131165190;
	public static int resId30 = 2131165213;
	public static int resId31 = 2131165215;
	public static int resId32 = 2131165191;
	public static int resId33 = 2131165204;
}
