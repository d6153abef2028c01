/*
 * Links a pull-to-refresh list to its BaseListAdapter2, restarting the adapter when the pull
 * reaches the refreshing state.
 */
package com.telmemex.assistant.mobile.market.common;

import android.widget.ListView;

import com.telmemex.assistant.mobile.market.widget.pulltorefresh.OnRefreshStateListener;
import com.telmemex.assistant.mobile.market.widget.pulltorefresh.PullToRefreshListView;

/** A pull on the list reloads its adapter from the first page. */
class ListRefreshListener implements OnRefreshStateListener {
	private final BaseListAdapter2 adapter;

	ListRefreshListener(BaseListAdapter2 adapter) {
		this.adapter = adapter;
	}

	public void onRefreshState(int state) {
		// Other states, such as pulling or done, are ignored; only refreshing reloads.
		if (state == PullToRefreshListView.STATE_REFRESHING) {
			adapter.start();
		}
	}

	/** Lists show no fading edges (rows are drawn on plain backgrounds). */
	static void attach(ListView listView) {
		listView.setFadingEdgeLength(0);
	}
}
