/*
 * Pull-to-refresh list built in code that keeps maxItems and numbered as public finals for the
 * code that fills it.
 */
package com.telmemex.assistant.mobile.market.activity.common;

import android.content.Context;
import android.text.TextUtils;

import com.telmemex.assistant.mobile.market.common.AdViewFlipper;
import com.telmemex.assistant.mobile.market.widget.pulltorefresh.PullToRefreshListView;

/**
 * A market app list page: the ad banner of adUrl (an AdViewFlipper) on top, then the apps; at
 * most maxItems rows are meant to show, numbered when asked.
 */
public class AppListView extends PullToRefreshListView {
	public final int maxItems;
	public final boolean numbered;

	public AppListView(Context context, String adUrl, int maxItems, boolean numbered) {
		super(context);
		this.maxItems = maxItems;
		this.numbered = numbered;
		// Turns off the fading edge at the list's ends.
		setFadingEdgeLength(0);
		// With a null or empty adUrl no banner header is added. The header is added in the
		// constructor, so it is in place before any adapter can be set, which older ListView
		// versions require.
		if (!TextUtils.isEmpty(adUrl)) {
			addHeaderView(new AdViewFlipper(context, this, adUrl, 0).createView());
		}
	}
}
