/*
 * After each global layout pass, re-places the week strip from the current scroll offset, except
 * while a programmatic scroll back to month view is still running.
 */
package com.ralrazo.UI.huangli;

import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final HuangliPageController owner;
	LayoutListener(HuangliPageController controller) {
		owner = controller;
	}
	@Override
	public void onGlobalLayout() {
		if (!owner.skipNextScroll) {
			owner.updateWeekPosition(owner.scrollView.getScrollY(), true);
			owner.logger.log("onGlobalLayout onScroll" + String.valueOf(owner.scrollView.getScrollY()));
		}
	}
}
