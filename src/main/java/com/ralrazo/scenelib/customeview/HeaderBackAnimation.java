/*
 * Animation over 300 ms that moves the header's top margin, through setTopMargin, from the value
 * read at construction toward the view's topMargin field.
 */
package com.ralrazo.scenelib.customeview;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * Slides the pull-down header of a PullDownScrollView back up out of sight.
 */
class HeaderBackAnimation extends Animation {
	final PullDownScrollView view;
	private final int from;

	HeaderBackAnimation(PullDownScrollView view) {
		this.view = view;
		// The header root's layout params must be LinearLayout.LayoutParams, or this cast throws.
		this.from = ((LinearLayout.LayoutParams) view.headerController.getRootView().getLayoutParams()).topMargin;
		setDuration(300);
	}

	@Override
	protected void applyTransformation(float t, Transformation tr) {
		// The target is read on every frame; from 0 to -120 at t 0.5 gives -60.
		view.setTopMargin((int) (from + (view.topMargin - from) * t));
	}
}
