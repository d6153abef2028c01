/*
 * Animation listener carrying a tab index; when the animation ends it calls switchTab on the
 * widget skin manager with that index, and it ignores start and repeat.
 */
package com.ralrazo.UI.setting;

import android.view.animation.Animation;

class SkinMgrAnimationListener implements Animation.AnimationListener{

	final UIWidgetSkinMgrAty activity ;
	private final int index ;
	
	SkinMgrAnimationListener( final UIWidgetSkinMgrAty activity, int index ){
		this.activity = activity ;
		this.index = index ;
	}
	
	public void onAnimationEnd(Animation animation) {
		activity.switchTab(index);
	}

	public void onAnimationRepeat(Animation animation) {}
	public void onAnimationStart(Animation animation) {}
}
