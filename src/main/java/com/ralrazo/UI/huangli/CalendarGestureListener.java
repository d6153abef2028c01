/*
 * Turns horizontal flings on the calendar flipper into month changes, using two
 * MonthGridController pages that take turns as the visible view and the incoming view. onFling
 * drops gestures that are vertical, short, slow or already consumed, then calls goNextMonth or
 * goPrevMonth. Each of those moves currentIndex to the other page, builds the new selected date
 * from the page being left, passes that date to the activity and animates the flipper. setDate,
 * setDayInfo and refreshPage act on whichever page currentIndex points to, so they reach the new
 * month only after the index has moved.
 */
package com.ralrazo.UI.huangli;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.Ctrl.MainScrollView;
import com.ralrazo.Ctrl.NDViewFlipper;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.util.CalendarInfo;
import com.nd.calendar.util.ComfunHelp;
import com.torlenor.weather.R;

public class CalendarGestureListener implements GestureDetector.OnGestureListener {
    public UICalendarHuLiInfoAty activity;
    ConfigHelper config;
    /**
     * Index of the page currently shown in pages; it is always 0 or 1 because every change is
     * taken modulo pages.length.
     */
    int currentIndex;
    DebugLogger logger;
    /**
     * Both pages are created in the constructor and reused for every month, each sharing this
     * listener.
     */
    MonthGridController[] pages = new MonthGridController[2];
    public LayoutInflater inflater;
    public NDViewFlipper flipper;
    public MainScrollView scrollView;
    private final int swipeThreshold = 80;
    private final int velocityThreshold = 200;
    private Animation inAnimPrev = null;
    private Animation outAnimPrev = null;
    private Animation inAnimNext = null;
    private Animation outAnimNext = null;
    public int gridOffset = 0;
    public int lastTouchX = 0;
    public int lastTouchY = 0;

