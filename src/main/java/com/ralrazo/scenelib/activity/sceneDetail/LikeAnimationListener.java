/*
 * Acts only when the animation ends, setting the owner panel's likeAnimView to GONE so the heart
 * leaves the layout after it has played; the start and repeat callbacks do nothing.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the flying heart once its animation ends.
 */
class LikeAnimationListener implements Animation.AnimationListener {
	final SceneDetailPanel owner;

	LikeAnimationListener(SceneDetailPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.likeAnimView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
