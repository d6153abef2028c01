/*
 * Receives page-switch events from the activity's CustomViewPager and ignores both the
 * scroll-begin and the index-change events.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import com.ralrazo.Ctrl.PagerCallback;

class PageListener implements PagerCallback {

	PageListener(SceneDetailActivity activity) {
		owner = activity;
	}

	final SceneDetailActivity owner;

	@Override
	public void onScrollBegin() {

	}

	@Override
	public void onIndexChanged(int index) {

	}

}
