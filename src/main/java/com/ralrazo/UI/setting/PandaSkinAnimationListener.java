/*
 * Animation listener bound to one tab index; when the animation ends it calls switchTab on the
 * activity with that index, and start and repeat are ignored.
 */
package com.ralrazo.UI.setting;

import android.view.animation.Animation;

class PandaSkinAnimationListener implements Animation.AnimationListener{
	
	final UIPandaWidgetSkinMgrAty activity ;
	private final int index ;
	
	PandaSkinAnimationListener( final UIPandaWidgetSkinMgrAty activity, int index ){
		this.activity = activity ;
		this.index = index ;
	}
	
	public void onAnimationEnd(Animation animation) {
		activity.switchTab(index);
	}

	public void onAnimationRepeat(Animation animation) {}
	public void onAnimationStart(Animation animation) {}
}
