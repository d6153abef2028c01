/*
 * Turns horizontal flings on an almanac view flipper into one-day date changes. Two HuangliDayView
 * pages alternate in the flipper, and currentIndex picks the one that receives date, list and day
 * data. Each move sets currentIndex to the other page before animating. The new date goes to the
 * hosting activity through setCurrentDate, wrapped into the 1900–2049 range.
 */
package com.ralrazo.UI.huangli;

import com.ralrazo.UI.R;
import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ralrazo.CommData.AlmanacInfo;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.Ctrl.MainScrollView;
import com.ralrazo.Ctrl.NDViewFlipper;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.util.ComfunHelp;

import java.util.ArrayList;

public class FlipGestureListener implements GestureDetector.OnGestureListener {

	int currentIndex;

	HuangliDayView[] pages;

	UICalendarHuLiInfoAty activity;

	LayoutInflater inflater;

	ConfigHelper config;

	DebugLogger pageCache;

	NDViewFlipper flipper;

	/**
	 * Minimum horizontal travel, in pixels, for a fling to count; velocityThreshold is the minimum
	 * horizontal speed.
	 */
	private final int swipeThreshold = 80;

	private final int velocityThreshold = 200;

	private Animation prevInAnim = null;

	private Animation prevOutAnim = null;

	private Animation nextInAnim = null;

	private Animation nextOutAnim = null;

	MainScrollView scrollView;

	public FlipGestureListener(Context context, NDViewFlipper flipper,
			MainScrollView scrollView) {
		pages = new HuangliDayView[2];
		// The context must be the almanac activity; any other context fails this cast.
		activity = (UICalendarHuLiInfoAty) context;
		this.flipper = flipper;
		this.scrollView = scrollView;
		pageCache = new DebugLogger();
		config = ConfigHelper.getInstance(activity.getApplicationContext());

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		for (int i = 0; i < 2; i++) {
			HuangliDayView page = new HuangliDayView(this);
			pages[i] = page;
		}

		flipper.setClickable(true);

	}

	public void onShowPress(MotionEvent e) {

	}

	HuangliDayView currentPage() {
		return pages[currentIndex];
	}

	/**
	 * 按天切换，dStep为偏移量；超出1900-2049年范围时回绕
	 */
	void shiftDate(int dStep, DateInfo curDate) {

		// Only the year is checked: stepping before 1900-01-01 wraps to 2049-12-31, and stepping
		// past 2049-12-31 wraps to 1900-01-01.
		DateInfo date1 = new DateInfo(ComfunHelp.SetDateDeiff_EX(dStep,
				curDate, 5));
		if (date1.getYear() < 1900) {
			date1.setYear(2049);
			date1.setMonth(12);
			date1.setDay(31);
		}
		if (date1.getYear() > 2049) {
			date1.setYear(1900);
			date1.setMonth(1);
			date1.setDay(1);
		}

		activity.setCurrentDate(date1);
	}

	public void setDayInfo(DateInfo date, AlmanacInfo almanac, String title,
			boolean openFortune) {
		currentPage().setDate(date, almanac, title, openFortune);
	}

	public void setListInfo(DateInfo date, ArrayList list) {
		currentPage().setYiJiList(date, list);
	}

	public void onDayChanged(DayDetailData dayData) {
		currentPage().onDayChanged(dayData);

	}

	public boolean isBusy() {
		return currentPage().hasPendingAd();
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		// Clicks on the shown page are disabled on every fling, even one that is then ignored.
		flipper.getCurrentView().setClickable(false);
		if (isBusy()) {
			return false;
		}

		boolean flipHandled = false;

		// A scroll inside the horizontal scroll view sets this shared flag. This fling is ignored
		// and the flag cleared, so the next fling is judged normally.
		if (JiXiongHorizonSrocllview.hasScrolled) {
			// 不做任何处理
			JiXiongHorizonSrocllview.hasScrolled = false;
			return flipHandled;
		}

		if (e1 == null || e2 == null) {
			return flipHandled;
		}
		// Mostly vertical flings are ignored.
		if (Math.abs(e1.getY() - e2.getY()) > Math.abs(e1.getX() - e2.getX())) {
			return false;
		}

		// A right swipe (x growing) calls showNextDay and a left swipe calls showPreviousDay. Both
		// need more than 80 pixels and a speed above 200, and neither runs while the hl_guide_390
		// setting is true.
		if (e2.getX() - e1.getX() > swipeThreshold
				&& Math.abs(velocityX) > velocityThreshold) {
			if (config.loadBooleanKey("hl_guide_390", false))
				return flipHandled;
			flipHandled = true;
			showNextDay();
		} else if (e1.getX() - e2.getX() > swipeThreshold
				&& Math.abs(velocityX) > velocityThreshold) {
			if (config.loadBooleanKey("hl_guide_390", false))
				return flipHandled;
			flipHandled = true;
			showPreviousDay();
		}

		// Logged for every fling that gets this far, including ones below both thresholds.
		CalendarAnalytics.onEvent(activity, 160002);
		return flipHandled;
	}

	public void clearPage() {
		currentPage().openFortune();
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	public void onLongPress(MotionEvent e) {

	}

	public boolean onDown(MotionEvent e) {
		return false;
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	public void showPreviousDay() {
		CalendarAnalytics.onEvent(activity, 160216);
		// showPreviousDay passes +1 and showNextDay passes -1 to shiftDate, using the date of the
		// page still shown.
		shiftDate(1, currentPage().currentDate);
		// With two pages this picks the other page: child 0 gives 1 and child 1 gives 0. The +2
		// keeps the operand non-negative, since Java's % keeps the sign.
		currentIndex = (flipper.getDisplayedChild() - 1 + 2) % 2;
		// Animations are loaded once and reused on later flips.
		if (prevInAnim == null)
			prevInAnim = AnimationUtils.loadAnimation(activity,
					R.anim.slide_right_in3);
		if (prevOutAnim == null)
			prevOutAnim = AnimationUtils.loadAnimation(activity,
					R.anim.slide_right_out3);

		flipper.setInAnimation(prevInAnim);
		flipper.setOutAnimation(prevOutAnim);
		flipper.showPrevious();
	}

	private void showNextDay() {
		CalendarAnalytics.onEvent(activity, 160216);
		shiftDate(-1, currentPage().currentDate);
		currentIndex = (flipper.getDisplayedChild() + 1) % 2;
		if (nextInAnim == null)
			nextInAnim = AnimationUtils.loadAnimation(activity,
					R.anim.slide_left_in3);
		if (nextOutAnim == null)
			nextOutAnim = AnimationUtils.loadAnimation(activity,
					R.anim.slide_left_out3);

		flipper.setInAnimation(nextInAnim);
		flipper.setOutAnimation(nextOutAnim);
		flipper.showNext();
	}

}
