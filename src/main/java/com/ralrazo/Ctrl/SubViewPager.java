package com.ralrazo.Ctrl;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * ViewPager placed inside another scrolling view: it keeps the gesture from its parents while
 * it pages, and a tap (no move past the touch slop) on the current page calls the Refreshable.
 */
public class SubViewPager extends ViewPager {
	private Refreshable refreshable;
	private float downX;
	private float downY;
	private final int touchSlop;

	public SubViewPager(Context context) {
		this(context, null);
	}

	public SubViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setRefreshable(Refreshable refreshable) {
		this.refreshable = refreshable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_UP:
			if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop
					&& refreshable != null) {
				refreshable.refresh();
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}
}
