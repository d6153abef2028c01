/*
 * Keeps the pager's parent from intercepting touches, so swipes reach the image pager; returning
 * false still lets the pager handle each event.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {

	final SoftBaseInfoView parent;

	ScrollTouchListener(SoftBaseInfoView parent) {
		this.parent = parent;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {      
		parent.viewPager.getParent().requestDisallowInterceptTouchEvent(true);
		return false;
	}
}
