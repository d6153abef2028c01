package com.ralrazo.Ctrl;

import android.view.animation.Animation;

/**
 * End of the lift animation of a dragged card: shows its floating image under the finger.
 */
class DropAnimationListener implements Animation.AnimationListener {
	final GragGridView grid;

	DropAnimationListener(GragGridView grid) {
		this.grid = grid;
	}

	public void onAnimationEnd(Animation animation) {
		if (grid.longPressed && grid.dragBitmap != null && !grid.dragBitmap.isRecycled())
			grid.showDragView(grid.dragBitmap, grid.touchX, grid.touchY);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
