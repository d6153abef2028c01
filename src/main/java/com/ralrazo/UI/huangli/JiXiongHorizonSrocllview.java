/*
 * A horizontal scroll view that sets its height to that of its tallest child. Whatever x a caller
 * asks for, it scrolls to the two-hour slot containing the current time, with slots 68dp apart. A
 * static flag records that a scroll change occurred. scrollTo restores the flag's earlier value,
 * so its own positioning does not count.
 */
package com.ralrazo.UI.huangli;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.nd.calendar.util.ComfunHelp;

import java.util.Calendar;

public class JiXiongHorizonSrocllview extends HorizontalScrollView {
	public static boolean hasScrolled = false;

	public JiXiongHorizonSrocllview(Context context) {
		super(context);
	}

	public JiXiongHorizonSrocllview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Hour 23 is folded to 0, then one is added and the result halved. So 0 and 23 give slot 0,
	 * and hours 2k-1 and 2k give slot k; for example 13 and 14 both give 7.
	 */
	private int getTimeSlot() {// 从时间点，得到起始的position，每2个小时为一段
		Calendar cal = Calendar.getInstance();
		int curhour = cal.get(Calendar.HOUR_OF_DAY);//
		curhour = (curhour == 23) ? 0 : curhour;
		curhour +=1;                                // 本时间段   
		return curhour/2;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * Each child is measured with the parent's width spec and an unspecified height. The largest
	 * measured height is then passed to super as an exact height for this view.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 0;
		int widSpec = widthMeasureSpec;
		int heSpec = heightMeasureSpec;

		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);

			widSpec = widthMeasureSpec;
			heSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

			child.measure(widSpec, heSpec);

			int h = child.getMeasuredHeight();
			if (h > height) {
				height = h;
			}
		}
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height,
				MeasureSpec.EXACTLY));
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Static, so one scroll in any instance sets it for every instance.
		hasScrolled = true;
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public void scrollTo(int x, int y) {// 忽略传入的x，滚动到当前时间段所在的位置
		int index = getTimeSlot();
		boolean scrolled = hasScrolled;// 自身的定位不算用户滑动
		// For example, slot 7 scrolls to 476dp converted to pixels; y is passed through unchanged.
		super.scrollTo(index* ComfunHelp.dip2px(68), y);
		hasScrolled = scrolled;
	}
}
