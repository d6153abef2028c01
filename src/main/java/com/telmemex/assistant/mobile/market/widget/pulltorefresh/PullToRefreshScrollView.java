/*
 * A ScrollView holding one content view that setInnerView replaces. It also keeps a pull flag that
 * callers set and read back; its scrolling does not change with the flag.
 */
package com.telmemex.assistant.mobile.market.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/** A scroll view around one content view; pulling can be switched off (the detail page does). */
public class PullToRefreshScrollView extends ScrollView {
	private boolean pullEnabled = true;

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInnerView(View view) {
		removeAllViews();
		// A view can have only one parent, so it is detached from any old parent first; otherwise
		// addView would throw.
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setPullEnabled(boolean enabled) {
		pullEnabled = enabled;
	}

	public boolean isPullEnabled() {
		return pullEnabled;
	}
}
