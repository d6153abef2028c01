/*
 * A ViewPager that leaves mostly vertical drags to its children and tracks its page modulo a cycle
 * of three. dispatchTouchEvent sums the absolute horizontal and vertical movement since
 * ACTION_DOWN before anything else sees the event. onInterceptTouchEvent reads those totals to
 * decide whether the pager may take the gesture. setCurrentItem stores the reduced position and
 * the raw item, removes the child views and notifies the adapter.
 */
package com.ralrazo.Ctrl;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class CustomViewPager extends ViewPager {

	/**
	 * Sums of absolute movement per axis since ACTION_DOWN, so back-and-forth motion still adds
	 * up.
	 */
	private float totalDx = 0;
	private float totalDy = 0;
	private float lastX = 0;
	private float lastY = 0;

	protected int touchSlop = 0;
	/**
	 * Set once a gesture is judged vertical and cleared only on the next ACTION_DOWN.
	 */
	protected boolean dragging = false;

	PagerCallback pageSwitchListener;
	int cycleSize = 3;
	int position = 0;
	int rawItem = 0;
	boolean mirrored = false;

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnPageChangeListener(new PagerChangeListener(this));
		touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration
				.get(getContext()));
	}

	public int getPosition() {
		return position;
	}

	public void setPageSwitchListener(PagerCallback listener) {
		pageSwitchListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		// Returns true when the event cannot be read or the superclass throws, so such an event is
		// still reported as consumed.
		boolean result = true;
		float x;
		float y;
		try {
			x = event.getX();
			y = event.getY();
		} catch (Exception e) {
			e.printStackTrace();
			return result;
		}

		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN : {
				totalDy = 0;
				totalDx = 0;
				lastX = x;
				lastY = y;
				dragging = false;
			}
				break;

			case MotionEvent.ACTION_MOVE : {
				totalDx += Math.abs(x - lastX);
				totalDy += Math.abs(y - lastY);
				lastX = x;
				lastY = y;
			}
				break;
		}
		try {
			result = super.dispatchTouchEvent(event);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		boolean result = false;

		if (event.getAction() == MotionEvent.ACTION_MOVE) {

			if (!dragging) {

				// With a slop of 16, totals dy 20 and dx 5 mark the gesture vertical and the pager
				// does not intercept. dy 10 and dx 5 neither intercept nor mark it. Once dragging
				// is set, no later move of the gesture is intercepted.
				if (totalDy > totalDx) {

					if (totalDy > touchSlop) {

						dragging = true;
					}
				} else {

					result = super.onInterceptTouchEvent(event);
				}
			}
		} else {

			result = super.onInterceptTouchEvent(event);
		}

		return result;
	}

	@Override
	public void setCurrentItem(int item) {

		// Item 7 with cycleSize 3 gives position 1, while rawItem keeps 7.
		position = item % cycleSize;
		rawItem = item;
		// Views are removed before the switch and the adapter is notified after it, so pages are
		// built again for the new item rather than reused.
		removeAllViews();
		super.setCurrentItem(item);
		PagerAdapter adapter = getAdapter();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

}
