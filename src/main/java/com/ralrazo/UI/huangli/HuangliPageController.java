/*
 * Drives the two-page flipper that holds the week strip over the month grid, and keeps it in step
 * with swiping and scrolling. A horizontal fling shifts the activity's date by seven days through
 * setPageDate and flips to the other page with slide animations. Scroll callbacks from
 * PageScrollListener and LayoutListener call updateWeekPosition, which pins the flipper over the
 * selected row. When scrolling stops, onScrollIdle snaps to week or month view. skipNextScroll,
 * lastScrollY, scrollPending and savedMode are shared by these paths, and row sizes are read from
 * the activity's current MonthGridController.
 */
package com.ralrazo.UI.huangli;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.Ctrl.MainScrollView;
import com.ralrazo.Ctrl.NDViewFlipper;
import com.ralrazo.Ctrl.ScrollListener;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.util.ComfunHelp;
import com.torlenor.weather.R;

public class HuangliPageController implements GestureDetector.OnGestureListener {


	/**
	 * Two pages alternate in the flipper, and currentPageIndex points at the one being shown.
	 */
	HuangliPage []pages = new HuangliPage[2];
	int currentPageIndex = 0;

	NDViewFlipper flipper;
	MainScrollView scrollView;
	ConfigHelper config;
	
	public HuangliPageController(Context context, NDViewFlipper flipper, MainScrollView scrollView) {
		activity = (UICalendarHuLiInfoAty)context;
		this.flipper = flipper;
		this.scrollView = scrollView;
		
		logger = new DebugLogger();
		config = ConfigHelper.getInstance(activity.getApplicationContext());
		
		inflater  = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		for (int i=0; i<2; ++i) {
			HuangliPage page = new HuangliPage(i, activity, this);
			pages[i] = page;
		}
		

		// The strip starts hidden, so getCurrentMode reports month mode until scrolling reveals
		// it.
		this.flipper.setVisibility(View.GONE);
		
		activity.mainScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
		
		flipper.setClickable(true);
		ready = true;
	}

	/**
	 * A fling must travel more than 80 pixels horizontally and exceed 200 pixels per second to
	 * change the page.
	 */
	private final int  swipeThreshold = 80;
	private final int  flingVelocity = 200;
	
	/**
	 * Each animation is loaded on first use and then reused.
	 */
	private Animation slideInPrevAnim = null;
	private Animation slideOutPrevAnim = null;
	private Animation slideInNextAnim = null;
	private Animation slideOutNextAnim = null;
	boolean ready = false;	
	
	public UICalendarHuLiInfoAty activity;
	public LayoutInflater inflater;
	public DebugLogger logger;
	
	public static int MODE_WEEK = 0;
	public static int MODE_MONTH = 1;
	
	/**
	 * The mode captured at the start of a scroll; onScrollIdle snaps relative to it, not to the
	 * visibility reached mid-scroll.
	 */
	public int savedMode;


	private void showNextPage() {
		CalendarAnalytics.onEvent(activity, 170101);
		HuangliPage prevPage = this.currentPage();
		// With two children this is the index of the page that showNext brings in: child 0 gives 1
		// and child 1 gives 0.
		currentPageIndex = (flipper.getDisplayedChild() + 1) % 2;
		int numWeeks = -1;
		// Passes the previous page's date with numWeeks -1, so the shift is -7 days.
		setPageDate(numWeeks, new DateInfo(prevPage.currentDate));
		
		if (this.slideInNextAnim == null) {
			this.slideInNextAnim = AnimationUtils.loadAnimation(activity,
					R.anim.right_in);
		}
		if (this.slideOutNextAnim == null) {
			this.slideOutNextAnim = AnimationUtils.loadAnimation(activity,
					R.anim.right_out);
		}
		
		// The animations must be set before showNext so the page slides in from the side that
		// matches the swipe.
		flipper.setInAnimation(slideInNextAnim);
		flipper.setOutAnimation(slideOutNextAnim);

		// showNextView/show
		// PreviousView的方向是相反的
		// 这里的动画附加需要与这方向保持一致。
			
		logger.log(String.valueOf(currentPageIndex)+" showPreviousView ");
		flipper.showNext();
	}
	
