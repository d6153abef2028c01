/*
 * Expands or collapses WebViewActivityForJS's top and bottom layouts together, reading only the
 * top layout's state.
 */
package com.ralrazo.scenelib.activity.web;

/**
 * 滚动监听。
 */
class ScrollListenerImpl implements ScrollStateListener {

	final WebViewActivityForJS activity;
	
	ScrollListenerImpl(WebViewActivityForJS activity) {
		this.activity = activity;
	}
	
	@Override
	public void expandBars() {
		if (!this.activity.topLayout.isExpanded()) {
			this.activity.topLayout.expand();
			this.activity.bottomLayout.expand();
		}
	};

	@Override
	public void syncBars() {

		// This expands the bars only exactly at the bottom: content 1200 at scale 1.0 against
		// height 900 plus scrollY 300 gives zero. Anywhere else both layouts collapse.
		if (this.activity.webView.getContentHeight()
				* this.activity.webView.getScale()
				- (this.activity.webView.getHeight() + this.activity.webView
						.getScrollY()) == 0) {
			if (!this.activity.topLayout.isExpanded()) {
				this.activity.topLayout.expand();
				this.activity.bottomLayout.expand();
			}
		} else {
			if (this.activity.topLayout.isExpanded()) {
				this.activity.topLayout.collapse();
				this.activity.bottomLayout.collapse();
			}
		}
	};
}
