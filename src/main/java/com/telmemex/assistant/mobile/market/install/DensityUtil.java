/*
 * Converts dp to pixels with the system display density, rounding to nearest: 3dp at density 1.5
 * is 4.5 + 0.5, giving 5.
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.res.Resources;

/** dp to pixels on this screen. */
public class DensityUtil {
	public static int dpToPx(float dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}
}
