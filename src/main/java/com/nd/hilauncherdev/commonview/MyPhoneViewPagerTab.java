/*
 * Draws the titles itself, splitting the width evenly, and underlines the current one with a 6 px
 * bar. addTitle replaces all titles. The pager's snapToScreen calls setCurrentTab, and a tap here
 * calls snapToScreen back, so the two move together.
 */
package com.nd.hilauncherdev.commonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Titles of the pager's pages in a row, the current one marked; a tap on a title opens its page.
 */
public class MyPhoneViewPagerTab extends View {

	private final ArrayList<TabItem> tabs = new ArrayList<TabItem>();
	private MyPhoneViewPager viewpager;
	private int currentTab = 0;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyPhoneViewPagerTab(Context context) {
		super(context);
	}

	public MyPhoneViewPagerTab(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addTitle(String[] titles) {
		tabs.clear();
		for (String title : titles) {
			TabItem item = new TabItem(this);
			item.title = title;
			tabs.add(item);
		}
		invalidate();
	}

	public void setViewpager(MyPhoneViewPager viewpager) {
		this.viewpager = viewpager;
	}

	public int getCount() {
		return tabs.size();
	}

	public String getTitle(int index) {
		return tabs.get(index).title;
	}

	void setCurrentTab(int index) {
		currentTab = index;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (tabs.isEmpty()) {
			return;
		}
		// Example: 3 tabs on a view 360 px wide and 50 px high give tabs 120 px wide, centred at
		// 60, 180 and 300, with 20 px text and the baseline at 31.
		float width = (float) getWidth() / tabs.size();
		paint.setTextSize(getHeight() * 0.4f);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < tabs.size(); i++) {
			TabItem item = tabs.get(i);
			item.startX = i * width;
			item.endX = item.startX + width;
			item.currentX = item.startX + width / 2;
			item.currentY = getHeight() * 0.62f;
			paint.setColor(i == currentTab ? Color.rgb(0x1e, 0x88, 0xe5) : Color.DKGRAY);
			canvas.drawText(item.title, item.currentX, item.currentY, paint);
			if (i == currentTab) {
				canvas.drawRect(item.startX, getHeight() - 6, item.endX, getHeight(), paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && !tabs.isEmpty() && viewpager != null) {
			// Tap x divided by the tab width gives the index, and min keeps a tap at the far right
			// edge on the last tab. Example: 3 tabs across 360 px, x 250 gives tab 2.
			int index = (int) (event.getX() / ((float) getWidth() / tabs.size()));
			viewpager.snapToScreen(Math.min(index, tabs.size() - 1));
		}
		return true;
	}
}
