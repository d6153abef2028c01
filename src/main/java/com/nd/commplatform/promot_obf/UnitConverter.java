/*
 * Converts dp to pixels at the context's screen density; adding 0.5 before truncating rounds a
 * positive result, so 10 dp at density 1.5 gives 15.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;

public final class UnitConverter {
	private UnitConverter() {
	}

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
