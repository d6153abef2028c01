/*
 * A list view that leaves mostly sideways drags to its rows instead of claiming them for vertical
 * scrolling. It adds up the horizontal and vertical movement of each gesture and stops
 * intercepting once the horizontal total is larger.
 */
package com.ralrazo.UI.detail.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class MyListView extends ListView {
	private float lastX;
	private float lastY;

	private float totalDeltaX;
	private float totalDeltaY;

	public MyListView(final Context context) {
		super(context);
	}

	public MyListView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The totals restart on each new press, so earlier gestures don't carry over.
			totalDeltaX = 0;
			totalDeltaY = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;

		case MotionEvent.ACTION_MOVE:
			float curX = ev.getX();
			float curY = ev.getY();
			final float deltaX = Math.abs(curX - lastX);
			final float deltaY = Math.abs(curY - lastY);
			// Absolute steps are summed, so a left-right wiggle still counts: moves of (+10, +2)
			// then (-8, +3) give 18 against 5.
			totalDeltaX += deltaX;
			totalDeltaY += deltaY;
			lastX = curX;
			lastY = curY;
			// mostly horizontal drags are left to the child views
			if (totalDeltaX > totalDeltaY) {
				return false;
			}
			break;

		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

}
