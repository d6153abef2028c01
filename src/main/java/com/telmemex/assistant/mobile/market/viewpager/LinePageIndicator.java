/*
 * Draws one horizontal line per page of a bound ViewPager, centred in the view, and colours the
 * current page's line. Binding through setViewPager makes the indicator the pager's page-change
 * listener. After that, onPageSelected and setCurrentItem both update the shared current index and
 * redraw. Until a pager with an adapter is bound, nothing is drawn.
 */
package com.telmemex.assistant.mobile.market.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** A row of short lines, one a page, the current page's line highlighted. */
public class LinePageIndicator extends View implements IPageIndicator {
	private final Paint normal = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint selected = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;
	private int current;

	public LinePageIndicator(Context context) {
		this(context, null);
	}

	public LinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float d = getResources().getDisplayMetrics().density;
		normal.setColor(0xff888888);
		normal.setStrokeWidth(3 * d);
		selected.setColor(0xff33b5e5);
		selected.setStrokeWidth(3 * d);
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		// Takes the pager's single page-change listener slot, replacing any listener set there
		// before.
		pager.setOnPageChangeListener(this);
		invalidate();
	}

	public void setCurrentItem(int item) {
		if (viewPager != null) {
			viewPager.setCurrentItem(item);
		}
		current = item;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		if (count == 0) {
			return;
		}
		float d = getResources().getDisplayMetrics().density;
		float line = 12 * d, gap = 4 * d;
		// Centres the row. With 3 pages at density 1 the row is 3*12 + 2*4 = 44 px, so in a 100 px
		// wide view it starts at x = 28.
		float left = (getWidth() - count * line - (count - 1) * gap) / 2;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			float x = left + i * (line + gap);
			canvas.drawLine(x, y, x + line, y, i == current ? selected : normal);
		}
	}

	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	public void onPageSelected(int position) {
		current = position;
		invalidate();
	}

	public void onPageScrollStateChanged(int state) {
	}
}
