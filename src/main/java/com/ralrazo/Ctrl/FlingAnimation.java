/*
 * Animates FlingGallery's three slots from each one's current left edge to its target offset
 * around the new index.
 */
package com.ralrazo.Ctrl;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Slides the three slots of a FlingGallery from where they stand to their places around the new
 * current slot.
 */
class FlingAnimation extends Animation {
	final FlingGallery gallery;
	private int currentIndex;
	private final int[] startX = new int[3];
	private final int[] endX = new int[3];

	FlingAnimation(FlingGallery gallery) {
		this.gallery = gallery;
	}

	void prepareAnimation(int currentIndex) {
		this.currentIndex = currentIndex;
		for (int i = 0; i < 3; i++) {
			startX[i] = gallery.pages[i].frame.getLeft();
			endX[i] = gallery.computeOffset(currentIndex, i);
		}
		setDuration(gallery.animationDuration);
		setInterpolator(gallery.interpolator);
		setFillAfter(true);
	}

	@Override
	protected void applyTransformation(float t, Transformation transformation) {
		for (int i = 0; i < 3; i++) {
			// Linear in the interpolated time t; e.g. start 0, end -480, t 0.5 gives -240.
			int x = (int) (startX[i] + (endX[i] - startX[i]) * t);
			// setOffset adds computeOffset back, so the slot lands exactly at x.
			gallery.pages[i].setOffset(x - gallery.computeOffset(currentIndex, i), 0, currentIndex);
		}
	}
}
