package com.ralrazo.CommData;

import java.util.HashMap;

/**
 * The day and night arrays line up by index, so each needs the same length and order as its
 * partner.
 */
public final class IconResources
{
	/**
	 * A raw HashMap from names to drawable ids.
	 */
	public static final HashMap weatherIconMap = new IconNameMap();
	public static final int[] dayTextIds = {
		2131165242,
		2131165243,
		2131165244,
		2131165245,
		2131165246,
		2131165247,
		2131165247
	};
	public static final int[] nightTextIds = {
		2131165272,
		2131165323,
		2131165323,
		2131165324,
		2131165272,
		2131165272,
		2131165272
	};

	public static final int[] dayIconIds = {
		2130837509,
		2130837510,
		2130837511,
		2130837512,
		2130837513,
		2130837514,
		2130837514
	};
	
	public static final int[] dayBackgroundIds = {
		2130838700,
		2130838703,
		2130838701,
		2130838702
	};
	
	public static final int[] nightBackgroundIds = {
		2130838716,
		2130838719,
		2130838717,
		2130838718
	};
	
	public static final int[] nightIconIds = {
		2130837515,
		2130837516,
		2130837517,
		2130837518,
		2130837519,
		2130837520,
		2130837520
	};
}
