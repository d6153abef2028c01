package com.ralrazo.UI.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralrazo.Control.HolidayItem;
import com.ralrazo.UI.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import thirdParty.WheelView.WheelView;

/** J26: the life tools, opened the way their rows open them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LifeToolsTest {

    static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Turns a wheel to index as a flick does and lets it come to rest. */
    static void turn(View parent, int wheelId, int index) {
        WheelView wheel = parent.findViewById(wheelId);
        wheel.a(index, true);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            wheel.computeScroll();
        }
    }

    /** The solar/lunar converter: a solar date picked on the wheels shows as its lunar date. */
    @Test
    public void solarDatePickedShowsItsLunarDate() throws Exception {
        UIGregorianLunarSwitchAty aty = Robolectric.buildActivity(UIGregorianLunarSwitchAty.class).setup().get();
        TextView title = aty.flipper.findViewById(R.id.date_convert_view_layout_text_view);
        TextView content = aty.flipper.findViewById(R.id.date_convert_view_layout_text_content);
        // the screen first converts today's date
        settle(() -> content.getText().toString().startsWith("农历"));
        View wheels = aty.findViewById(R.id.layoutContent);
        turn(wheels, R.id.wv_year, 2024 - 1900);
        turn(wheels, R.id.wv_month, 1);
        turn(wheels, R.id.wv_day, 9);
        settle(() -> content.getText().toString().startsWith("农历2024年"));
        assertTrue(title.getText().toString().startsWith("公元2024年\n2月10日"));
        assertEquals("农历2024年\n正初一", content.getText().toString());
    }

    /** Holiday query: a year's festival is answered on the screen; "all years" opens the festival's list. */
    @Test
    public void holidayQueryAnswersOneYearAndListsAllYears() throws Exception {
        UIHolidayQueryAty query = Robolectric.buildActivity(UIHolidayQueryAty.class).setup().get();
        query.queryDate.setYear(2026);
        TextView detail = query.findViewById(R.id.date_info_layout_detail_text_view);
        // the screen answers its default question (this year's 春节) by itself
        settle(() -> detail.getText().toString().startsWith("2026-02-17"));
        assertTrue(detail.getText().toString().startsWith("2026-02-17"));

        query.findViewById(R.id.Holiday_Year).performClick();
        query.yearPicker.getContentView().findViewById(R.id.DP_All).performClick();
        query.findViewById(R.id.Holiday_Search).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UIHolidayDetailAty list = Robolectric.buildActivity(UIHolidayDetailAty.class, next).setup().get();
        ListView rows = list.findViewById(R.id.Result_List);
        settle(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        boolean found = false;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            HolidayItem item = (HolidayItem) rows.getAdapter().getItem(i);
            // one row a year, titled with that year's date of the festival
            found |= "2026-02-17".equals(item.title);
        }
        assertTrue(found);
    }
}
