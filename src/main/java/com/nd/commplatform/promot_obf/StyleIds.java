package com.nd.commplatform.promot_obf;

import com.torlenor.weather.R;

/**
 * Holds a single resource id, read at run time.
 */
public final class StyleIds
{
	public static int arrayId = R.anim.fade_in_scroll;
}
