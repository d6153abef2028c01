package com.ralrazo.UI.huangli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.DisplayItem;
import com.ralrazo.UI.R;
import com.ralrazo.UI.huangli.hlAll.UICalendarHuLiAllAty;
import com.ralrazo.UI.more.MoreTabTest;
import com.torlenor.weather.AppStart;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import thirdParty.WheelView.WheelView;

/** The HuangLi tab, from the app's start, with the host's real text measures (the hours strip's widths). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HuangLiScreenTest {

    static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets a view's scroller run to its end, frame by frame, as drawing does. */
    static void glide(View view) {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            view.computeScroll();
        }
    }

    /** Turns a wheel of the date popup to index, as a flick does. */
    static void turn(View popup, int wheelId, int index) {
        WheelView wheel = popup.findViewById(wheelId);
        wheel.setCurrentItem(index, true);
        glide(wheel);
    }

    /** A finger's swipe, dx pixels along, across the middle of view, through the activity as the screen hands it on. */
    static void swipe(Activity aty, View view, float dx) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f - dx / 2, y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        aty.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            aty.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        aty.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    /** The HuangLi tab of the started app, on the date chosen in the title's date picker. */
    static UICalendarHuLiInfoAty openOn(int year, int month, int day) throws Exception {
        UICalendarHuLiInfoAty aty = (UICalendarHuLiInfoAty) AppStart.tab(AppStart.toMain(), "HuangLi");
        aty.findViewById(R.id.huangli_date_title).performClick();
        View popup = aty.dayDetailPopup.getContentView();
        turn(popup, R.id.wv_year, year - 1900);
        turn(popup, R.id.wv_month, month - 1);
        turn(popup, R.id.wv_day, day - 1);
        popup.findViewById(R.id.setdateId).performClick();
        // the day's page for that date (today's page may show the same day number)
        settle(() -> {
            DateInfo shown = aty.topFlipperController.currentPage().currentDate;
            return shown.year == year && shown.month == month && shown.day == day;
        });
        return aty;
    }

    /** A date chosen in the date picker shows its month and its almanac; taps close the first-run guide; swipes turn days. */
    @Test
    public void chosenDateShowsMonthAndAlmanac() throws Exception {
        UICalendarHuLiInfoAty aty = openOn(2026, 2, 17);
        HuangliDayView day = aty.topFlipperController.currentPage();
        assertEquals("17", ((TextView) day.rootView.findViewById(R.id.dayNumberText)).getText().toString());
        assertEquals("2026年2月", ((TextView) aty.findViewById(R.id.huangli_year_month)).getText().toString());
        // the month grid lays out the chosen day's cell
        int cell = MonthGridController.indexOfDate(new DateInfo(2026, 2, 17), aty.dateHandler.dayCells);
        View shown = aty.middleFlipperController.currentPage().gridView.getChildAt(cell);
        assertEquals("17", ((TextView) shown.findViewById(R.id.main_favorite_gridview_item_text)).getText().toString());
        View guide = aty.findViewById(R.id.guide_overlay);
        assertEquals(View.VISIBLE, guide.getVisibility());
        for (int i = 0; i < 5 && guide.getVisibility() == View.VISIBLE; i++) {
            guide.performClick();
            glide(aty.mainScrollView);
        }
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals("正月初一", ((TextView) day.rootView.findViewById(R.id.dayLuckText)).getText().toString());
        GridView yi = day.rootView.findViewById(R.id.gView3);
        assertEquals("嫁娶", ((DisplayItem) yi.getAdapter().getItem(0)).getPrimaryName());
        // the month grid marks the day with its festival
        assertEquals("春节", aty.dateHandler.dayCells[cell].extra.text);
        // each swipe across the day's page turns one day, the first too
        for (String want : new String[] {"16", "15"}) {
            swipe(aty, aty.topFlipperController.currentPage().rootView.findViewById(R.id.dayNumberText), 200);
            settle(() -> want.equals(dayNumber(aty)));
            assertEquals(want, dayNumber(aty));
        }
        // a drag across the hours strip scrolls the strip and leaves the day
        View strip = AppStart.findText(aty.topFlipperController.currentPage().rootView, "21:00-23:00");
        while (!(strip instanceof JiXiongHorizonSrocllview)) strip = (View) strip.getParent();
        int scrolled = strip.getScrollX();
        swipe(aty, strip, strip.canScrollHorizontally(-1) ? 200 : -200);
        glide(strip);
        assertNotEquals(scrolled, strip.getScrollX());
        assertEquals("15", dayNumber(aty));
    }

    static String dayNumber(UICalendarHuLiInfoAty aty) {
        return ((TextView) aty.topFlipperController.currentPage().rootView.findViewById(R.id.dayNumberText)).getText().toString();
    }

    /** The day's "more" opens the full almanac on that day; a swipe moves a day on. */
    @Test
    public void fullAlmanacPagesByDay() throws Exception {
        UICalendarHuLiInfoAty aty = openOn(2026, 2, 17);
        aty.topFlipperController.currentPage().rootView.findViewById(R.id.tabOne).performClick();
        UICalendarHuLiAllAty all = (UICalendarHuLiAllAty) AppStart.follow();
        // 2026-02-17 is a 壬戌 day: it clashes with 丙辰, the sha lies north.
        TextView clash = all.findViewById(R.id.id_shengxiao_item);
        settle(() -> clash.getText().length() > 0);
        assertTrue(clash.getText().toString(), clash.getText().toString().endsWith("(丙辰)煞北"));
        ViewPager pager = all.findViewById(R.id.viewpager);
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        glide(pager);
        assertEquals("2026.02.18", ((TextView) all.findViewById(R.id.id_title)).getText().toString());
    }

    /** A yi item opens its detail screen, and the festival row the explanation screen. */
    @Test
    public void yiJiItemAndExplanationOpen() throws Exception {
        UICalendarHuLiInfoAty aty = openOn(2026, 2, 17);
        HuangliDayView day = aty.topFlipperController.currentPage();
        GridView yi = day.rootView.findViewById(R.id.gView3);
        yi.getAdapter().getView(0, null, yi).performClick();
        Activity detail = AppStart.follow();
        assertEquals("嫁娶", ((TextView) detail.findViewById(R.id.uihuangli_detail_title)).getText().toString());
        assertEquals("2月17日", ((TextView) detail.findViewById(R.id.uihuangli_detail_incon_date)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.uihuangli_detail_yi)).getText().length() > 0);
        // the server's ad for the item shows below it
        ViewGroup ad = detail.findViewById(R.id.huangli_ad);
        settle(() -> ad.getChildCount() > 0);
        assertEquals(1, ad.getChildCount());

        day.rootView.findViewById(R.id.festivalRow).performClick();
        Activity explain = AppStart.follow();
        assertEquals("节气/节日", ((TextView) explain.findViewById(R.id.hl_explain_name)).getText().toString());
        assertEquals("2026-02-17", ((TextView) explain.findViewById(R.id.hl_explain_title)).getText().toString());
        assertTrue(((android.widget.ListView) explain.findViewById(R.id.hl_explain_list)).getAdapter().getCount() > 0);

        // the strip's last period (亥) has room for its words, so a user can scroll to it and read it
        TextView time = (TextView) AppStart.findText(day.rootView, "21:00-23:00");
        View hai = time;
        while (!hai.hasOnClickListeners()) hai = (View) hai.getParent();
        assertTrue("21:00-23:00 has room for its words", hai.getWidth() >= time.getPaint().measureText("21:00-23:00"));
        // a two-hour period (卯, on this 壬戌 day 癸卯) opens the explanation of the day's twelve hours
        android.widget.ListView hours = MoreTabTest.tap(aty, "5:00-07:00").findViewById(R.id.hl_explain_list);
        assertEquals(12, hours.getAdapter().getCount());
        View row = hours.getAdapter().getView(3, null, hours);
        assertEquals("癸卯时", ((TextView) row.findViewById(R.id.soft_name)).getText().toString());
    }
}
