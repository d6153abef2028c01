/*
 * A ListView whose touch interception also consults a GestureDetector fed by FlingGestureListener.
 */
package com.telmemex.assistant.mobile.market.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 带手势检测的ListView
 */
public class UpdateListView extends ListView {

	private GestureDetector gestureDetector;
	
	public UpdateListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		gestureDetector = new GestureDetector(new FlingGestureListener(this));
	}

	public UpdateListView(Context context, AttributeSet attrs) {
		super(context, attrs);
        gestureDetector = new GestureDetector(new FlingGestureListener(this));
        // Only the two-argument constructor removes the fading edge.
        this.setFadingEdgeLength(0);
		
	}

	/**
	 * 仅当父类拦截且手势检测器处理了该事件时才拦截
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = super.onInterceptTouchEvent(ev);
		// Because && short-circuits, the detector only sees events the list would already
		// intercept.
		return result && gestureDetector.onTouchEvent(ev);
	}
	
}
