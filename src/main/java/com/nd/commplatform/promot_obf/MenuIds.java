package com.nd.commplatform.promot_obf;

import com.torlenor.weather.R;

/**
 * Holds three view ids. The values run in reverse order of the field names.
 */
public final class MenuIds
{
	public static int viewId01 = R.style.HlGuideHint;
	public static int viewId02 = R.style.Dialog;
	public static int viewId03 = R.style.HlWeekTitle;
}
