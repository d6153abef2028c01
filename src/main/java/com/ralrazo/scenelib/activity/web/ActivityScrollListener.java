/*
 * Expands or collapses both bars of CommonWebViewActivity together, reading only the top bar's
 * state.
 */
package com.ralrazo.scenelib.activity.web;

class ActivityScrollListener implements ScrollStateListener {

	final CommonWebViewActivity activity;

	ActivityScrollListener(CommonWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void expandBars() {
		if (!this.activity.topBar.isExpanded()) {
			this.activity.topBar.expand();
			this.activity.bottomBar.expand();
		}
	};

	@Override
	public void syncBars() {

		// This is zero only at the very bottom: content height 1000 at scale 1.5 gives 1500, and
		// height 800 plus scrollY 700 also gives 1500, so the bars expand. Anywhere else they
		// collapse.
		if (this.activity.webView.getContentHeight() * this.activity.webView.getScale() - (this.activity.webView.getHeight() + this.activity.webView.getScrollY()) == 0) {
			if (!this.activity.topBar.isExpanded()) {
				this.activity.topBar.expand();
				this.activity.bottomBar.expand();
			}
		} else {
			if (this.activity.topBar.isExpanded()) {
				this.activity.topBar.collapse();
				this.activity.bottomBar.collapse();
			}
		}
	};

}
