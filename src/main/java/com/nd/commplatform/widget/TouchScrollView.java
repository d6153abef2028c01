/*
 * Lets the scroll view take a touch only when both its own intercept rule and the gesture detector
 * agree.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.nd.commplatform.promot_obf.VerticalScrollDetector;

/**
 * A scroll view that takes a touch away from its children only while the finger moves mostly
 * vertically, so sideways gestures still reach a gallery or pager inside it.
 */
public class TouchScrollView extends ScrollView {

	private final GestureDetector detector;

	public TouchScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new VerticalScrollDetector(this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Because && stops early, the detector sees an event only when super has already chosen to
		// intercept it.
		return super.onInterceptTouchEvent(ev) && detector.onTouchEvent(ev);
	}
}
