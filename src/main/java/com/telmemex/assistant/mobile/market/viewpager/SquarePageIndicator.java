/*
 * Draws a row of small bars for a looping pager whose positions run past the page count, mapping
 * each position to a page by modulo. The indicator becomes the pager's page-change listener and
 * passes every pager event on to an optional listener of its own. setViewPager computes the first
 * index with the page count set at that moment, so setPageCount has to come first for that index
 * to be right.
 */
package com.telmemex.assistant.mobile.market.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small squares, one a page of a looping pager (the page index is the position modulo the page
 * count); pager events go on to the listener set with setOnPageChangeListener.
 */
public class SquarePageIndicator extends View implements IPageIndicator {
	private final Paint normal = new Paint();
	private final Paint selected = new Paint();
	private ViewPager.OnPageChangeListener listener;
	private int pageCount = 1;
	private int current;
	private boolean fullWidth;

	public SquarePageIndicator(Context context) {
		this(context, null);
	}

	public SquarePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		normal.setColor(0x88ffffff);
		selected.setColor(0xff33b5e5);
	}

	public void setFullWidth(boolean full) {
		fullWidth = full;
	}

	public void setPageCount(int count) {
		// Clamped to at least 1, so the modulo in onPageSelected and setViewPager never divides by
		// zero.
		pageCount = Math.max(1, count);
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener l) {
		listener = l;
	}

	/** initialPosition: unused start hint of the looping pager. */
	public void setViewPager(ViewPager pager, int initialPosition) {
		pager.setOnPageChangeListener(this);
		current = pager.getCurrentItem() % pageCount;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float d = getResources().getDisplayMetrics().density;
		float size = 6 * d, gap = 4 * d;
		if (fullWidth) {
			// Full width stretches the bars to fill the view. At width 300, gap 4 and 4 pages,
			// each bar is (300 - 12) / 4 = 72, which leaves left at 0.
			size = (getWidth() - (pageCount - 1) * gap) / pageCount;
		}
		float left = (getWidth() - pageCount * size - (pageCount - 1) * gap) / 2;
		float top = (getHeight() - 4 * d) / 2;
		for (int i = 0; i < pageCount; i++) {
			float x = left + i * (size + gap);
			canvas.drawRect(x, top, x + size, top + 4 * d, i == current ? selected : normal);
		}
	}

	public void onPageScrolled(int position, float offset, int offsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, offset, offsetPixels);
		}
	}

	public void onPageSelected(int position) {
		current = position % pageCount;
		invalidate();
		if (listener != null) {
			// The listener gets the raw looping position, not the modulo index drawn here.
			listener.onPageSelected(position);
		}
	}

	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
