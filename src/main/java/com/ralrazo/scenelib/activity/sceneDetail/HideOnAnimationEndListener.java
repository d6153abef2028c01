/*
 * Animation listener that hides the owner panel's likeAnimView once an animation finishes; start
 * and repeat events are ignored.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEndListener implements Animation.AnimationListener {

	final SceneDetailPanel owner;
	HideOnAnimationEndListener(SceneDetailPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE frees the view's layout space as well as hiding it.
		owner.likeAnimView.setVisibility(View.GONE);
	}
}
