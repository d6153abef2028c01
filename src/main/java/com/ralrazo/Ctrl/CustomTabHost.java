/*
 * Passes window focus changes on to TabHost only while a current tab view exists, dropping them
 * otherwise.
 */
package com.ralrazo.Ctrl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabHost;

public class CustomTabHost extends TabHost {

	public CustomTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void dispatchWindowFocusChanged(boolean hasFocus) {

		if (getCurrentView() != null) {
			super.dispatchWindowFocusChanged(hasFocus);
		}
	}
}
