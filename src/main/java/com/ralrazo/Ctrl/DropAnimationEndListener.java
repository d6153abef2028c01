package com.ralrazo.Ctrl;

import android.view.animation.Animation;

import com.ralrazo.Control.WeatherCardAdapter;

/**
 * When the last card shifted by a delete has arrived, removes the deleted card from the adapter.
 */
class DropAnimationEndListener implements Animation.AnimationListener {
	final GragGridView grid;
	final WeatherCardAdapter adapter;
	final int position;

	DropAnimationEndListener(GragGridView grid, WeatherCardAdapter adapter, int position) {
		this.grid = grid;
		this.adapter = adapter;
		this.position = position;
	}

	public void onAnimationEnd(Animation animation) {
		if (animation.toString().equals(grid.animationTag)) {
			grid.animationTag = null;
			for (int i = 0; i < grid.getChildCount(); i++)
				grid.getChildAt(i).clearAnimation();
			adapter.removeItem(position);
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
