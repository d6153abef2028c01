package com.telmemex.assistant.mobile.market.widget.pulltorefresh;

/** Told of a pull-to-refresh view's state: PullToRefreshListView.STATE_* (1: refresh asked for). */
public interface OnRefreshStateListener {
	void onRefreshState(int state);
}