    public CalendarGestureListener(Context context, NDViewFlipper flipper, MainScrollView scrollView) {
        // The context must be a UICalendarHuLiInfoAty; any other Context makes this cast throw
        // ClassCastException.
        this.activity = (UICalendarHuLiInfoAty) context;
        this.flipper = flipper;
        this.scrollView = scrollView;
        this.logger = new DebugLogger();
        this.config = ConfigHelper.getInstance(this.activity.getApplicationContext());
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < this.pages.length; i++) {
            MonthGridController monthPage = new MonthGridController(this.activity, this);
            this.pages[i] = monthPage;
        }
        flipper.setClickable(true);
    }

    /**
     * Handles a rightward fling. With two pages, currentIndex 1 becomes (1 + 1) % 2 = 0. A new
     * DateInfo is built from the selected date of the page being left and shifted by -1. If the
     * resulting month is the current system month, today's day replaces day 1 before the date goes
     * to the activity.
     */
    private void goNextMonth() {
        CalendarAnalytics.onEvent(this.activity, 170002);
        MonthGridController current = currentPage();
        this.currentIndex = (this.currentIndex + 1) % this.pages.length;
        DateInfo selDate = new DateInfo(current.selectedDate);
        this.logger.log("SetDateDeiff 0 :" + Integer.toString(selDate.getYear()) + "年" + Integer.toString(selDate.getMonth()) + "月" + Integer.toString(selDate.getDay()) + "日");
        shiftDate(-1, selDate);
        DateInfo sysInfo2;
        MonthGridController now2 = currentPage();
        if (now2.selectedDate.month == selDate.month && now2.selectedDate.year == current.selectedDate.year) {
            sysInfo2 = CalendarInfo.GetSysDateInfo();
            if (selDate.getYear() == sysInfo2.getYear() && selDate.getMonth() == sysInfo2.getMonth()) {
                selDate.setDay(sysInfo2.getDay());
            }
            this.activity.setCurrentDate(selDate);
        } else {
            sysInfo2 = CalendarInfo.GetSysDateInfo();
            if (selDate.getYear() == sysInfo2.getYear() && selDate.getMonth() == sysInfo2.getMonth()) {
                selDate.setDay(sysInfo2.getDay());
            }
            this.activity.setCurrentDate(selDate);
        }
        // Each animation is loaded on first use and kept in its field for later flings.
        if (this.inAnimNext == null) {
            this.inAnimNext = AnimationUtils.loadAnimation(this.activity, R.anim.right_in);
        }
        if (this.outAnimNext == null) {
            this.outAnimNext = AnimationUtils.loadAnimation(this.activity, R.anim.right_out);
        }
        this.flipper.setInAnimation(this.inAnimNext);
        this.flipper.setOutAnimation(this.outAnimNext);
        this.flipper.showNext();
        this.logger.log("month showPreviousView");
    }

    public MonthGridController currentPage() {
        return this.pages[this.currentIndex];
    }

    /**
     * Moves selDate by forward through ComfunHelp.SetDateDeiff_EX, then wraps the result into the
     * 1900 to 2049 range. A year below 1900 becomes 2049-12-31 and a year above 2049 becomes
     * 1900-01-01. The day is then forced to 1, so a shift that lands in 1899 ends as 1 December
     * 2049.
     */
    void shiftDate(int forward, DateInfo selDate) {
        this.logger.log("SetDateDeiff 1 :" + Integer.toString(selDate.getYear()) + "年" + Integer.toString(selDate.getMonth()) + "月" + Integer.toString(selDate.getDay()) + "日");
        selDate = ComfunHelp.SetDateDeiff_EX(forward, selDate, 2);
        this.logger.log("SetDateDeiff 2 :" + Integer.toString(selDate.getYear()) + "年" + Integer.toString(selDate.getMonth()) + "月" + Integer.toString(selDate.getDay()) + "日");
        if (selDate.getYear() < 1900) {
            selDate.setYear(2049);
            selDate.setMonth(12);
            selDate.setDay(31);
        }
        if (selDate.getYear() > 2049) {
            selDate.setYear(1900);
            selDate.setMonth(1);
            selDate.setDay(1);
        }
        // The day is always reset to 1 here; the callers put today's day back only when the month
        // is the current one.
        selDate.setDay(1);
    }

    public void setDate(DateInfo target) {
        currentPage().onDateSelected(target);
    }

    public void setDayInfo(DateInfo dayInfo, int index) {
        currentPage().updateDate(dayInfo, index);
    }

    public void refreshPage() {
        currentPage().refresh();
    }

    /**
     * Mirror of goNextMonth for a leftward fling: it shifts by +1 and steps the index back. For
     * example, (0 - 1 + 2) % 2 = 1; adding pages.length first keeps the modulo from going
     * negative.
     */
    public void goPrevMonth() {
        CalendarAnalytics.onEvent(this.activity, 170002);
        MonthGridController current = currentPage();
        this.currentIndex = ((this.currentIndex - 1) + this.pages.length) % this.pages.length;
        DateInfo selDate = new DateInfo(current.selectedDate);
        this.logger.log(String.valueOf(String.valueOf(this.currentIndex)) + "SetDateDeiff 0 :" + Integer.toString(selDate.getYear()) + "年" + Integer.toString(selDate.getMonth()) + "月" + Integer.toString(selDate.getDay()) + "日");
        shiftDate(1, selDate);
        DateInfo sysInfo2;
        MonthGridController now2 = currentPage();
        if (now2.selectedDate.month == selDate.month && now2.selectedDate.year == current.selectedDate.year) {
            sysInfo2 = CalendarInfo.GetSysDateInfo();
            if (selDate.getYear() == sysInfo2.getYear() && selDate.getMonth() == sysInfo2.getMonth()) {
                selDate.setDay(sysInfo2.getDay());
            }
            this.activity.setCurrentDate(selDate);
        } else {
            sysInfo2 = CalendarInfo.GetSysDateInfo();
            if (selDate.getYear() == sysInfo2.getYear() && selDate.getMonth() == sysInfo2.getMonth()) {
                selDate.setDay(sysInfo2.getDay());
            }
            this.activity.setCurrentDate(selDate);
        }
        if (this.inAnimPrev == null) {
            this.inAnimPrev = AnimationUtils.loadAnimation(this.activity, R.anim.left_in);
        }
        if (this.outAnimPrev == null) {
            this.outAnimPrev = AnimationUtils.loadAnimation(this.activity, R.anim.left_out);
        }
        this.flipper.setInAnimation(this.inAnimPrev);
        this.flipper.setOutAnimation(this.outAnimPrev);
        this.flipper.showPrevious();
        this.logger.log("month showNextView");
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        this.flipper.getCurrentView().setClickable(false);
        // The shared static flag is cleared here, so only the first fling after it was set is
        // ignored.
        if (JiXiongHorizonSrocllview.hasScrolled) {
            JiXiongHorizonSrocllview.hasScrolled = false;
            return false;
        } else if (e1 == null || e2 == null || Math.abs(e1.getY() - e2.getY()) > Math.abs(e1.getX() - e2.getX())) {
            return false;
        } else {
            boolean ret = true;
            // The thresholds are 80 px of travel and 200 px/s of speed. Example: a drag from x=100
            // to x=250 at 600 px/s gives 150 > 80 and 600 > 200, so goNextMonth runs.
            if (e2.getX() - e1.getX() > 80.0f && Math.abs(velocityX) > 200.0f) {
                // While the stored guide key is true the month does not change; a missing key
                // reads as false here, so swiping is allowed.
                if (this.config.loadBooleanKey("hl_guide_390", false)) {
                    return false;
                }
                goNextMonth();
            } else if (e1.getX() - e2.getX() <= 80.0f || Math.abs(velocityX) <= 200.0f) {
                ret = false;
            } else {
                if (this.config.loadBooleanKey("hl_guide_390", false)) {
                    return false;
                }
                goPrevMonth();
            }
            // Logged for every horizontal fling that reaches this point, including ones too short
            // or too slow to change the month.
            CalendarAnalytics.onEvent(this.activity, 160002);
            return ret;
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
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
