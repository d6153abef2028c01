/*
 * Animation listener that switches the voice list activity to the tab position captured at
 * construction once the slide animation ends. Start and repeat events are ignored.
 */
package com.ralrazo.UI.Alarm;

import android.view.animation.Animation;

class SlideAnimListener implements Animation.AnimationListener {
	final UIVoiceMgrListAty activity;
	private final int position;
	SlideAnimListener(UIVoiceMgrListAty act,final int position) {
		activity=act;
		this.position=position;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		activity.setTab(position);
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
