/*
 * Builds an effectively endless ViewPager of day pages, where each pager position is a day offset
 * from a base date. Only three HLDayPageView instances exist, and they are reused by position
 * modulo 3. The activity sets the base date and the explanation mode before attaching the adapter.
 * Focus and scroll calls then keep the pages that are not in focus at the same scroll offset as
 * the focused one.
 */
package com.ralrazo.UI.huangli.hlAll;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralrazo.CommData.DateInfo;
import com.nd.calendar.util.ComfunHelp;

public class HLDatePageAdapter extends PagerAdapter {

	private Context context;
	/**
	 * Indexed by pager position % 3, so slot 0, 1 and 2 each hold one reusable page that is
	 * rebuilt in place for every new position.
	 */
	private HLDayPageView[] pageViews = new HLDayPageView[3];		//实际使用的view数量最多为3
	private DateInfo baseDate;
	/**
	 * Written by updateScrollOffset but not read anywhere in this class.
	 */
	private int selectedIndex;			//当前滑动的Y坐标
	private int hlType;

	public HLDatePageAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Offset 0 returns the base date instance itself; any other offset works on a copy, so
	 * baseDate is not mutated.
	 */
	private DateInfo dateAt(int position) {

		DateInfo currDate;

		if (position == 0) {
			currDate = baseDate;
		} else {
			try {
				currDate = ComfunHelp.SetDateDeiff(position,new DateInfo(baseDate));

				//超出范围时循环到另一端
				if (currDate.getYear() < 1900) {
					currDate.setYear(2049);
					currDate.setMonth(12);
					currDate.setDay(31);
				}

				if (currDate.getYear() > 2049) {
					currDate.setYear(1900);
					currDate.setMonth(1);
					currDate.setDay(1);
				}

			} catch (Exception e) {
				// Any failure while shifting the date falls back to showing the base date instead
				// of leaving the page without data.
				currDate = baseDate;
				e.printStackTrace();
			}
		}

		return currDate;
	}

	/**
	 * 设置页面的选中状态
	 * @param position		选中的索引
	 */
	public void setPageSelected(int position) {
		// position here is a slot index 0..2, not a pager position; every slot except that one
		// loses scroll-listener focus.
		for (int i = 0; i < pageViews.length; i++) {
			if (pageViews[i] == null)
				continue;

			if (i == position) {
				pageViews[i].setFocused(true);
			} else {
				pageViews[i].setFocused(false);
			}
		}
	}

	/**
	 * 将其他页面滚动到同样的位置
	 * @param position		当前页面的索引
	 */
	public void updateScrollOffset(int position, int hlType) {
		//可能会越界
		selectedIndex = hlType;

		// Nothing is synced until the source slot has been built; all other built slots are
		// scrolled to the given offset.
		if (pageViews[position] == null)
			return;

		for (int i = 0; i < pageViews.length; i++) {
			if (pageViews[i] == null || i == position)
				continue;

			pageViews[i].scrollToY(hlType);
		}
	}

	public void setBaseDate(DateInfo date) {
		baseDate = date;
	}

	public DateInfo getPageDate(int index) {
		// Returns null for any index outside 0..2.
		if (index >= 0 && index < pageViews.length) {
			HLDayPageView view = pageViews[index];
			return view.getDateInfo();
		}
		return null;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
	}


	@Override
	public int getCount() {
		// A count of Integer.MAX_VALUE lets the pager scroll in both directions from the middle
		// item.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// Example: the starting item 1073741823 (Integer.MAX_VALUE / 2) gives slot 0 and offset 0;
		// the next item gives slot 1 and offset +1, and the previous item gives slot 2 and offset
		// -1.
		int index = position % 3;
		View itemView = null;
		try {
			if (pageViews[index] == null) {
				pageViews[index] = new HLDayPageView(context);
			}

			DateInfo dataAt = dateAt(position - 1073741823);	//计算对应日期
			pageViews[index].loadDate(dataAt);					//加载日期
			pageViews[index].setExplainMode(hlType);			//解释面板模式
			itemView = pageViews[index].getView();				//生成对应视图
		} catch (Exception e) {
			e.printStackTrace();
			// If building the page fails, null is returned and nothing is added to the container.
			return itemView;
		}

		try {
			((ViewPager)container).addView(itemView);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return itemView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page's root view itself as the key object.
		return view == object;
	}

	public void setHlType(int hlType) {
		this.hlType = hlType;
	}
}
