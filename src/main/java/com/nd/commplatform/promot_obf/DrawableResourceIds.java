/*
 * Eighteen public static int fields hold consecutive values from 2130837504 to 2130837521. None is
 * final, so any code can replace one at runtime, and readers then see whatever value was last
 * assigned.
 */
package com.nd.commplatform.promot_obf;

public final class DrawableResourceIds {

	public static int DRAWABLE_1 = 2130837504;
	public static int DRAWABLE_2 = 2130837505;
	public static int DRAWABLE_3 = 2130837506;
	public static int DRAWABLE_4 = 2130837507;
	public static int DRAWABLE_5 = 2130837508;
	public static int DRAWABLE_6 = 2130837509;
	public static int DRAWABLE_7 = 2130837510;
	public static int DRAWABLE_8 = 2130837511;
	public static int DRAWABLE_9 = 2130837512;
	public static int DRAWABLE_10 = 2130837513;
	public static int DRAWABLE_11 = 2130837514;
	public static int DRAWABLE_12 = 2130837515;
	public static int DRAWABLE_13 = 2130837516;
	public static int DRAWABLE_14 = 2130837517;
	public static int DRAWABLE_15 = 2130837518;
	public static int DRAWABLE_16 = 2130837519;
	public static int DRAWABLE_17 = 2130837520;
	public static int DRAWABLE_18 = 2130837521;
	
}
