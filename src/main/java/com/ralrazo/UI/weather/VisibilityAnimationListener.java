/*
 * Animation listener that sets a fixed visibility on a target view when the animation ends; start
 * and repeat events are ignored.
 */
package com.ralrazo.UI.weather;

import android.view.View;
import android.view.animation.Animation;

class VisibilityAnimationListener implements Animation.AnimationListener {
	final UIWeatherHomeAty owner;
	private final View targetView;
	private final int visibility;

	VisibilityAnimationListener(UIWeatherHomeAty owner, View targetView, int visibility) {
		this.owner = owner;
		this.targetView = targetView;
		this.visibility = visibility;
	}

	/**
	 * Until this point, the view keeps its earlier visibility for the whole animation.
	 */
	public void onAnimationEnd(Animation animation) {
		this.targetView.setVisibility(this.visibility);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
