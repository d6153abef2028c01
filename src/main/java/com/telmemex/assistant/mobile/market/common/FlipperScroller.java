/*
 * Scroller that ignores any requested duration and always animates over 800 ms, so every page
 * change driven through it takes the same time whatever the distance or fling speed.
 */
package com.telmemex.assistant.mobile.market.common;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 基于{@link Scroller}的约束处理，滚动时长固定
 * 
 */
class FlipperScroller extends Scroller {

	private int duration = 800;

	final AdViewFlipper flipper;
	
	public FlipperScroller(AdViewFlipper flipper, Context context, Interpolator interpolator) {
		super(context, interpolator);
		this.flipper =flipper;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {

		super.startScroll(startX, startY, dx, dy, this.duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {

		// The caller's duration argument is discarded here.
		super.startScroll(startX, startY, dx, dy, this.duration);
	}
}
