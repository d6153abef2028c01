/*
 * Gesture callback for UpdateListView that claims a scroll gesture only when its vertical movement
 * is larger than its horizontal one.
 */
package com.telmemex.assistant.mobile.market.common;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Tells an UpdateListView to take a drag only when it is more vertical than horizontal. */
class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
	private final UpdateListView listView;

	FlingGestureListener(UpdateListView listView) {
		this.listView = listView;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
		// Compares this step's distances, for example dx 10 and dy 30 gives true; equal distances
		// give false.
		return Math.abs(dy) > Math.abs(dx);
	}
}
