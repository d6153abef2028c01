/*
 * Animation over 300 ms that moves an ExpandableLinearLayout between collapsedHeight and
 * expandedHeight through its applyHeight. When it ends, it clears the layout's animating flag and
 * calls the expand or collapse notifier.
 */
package com.ralrazo.scenelib.customeview;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Opens an ExpandableLinearLayout to its expanded height, or closes it to nothing; the direction
 * is taken from the layout's expanded flag when the animation is made.
 */
class ExpandAnimation extends Animation implements Animation.AnimationListener {
	final ExpandableLinearLayout view;
	private final boolean expanding;

	ExpandAnimation(ExpandableLinearLayout view) {
		this.view = view;
		// The direction is fixed here, so the layout's expanded flag must still hold the old state
		// when this is built.
		this.expanding = !view.expanded;
		setDuration(300);
		setAnimationListener(this);
	}

	@Override
	protected void applyTransformation(float t, Transformation tr) {
		int from = expanding ? view.collapsedHeight : view.expandedHeight;
		int to = expanding ? view.expandedHeight : view.collapsedHeight;
		// Linear step; expanding from 0 to 400 at t 0.25 gives 100.
		view.applyHeight((int) (from + (to - from) * t));
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Cleared before notifying, so listeners already see animating as false.
		view.animating = false;
		if (expanding) {
			view.notifyExpandListener();
		} else {
			view.notifyCollapseListener();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
