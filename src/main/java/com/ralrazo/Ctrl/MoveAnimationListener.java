package com.ralrazo.Ctrl;

import android.view.animation.Animation;

/**
 * Shift animations while a card is dragged: no new target is taken while cards move; when the
 * last one arrives the drop position becomes the card's new place.
 */
class MoveAnimationListener implements Animation.AnimationListener {
	final GragGridView grid;

	MoveAnimationListener(GragGridView grid) {
		this.grid = grid;
	}

	public void onAnimationStart(Animation animation) {
		grid.reorderLocked = true;
	}

	public void onAnimationEnd(Animation animation) {
		if (animation.toString().equals(grid.animationTag)) {
			grid.toPosition = grid.dropPosition;
			grid.pendingPosition = grid.dropPosition;
			grid.reorderLocked = false;
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
