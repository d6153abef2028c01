/*
 * Lays out every child side by side at full size and shows one by scrolling the group to that
 * child's offset. A touch is taken from the children once the finger moves sideways more than a
 * tenth of the width; on release, a move past a quarter of the width turns one page. snapToScreen
 * also sets the linked tab, so the tab and pager stay in step whichever one starts the change.
 */
package com.nd.hilauncherdev.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages side by side, one screen wide each; a swipe moves to the next or previous page and the
 * linked tab follows.
 */
public class MyPhoneViewPager extends ViewGroup {

	private MyPhoneViewPagerTab tab;
	private int currentScreen = 0;
	private float downX;

	public MyPhoneViewPager(Context context) {
		super(context);
	}

	public MyPhoneViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTab(MyPhoneViewPagerTab tab) {
		this.tab = tab;
	}

	public int getCurrentScreen() {
		return currentScreen;
	}

	public void snapToScreen(int screen) {
		if (screen < 0 || screen >= getChildCount()) {
			return;
		}
		currentScreen = screen;
		// Jumps without animation. For example, page 2 of a 480 px pager scrolls to 960.
		scrollTo(screen * getWidth(), 0);
		if (tab != null) {
			tab.setCurrentTab(screen);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(
					MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
		// Applied again after each layout, so a size change keeps the current page in view.
		scrollTo(currentScreen * width, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return Math.abs(ev.getX() - downX) > getWidth() / 10;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			float dx = ev.getX() - downX;
			// Example at width 480: a release 130 px left of the press goes to the next page,
			// while 100 px stays put. snapToScreen ignores a step past either end.
			if (dx < -getWidth() / 4) {
				snapToScreen(currentScreen + 1);
			} else if (dx > getWidth() / 4) {
				snapToScreen(currentScreen - 1);
			}
		}
		return true;
	}
}
