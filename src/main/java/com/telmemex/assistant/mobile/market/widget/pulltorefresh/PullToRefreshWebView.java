/*
 * Wraps a WebView created on first use and watches touches passing through the frame without
 * taking them. A lift more than 150 px below a press made while the page was scrolled to its top
 * reloads the page. refreshing then blocks further reloads until onRefreshComplete is called.
 */
package com.telmemex.assistant.mobile.market.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;

/** A WebView in a frame; pulling the page down from its top reloads it. */
public class PullToRefreshWebView extends FrameLayout {
	private WebView webView;
	private boolean refreshing;
	private float downY = -1;

	public PullToRefreshWebView(Context context) {
		super(context);
	}

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Creates the WebView. */
	public void init() {
		if (webView == null) {
			webView = new WebView(getContext());
			addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}

	public WebView getRefreshableView() {
		init();
		return webView;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void onRefreshComplete() {
		refreshing = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// With no WebView yet, downY stays -1, so the lift branch never reaches the null
			// webView.
			downY = webView != null && webView.getScrollY() == 0 ? ev.getY() : -1;
		} else if (ev.getAction() == MotionEvent.ACTION_UP && downY >= 0 && ev.getY() - downY > 150 && !refreshing) {
			refreshing = true;
			webView.reload();
		}
		return super.onInterceptTouchEvent(ev);
	}
}
