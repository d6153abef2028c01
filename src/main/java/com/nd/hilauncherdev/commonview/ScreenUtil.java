/*
 * Reads the display metrics of the context's resources: dp to pixels with rounding, and the
 * current screen width and height in pixels.
 */
package com.nd.hilauncherdev.commonview;

import android.content.Context;

public class ScreenUtil {

	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	public static int getCurrentScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getCurrentScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
