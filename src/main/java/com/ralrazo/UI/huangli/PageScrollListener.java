/*
 * Adapts scroll callbacks to the controller: each scroll offset repositions the week strip, and a
 * stopped scroll triggers the snap to week or month view.
 */
package com.ralrazo.UI.huangli;

import com.ralrazo.Ctrl.ScrollListener;

class PageScrollListener implements ScrollListener {
	final HuangliPageController owner;
	PageScrollListener(HuangliPageController hpc) {
		owner = hpc;
	}
	@Override
	public void onScrollStopped() {
		owner.onScrollIdle();
	}
	@Override
	public void onScrolled(int y) {
		owner.updateWeekPosition(y, false);
	}
}
