package com.ralrazo.UI.huangli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import thirdParty.WheelView.WheelView;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.DisplayItem;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.R;
import com.ralrazo.UI.huangli.hlAll.UICalendarHuLiAllAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** J13: the HuangLi screen shows the month and the almanac of a date another screen asks for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HuangLiScreenTest {

    static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The HuangLi tab asked (as another screen does) to show 2026-02-17, once loaded. */
    static UICalendarHuLiInfoAty openOn17February() throws InterruptedException {
        // The splash opens the almanac database (ModuleController.prepareData) before the tabs.
        ModuleController.getInstance(RuntimeEnvironment.getApplication()).getCoustoModule();
        UICalendarHuLiInfoAty.setPendingDate(new DateInfo(2026, 2, 17));
        UICalendarHuLiInfoAty aty = Robolectric.buildActivity(UICalendarHuLiInfoAty.class).setup().get();
        TextView number = aty.topFlipperController.currentPage().rootView.findViewById(R.id.dayNumberText);
        settle(() -> "17".equals(number.getText().toString()));
        return aty;
    }

    /** Turns a wheel of the date popup to index, as a flick does, and lets it come to rest. */
    static void turn(View popup, int wheelId, int index) {
        WheelView wheel = popup.findViewById(wheelId);
        wheel.a(index, true);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            wheel.computeScroll();
        }
    }

    /** J13: a date chosen in the title's date picker shows its month and its almanac. */
    @Test
    public void chosenDateShowsLunarDateAndYiJi() throws Exception {
        ModuleController.getInstance(RuntimeEnvironment.getApplication()).getCoustoModule();
        UICalendarHuLiInfoAty aty = Robolectric.buildActivity(UICalendarHuLiInfoAty.class).setup().get();
        aty.findViewById(R.id.huangli_date_title).performClick();
        View popup = aty.dayDetailPopup.getContentView();
        turn(popup, R.id.wv_year, 2026 - 1900);
        turn(popup, R.id.wv_month, 1);
        turn(popup, R.id.wv_day, 16);
        popup.findViewById(R.id.setdateId).performClick();

        HuangliDayView day = aty.topFlipperController.currentPage();
        TextView number = day.rootView.findViewById(R.id.dayNumberText);
        settle(() -> "17".equals(number.getText().toString()));
        assertEquals("2026年2月", ((TextView) aty.findViewById(R.id.huangli_year_month)).getText().toString());
        String lunar = ((TextView) day.rootView.findViewById(R.id.dayLuckText)).getText().toString();
        assertEquals("正月初一", lunar);
        GridView yi = day.rootView.findViewById(R.id.gView3);
        assertEquals("嫁娶", ((DisplayItem) yi.getAdapter().getItem(0)).getPrimaryName());
        // the month grid marks the day with its festival
        int cell = MonthGridController.indexOfDate(new DateInfo(2026, 2, 17), aty.dateHandler.dayCells);
        assertEquals("春节", aty.dateHandler.dayCells[cell].extra.text);
    }

    /** J14: the day's "more" opens the full almanac on that day; paging moves a day on. */
    @Test
    public void fullAlmanacPagesByDay() throws Exception {
        UICalendarHuLiInfoAty aty = openOn17February();
        aty.topFlipperController.currentPage().rootView.findViewById(R.id.tabOne).performClick();
        Intent intent = shadowOf(aty).getNextStartedActivity();
        UICalendarHuLiAllAty all = Robolectric.buildActivity(UICalendarHuLiAllAty.class, intent).setup().get();
        // 2026-02-17 is a 壬戌 day: it clashes with 丙辰, the sha lies north.
        TextView clash = all.findViewById(R.id.id_shengxiao_item);
        settle(() -> clash.getText().length() > 0);
        assertTrue(clash.getText().toString(), clash.getText().toString().endsWith("(丙辰)煞北"));
        ViewPager pager = all.findViewById(R.id.viewpager);
        // A swipe to the left, played to its end.
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            pager.computeScroll();
        }
        assertEquals("2026.02.18", ((TextView) all.findViewById(R.id.id_title)).getText().toString());
    }

    /** J15: a yi item opens its detail screen, and the festival row the explanation screen. */
    @Test
    public void yiJiItemAndExplanationOpen() throws Exception {
        UICalendarHuLiInfoAty aty = openOn17February();
        HuangliDayView day = aty.topFlipperController.currentPage();
        GridView yi = day.rootView.findViewById(R.id.gView3);
        shadowOf(Looper.getMainLooper()).idle();
        yi.getAdapter().getView(0, null, yi).performClick();
        Intent intent = shadowOf(aty).getNextStartedActivity();
        UIHLiYiJiAty detail = Robolectric.buildActivity(UIHLiYiJiAty.class, intent).setup().get();
        assertEquals("嫁娶", ((TextView) detail.findViewById(R.id.uihuangli_detail_title)).getText().toString());
        assertEquals("2月17日", ((TextView) detail.findViewById(R.id.uihuangli_detail_incon_date)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.uihuangli_detail_yi)).getText().length() > 0);

        day.rootView.findViewById(R.id.festivalRow).performClick();
        intent = shadowOf(aty).getNextStartedActivity();
        UIHLiExplainAty explain = Robolectric.buildActivity(UIHLiExplainAty.class, intent).setup().get();
        assertEquals("节气/节日", ((TextView) explain.findViewById(R.id.hl_explain_name)).getText().toString());
        assertEquals("2026-02-17", ((TextView) explain.findViewById(R.id.hl_explain_title)).getText().toString());
    }
}
