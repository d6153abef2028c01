/*
 * Sizes the owner's luck circle to a square 85% of the day page's root width just before the first
 * draw, then stops listening.
 */
package com.ralrazo.UI.huangli;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class CircleLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final HuangliDayView owner;

	CircleLayoutPreDrawListener(HuangliDayView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onPreDraw() {
		int pWidth = this.owner.rootView.getWidth();

		ViewGroup.LayoutParams lpm = this.owner.luckCircleView.getLayoutParams();
		// Example: a root 720 px wide gives a 612 px circle; the cast truncates any fraction.
		lpm.width = (int)(pWidth * 0.85F);
		lpm.height = (int)(pWidth * 0.85F);
		this.owner.luckCircleView.setLayoutParams(lpm);

		// Removing itself makes the resize run once for each listener added, and returning true
		// lets this pass draw go ahead.
		this.owner.luckCircleView.getViewTreeObserver().removeOnPreDrawListener(this);
		return true;
	}
}
