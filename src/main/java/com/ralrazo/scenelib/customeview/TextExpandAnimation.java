/*
 * Animation over 300 ms that moves an ExpandableTextView between collapsedHeight and fullHeight
 * with applyHeight. It lifts the line limit before growing and restores maxLines only after
 * shrinking ends, then clears animating and calls the notifier.
 */
package com.ralrazo.scenelib.customeview;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows an ExpandableTextView from its collapsed to its full height, or shrinks it back; the
 * direction is taken from the view's expanded flag when the animation is made.
 */
class TextExpandAnimation extends Animation implements Animation.AnimationListener {
	final ExpandableTextView view;
	private final boolean expanding;

	TextExpandAnimation(ExpandableTextView view) {
		this.view = view;
		// The direction is fixed here, so the view's expanded flag must still hold the old state
		// when this is built.
		this.expanding = !view.expanded;
		setDuration(300);
		setAnimationListener(this);
		if (expanding) {
			// Lines are unlimited from the start, so the text under the growing height is already
			// laid out.
			view.setMaxLines(Integer.MAX_VALUE);
		}
	}

	@Override
	protected void applyTransformation(float t, Transformation tr) {
		int from = expanding ? view.collapsedHeight : view.fullHeight;
		int to = expanding ? view.fullHeight : view.collapsedHeight;
		// For example, from 60 to 180 at t 0.5 gives 120.
		view.applyHeight((int) (from + (to - from) * t));
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.animating = false;
		if (expanding) {
			view.notifyExpanded();
		} else {
			// Restored only at the end; restoring it earlier would cut the text before the height
			// has shrunk.
			view.setMaxLines(view.maxLines);
			view.notifyCollapsed();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
