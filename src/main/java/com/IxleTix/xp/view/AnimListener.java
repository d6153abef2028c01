/*
 * Holds the WebDialog it was made for. None of its three callbacks acts on the animation, so
 * attaching it leaves the animation's run unchanged.
 */
package com.IxleTix.xp.view;

import android.view.animation.Animation;

/** Follows the landing page spinner's animation (it repeats by itself until the page has loaded). */
class AnimListener implements Animation.AnimationListener {
	private final WebDialog dialog;

	AnimListener(WebDialog dialog) {
		this.dialog = dialog;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
