package com.ralrazo.Ctrl;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Row of tab titles over a ViewPager, one TabView a page titled by the adapter's page titles.
 * Tapping a tab shows its page; the pager's page changes move the selection and are passed on to
 * the listener set here. f is the pager, h the width each tab is measured to, j the reselect
 * listener.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
	ViewPager f;
	int h;
	OnTabReselectedListener j;
	private final LinearLayout tabLayout;
	private final View.OnClickListener tabClickListener = new TabClickListener(this);
	private final TabStyle style = new TabStyle(this);
	private ViewPager.OnPageChangeListener pageListener;
	private int selectedIndex;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		float density = context.getResources().getDisplayMetrics().density;
		style.paddingLeft = style.paddingRight = (int) (16 * density);
		style.paddingTop = style.paddingBottom = (int) (8 * density);
		style.textAppearance = android.R.style.TextAppearance_Medium;
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = tabLayout.getChildCount();
		int width = MeasureSpec.getSize(widthMeasureSpec);
		setFillViewport(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY);
		h = (count > 0 && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) ? width / count : -1;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setCurrentItem(selectedIndex);
	}

	public void setViewPager(ViewPager pager) {
		if (f == pager)
			return;
		if (f != null)
			f.setOnPageChangeListener(null);
		f = pager;
		pager.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	public void notifyDataSetChanged() {
		tabLayout.removeAllViews();
		PagerAdapter adapter = f.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			TabView tab = new TabView(this, getContext(), style);
			tab.index = i;
			tab.setGravity(Gravity.CENTER);
			tab.setFocusable(true);
			tab.setOnClickListener(tabClickListener);
			CharSequence title = adapter.getPageTitle(i);
			tab.setText(title == null ? "" : title);
			tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
		if (selectedIndex >= count)
			selectedIndex = count - 1;
		setCurrentItem(Math.max(selectedIndex, 0));
		requestLayout();
	}

	public void setCurrentItem(int item) {
		if (f == null)
			return;
		selectedIndex = item;
		if (f.getCurrentItem() != item)
			f.setCurrentItem(item);
		for (int i = 0; i < tabLayout.getChildCount(); i++)
			tabLayout.getChildAt(i).setSelected(i == item);
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageListener = listener;
	}

	public void setOnTabReselectedListener(OnTabReselectedListener listener) {
		j = listener;
	}

	public void onPageScrollStateChanged(int state) {
		if (pageListener != null)
			pageListener.onPageScrollStateChanged(state);
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (pageListener != null)
			pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	public void onPageSelected(int position) {
		setCurrentItem(position);
		if (pageListener != null)
			pageListener.onPageSelected(position);
	}
}