	void onScrollIdle() {
		logger.log("onScrollIdle 1");
		// A finished scroll clears the pending flag, so the next scroll records savedMode again.
		if (scrollPending) {
			scrollPending = false;
		}
		int y = scrollView.getScrollY();
		// At scroll offset 0 the strip is hidden.
		if (y == 0) {
			if (flipper.getVisibility() != View.GONE)
				flipper.setVisibility(View.GONE);
			logger.log("onScrollIdle 1 getScrollY=0");
		} else {
			MonthGridController middle = activity.middleFlipperController.currentPage();
			GridView gv = middle.gridView;
			int heightWeek = gv.getHeight();
			// Snapping happens only after the grid has a height, and only while the offset is at
			// most the grid height minus one row.
			if (heightWeek != 0 && y <= heightWeek - getGridHeight()) {
				View v = gv.getChildAt(middle.adapter.getSelectedPosition());
				if (v != null) {
					if (savedMode == MODE_WEEK) {
						int bottom = gv.getPaddingBottom();
						// With a 600-pixel grid, 80-pixel rows and 20-pixel spacing the limit is
						// 600 - 80 - 50 = 470, so a stop at 400 returns to month view and a stop
						// at 500 stays in week view.
						if (y < gv.getHeight() - getGridHeight() - ((getGridHeight() + getVerticalSpacing()) / 2)) {
							gotoMonthView();
						} else {
							gotoWeekView();
						}
					} else {
						// From month view, scrolling past the top padding plus half of a row and
						// its spacing switches to week view; with padding 0, rows of 80 and
						// spacing of 20, that means above 50.
						if (y > (gv.getPaddingTop() + (getGridHeight() + getVerticalSpacing()) / 2)) {
							gotoWeekView();
						} else {
							gotoMonthView();
						}
					}
				}
			}
		}
	}

	void setPageDate(int numWeeks, DateInfo curDate) {
		// The date is shifted by numWeeks * 7 days, and a result outside 1900 to 2049 wraps to the
		// other end of that range.
		ComfunHelp.SetDateDeiff_EX(numWeeks * 7, curDate,
				5);
		if (curDate.getYear() < 1900) {
			curDate.setYear(2049);
			curDate.setMonth(12);
			curDate.setDay(31);
		}
		if (curDate.getYear() > 2049) {
			curDate.setYear(1900);
			curDate.setMonth(1);
			curDate.setDay(1);
		}
		activity.setCurrentDate(curDate);
	}

	/**
	 * Set by gotoMonthView, so scroll and layout callbacks are ignored until the smooth scroll
	 * reaches lastScrollY.
	 */
	boolean skipNextScroll = false;
	int lastScrollY = 0;

	void updateWeekPosition(int y, boolean setMonth) {
		logger.log(String.valueOf(this.flipper.getVisibility())
				+ "set_view_by " + String.valueOf(this.flipper.getTop()));
		int determineHeight = activity.getDetailTopOffset();
		// The bottom of the visible area; the strip is repositioned only while this stays above
		// the detail section's offset.
		int scrollViewVisibleBottom = y
				+ activity.bottomFlipper.getHeight()
				+ activity.loader.headerView.getHeight();
		if (scrollViewVisibleBottom < determineHeight) {
			// The loader is laid out only once the grid flipper has a nonzero height.
			if (activity.middleFlipperController.flipper.getHeight() > 0) {
				activity.loader.layoutAt(y);
			}
			if (skipNextScroll) {
				logger.log("set_view_by _not_scroll_event return ");
				// The skip ends once the scroll has reached its target offset.
				if (lastScrollY == scrollView.getScrollY())
					skipNextScroll = false;
				return;
			}
			// The first scroll event of a gesture records the mode it started in.
			if (!scrollPending) {
				scrollPending = true;
				savedMode = getCurrentMode();
			}
			MonthGridController task = activity.middleFlipperController.currentPage();
			// With no selected cell the position is -1, getChildAt returns null and the strip is
			// not moved.
			View v = task.gridView.getChildAt(task.adapter.getSelectedPosition());
			logger.log(v == null ? "null" : "not null set set_view_by "
					+ String.valueOf(task.adapter.getSelectedPosition()));
			if (v != null) {
				// The strip becomes visible once the scroll passes the top of the selected cell.
				if (y > v.getTop() && this.flipper.getVisibility() != View.VISIBLE) {
					this.flipper.setVisibility(View.VISIBLE);
					logger.log("set_view_by set week visible");
				}
				logger.log("set_view_by 10"
						+ String.valueOf(activity.middleFlipperController.flipper.getHeight()));
				// The strip is pinned at the larger of the scroll offset and the cell top, plus
				// the header height; with the cell top at 240 and a 50-pixel header, y = 100 gives
				// 290 and y = 300 gives 350.
				int top = Math.max(y, v.getTop()) + activity.loader.headerView.getHeight();
				this.flipper.layout(0, top, this.flipper.getWidth(),
						top + this.flipper.getHeight());
				logger.log(String.valueOf(this.flipper.getTop())
						+ "= gettop onScroll top=" + String.valueOf(top));
			}
			logger.log("set_view_by 10" + (v == null ? " v==null"
					: " v != null"));
		}
	}
	
	public void setSelectedDate(DateInfo date) {
		HuangliPage page = this.currentPage();
		page.showDate(date);
	}
	
	public boolean flag;

	public ScrollListener scrollListener = new PageScrollListener(this);

