/*
 * Animation over 300 ms that drives the header's top margin with setTopMargin, from the value read
 * when it is built toward the view's current topMargin field.
 */
package com.ralrazo.scenelib.customeview;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * Slides the pull-down header of a PullDownScrollView back up out of sight.
 */
class RefreshCompleteAnimation extends Animation {
	final PullDownScrollView view;
	private final int from;

	RefreshCompleteAnimation(PullDownScrollView view) {
		this.view = view;
		// Throws unless the header root's layout params are LinearLayout.LayoutParams.
		this.from = ((LinearLayout.LayoutParams) view.headerController.getRootView().getLayoutParams()).topMargin;
		setDuration(300);
	}

	@Override
	protected void applyTransformation(float t, Transformation tr) {
		// The target is read each frame; from 40 to -100 at t 0.5 gives -30.
		view.setTopMargin((int) (from + (view.topMargin - from) * t));
	}
}
