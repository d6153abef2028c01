/*
 * Lets a FlingGallery react to flings: a touch-down marks it touched, and a mostly horizontal
 * fling moves it one way or the other.
 */
package com.ralrazo.Ctrl;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a horizontal fling on a FlingGallery into flingLeft/flingRight.
 */
class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
	final FlingGallery gallery;

	FlingGestureListener(FlingGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		gallery.touchActive = true;
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Flings at least as fast vertically as horizontally are left unhandled.
		if (Math.abs(velocityX) <= Math.abs(velocityY))
			return false;
		if (velocityX > 0)
			gallery.flingLeft();
		else
			gallery.flingRight();
		return true;
	}
}
