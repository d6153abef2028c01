/*
 * Abstract vertical LinearLayout page. Subclasses supply addView(int), an overload beside
 * ViewGroup's addView(View) methods, and may override onDestroy, which does nothing here.
 */
package com.nd.hilauncherdev.commonview;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A page of the theme shop: builds itself from a layout and is told when its screen goes away.
 */
public abstract class CommonAppView extends LinearLayout {

	/** Set once the page's data has been loaded (or failed to load). */
	public boolean bInitFlag = false;

	public CommonAppView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/** Inflates the page's layout into this view. */
	public abstract void addView(int layoutId);

	public void onDestroy() {
	}
}