	public int getCurrentMode() {
		// Week mode holds exactly when the strip is visible.
		return flipper != null && flipper.getVisibility() == View.VISIBLE ? MODE_WEEK : MODE_MONTH;
	}

	public void refreshDate(DateInfo todayInfo) {
		this.currentPage().updateDate(todayInfo);
	}
	
	public HuangliPage currentPage() {
		return this.pages[this.currentPageIndex];
	}
	
	void gotoWeekView() {
		CalendarAnalytics.onEvent(activity, 170003);
		if (flipper.getVisibility() != View.VISIBLE) {
			flipper.setVisibility(View.VISIBLE);
			logger.log("goto_week_view set week visible");
		}
		// The target scrolls the grid up by its height minus one row, which is also the largest
		// offset at which onScrollIdle still snaps.
		int y = activity.middleFlipperController.currentPage().gridView
				.getHeight()
				- getGridHeight();
		if (scrollView.getScrollY() != y) {
			scrollView.smoothScrollTo(0, y);
			logger.log("goto_week_view smoothScrollTo h_week");
		} else {
			logger.log("goto_week_view");
		}
	}

	void gotoMonthView() {
		CalendarAnalytics.onEvent(activity, 170004);
		if (this.flipper.getVisibility() != View.GONE) {
			this.flipper.setVisibility(View.GONE);
		}
		if (scrollView.getScrollY() != 0) {
			// Marks the scroll as programmatic so the callbacks do not move the strip while it
			// returns to 0.
			skipNextScroll = true;
			this.lastScrollY = 0;
			scrollView.smoothScrollTo(0, 0);
			logger.log("goto_month_view smoothScrollTo 0");
		} else {
			logger.log("goto_month_view");
		}
	}

	public boolean scrollPending = false;
	
	int getGridHeight() {
		return activity.middleFlipperController.currentPage().gridHeight;
	}
	
	int getBaseSpacing() {
		return activity.middleFlipperController.currentPage().baseSpacing;
	}
	
	int getVerticalSpacing() {
		return activity.middleFlipperController.currentPage().verticalSpacing;
		
	}

	public void showPreviousPage() {
		CalendarAnalytics.onEvent(activity, 170101);
		HuangliPage prevPage = this.currentPage();
		// Adding 2 keeps the value non-negative before the modulo; with two pages it gives the
		// other child.
		currentPageIndex = (flipper.getDisplayedChild() - 1 + 2) % 2;
		int numWeeks = 1;
		// numWeeks 1 shifts the copied date by +7 days.
		setPageDate(numWeeks, new DateInfo(prevPage.currentDate));

		if (this.slideInPrevAnim == null)
			this.slideInPrevAnim = AnimationUtils.loadAnimation(activity,
					R.anim.left_in);
		if (this.slideOutPrevAnim == null)
			this.slideOutPrevAnim = AnimationUtils.loadAnimation(activity,
					R.anim.left_out); 

		flipper.setInAnimation(slideInPrevAnim);
		flipper.setOutAnimation(slideOutPrevAnim);
		// showNextView/show
		// PreviousView的方向是相反的
		// 这里的动画附加需要与这方向保持一致。
		
		logger.log(String.valueOf(currentPageIndex)+" showNextView ");
		flipper.showPrevious();
	}
	

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		// Clicks on the shown page are turned off as soon as a fling arrives.
		flipper.getCurrentView().setClickable(false);
		// A scroll inside JiXiongHorizonSrocllview consumes one fling: the flag is reset and the
		// fling ignored.
		if (JiXiongHorizonSrocllview.hasScrolled) {
			JiXiongHorizonSrocllview.hasScrolled = false;
			return false;
		}	

		

		boolean result = false;
		if (e1 == null || e2 == null) {
			return result;
		}
		// 纵向移动距离大于横向移动距离时不做任何处理
		if (Math.abs(e1.getY() - e2.getY()) > Math.abs(e1.getX() - e2.getX())) {
			return result;
		}

			// A rightward drag shows the next page, with the date shifted by -7 days; a leftward
			// drag shows the previous page, shifted by +7 days.
			if (e2.getX() - e1.getX() > swipeThreshold
					&& Math.abs(velocityX) > flingVelocity) {
				
				// While the stored hl_guide_390 flag is true, the page does not change and the
				// fling is reported as unhandled.
				if (config.loadBooleanKey("hl_guide_390", false)) {
					return result;
				}
				result = true;
				showNextPage();

			} else if (e1.getX() - e2.getX() > swipeThreshold
					&& Math.abs(velocityX) > flingVelocity) {
				
				if (config.loadBooleanKey("hl_guide_390", false)) {
					return result;
				}
				result = true;
				showPreviousPage();

			} else {
				result = false;
			}
		// The analytics event is logged for every fling that reaches this point, including those
		// that leave the page unchanged.
		CalendarAnalytics.onEvent(activity, 160002);
		return result;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
