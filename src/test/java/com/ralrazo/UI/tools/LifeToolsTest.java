/*
 * Opens each life tool from the More tab's tools screen, feeds it input through clicks, wheels and
 * pop-ups, and checks what it shows. MoreTabTest.tap and AppStart.follow carry the run from screen
 * to screen. The popup helper reads the latest pop-up window, so it must be called after the click
 * that opens it. Wheels are moved by turn, which drives their scroll by hand. Results that are
 * filled in later are awaited with settle before they are asserted. All tools run one after
 * another in one test, each opened from the same tools screen.
 */
package com.ralrazo.UI.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrazo.Control.HolidayItem;
import com.ralrazo.UI.R;
import com.ralrazo.UI.more.MoreTabTest;
import com.torlenor.weather.AppStart;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import thirdParty.WheelView.WheelView;

/** From the More tab's tools row, each life tool opens, takes input and shows its result. */
@RunWith(RobolectricTestRunner.class)
public class LifeToolsTest {

    /**
     * Polls done, and each round gives other threads 30 ms of real time and the main looper 50 ms
     * of clock. It gives up silently after 100 rounds, about 3 s of sleep and 5 s of looper time.
     * The caller's own assertion is then the one that fails.
     */
    static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Turns a wheel to index as a flick does and lets it come to rest. */
    static void turn(View parent, int wheelId, int index) {
        // The wheel is looked up under parent, which may be a pop-up's content view rather than an
        // activity.
        WheelView wheel = parent.findViewById(wheelId);
        wheel.setCurrentItem(index, true);
        // Twenty rounds of 50 ms give the animated scroll 1 s of looper time. computeScroll is
        // called after each round so the scroll advances and the wheel comes to rest on index.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            wheel.computeScroll();
        }
    }

    /**
     * This fails if no pop-up has been shown yet, since the latest window is then null.
     */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static int rows(Activity results) {
        ListView list = results.findViewById(R.id.listDateInfo);
        // A list with no adapter yet counts as zero rows. The callers' "> 0" checks then fail as
        // assertions rather than with a null pointer.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void eachToolTakesInputAndShowsItsResult() throws Exception {
        Activity tools = MoreTabTest.tap(MoreTabTest.more(), "实用工具");

        // yi/ji search: a condition picked, the month's days that suit it
        Activity yiji = MoreTabTest.tap(tools, "黄历查询");
        // The condition and the search button are found and tapped by their shown labels.
        AppStart.findText(yiji.getWindow().getDecorView(), "嫁娶").performClick();
        AppStart.findText(yiji.getWindow().getDecorView(), "查询").performClick();
        Activity found = AppStart.follow();
        assertEquals("宜：嫁娶", ((TextView) found.findViewById(R.id.searchTitle)).getText().toString());
        assertTrue(rows(found) > 0);

        // wedding day: the man's zodiac picked, the month's matching days
        Activity wedding = MoreTabTest.tap(tools, "结婚吉日");
        wedding.findViewById(R.id.ddMale).performClick();
        GridView zodiacs = popup().findViewById(R.id.gvShengXiao);
        // Position 2 and id 2 pick the third cell of the pop-up's zodiac grid. No view is passed;
        // the grid's item listener gets null.
        zodiacs.performItemClick(null, 2, 2);
        wedding.findViewById(R.id.match).performClick();
        assertTrue(rows(AppStart.follow()) > 0);

        // wealth direction: the compass shows the chosen god's direction
        Activity wealth = MoreTabTest.tap(tools, "财神方位");
        wealth.findViewById(R.id.dirFuShen).performClick();
        // Any one of the four compass characters passes, so the check does not fix which direction
        // the god has.
        assertTrue(((TextView) wealth.findViewById(R.id.dirDetail)).getText().toString().matches(".*[东南西北].*"));

        // holiday query: a year and a festival picked on the wheels show on their buttons and are
        // answered; "all years" lists the festival year by year
        UIHolidayQueryAty query = (UIHolidayQueryAty) MoreTabTest.tap(tools, "节假日查询");
        Button year = query.findViewById(R.id.Holiday_Year), label = query.findViewById(R.id.Festival_Category);
        year.performClick();
        // The test expects wheel index 7 to read 2027 on the year button once the pick button is
        // pressed.
        turn(popup(), R.id.wv_ones, 7);
        popup().findViewById(R.id.DP_Picked).performClick();
        assertEquals("2027", year.getText().toString());
        label.performClick();
        // Index 9 on the festival wheel is expected to put 中秋节 on the label button.
        turn(popup(), R.id.wv_holiday_name, 9);
        popup().findViewById(R.id.setokId).performClick();
        assertEquals("中秋节", label.getText().toString());
        TextView detail = query.findViewById(R.id.date_info_layout_detail_text_view);
        // The answer is filled after the pick, so it is awaited before the assertion. 2027-09-15
        // is the date expected for the picked year and festival.
        settle(() -> detail.getText().toString().startsWith("2027-09-15"));
        assertTrue(detail.getText().toString().startsWith("2027-09-15"));
        year.performClick();
        // The all-years choice in the year pop-up makes the search list the festival for each year
        // instead of one year.
        popup().findViewById(R.id.DP_All).performClick();
        query.findViewById(R.id.Holiday_Search).performClick();
        ListView years = AppStart.follow().findViewById(R.id.Result_List);
        settle(() -> years.getAdapter() != null && years.getAdapter().getCount() > 0);
        boolean listed = false;
        // Every row is scanned, because the test does not fix where the 2027 row sits in the list.
        for (int i = 0; i < years.getAdapter().getCount(); i++) {
            listed |= "2027-09-15".equals(((HolidayItem) years.getAdapter().getItem(i)).title);
        }
        assertTrue(listed);

        // solar/lunar converter: a solar date picked on the wheels shows as its lunar date
        UIGregorianLunarSwitchAty convert = (UIGregorianLunarSwitchAty) MoreTabTest.tap(tools, "公历农历转换");
        TextView content = convert.flipper.findViewById(R.id.date_convert_view_layout_text_content);
        settle(() -> content.getText().toString().startsWith("农历"));
        View wheels = convert.findViewById(R.id.layoutContent);
        // The year wheel's index is the year minus 1900, so 2023 is index 123. Year, month and day
        // are turned in that order, and each turn settles before the next.
        turn(wheels, R.id.wv_year, 2023 - 1900);
        turn(wheels, R.id.wv_month, 2);
        turn(wheels, R.id.wv_day, 21);
        // The converter already shows a lunar date when it opens. The wait is for the 2023 date
        // the wheels picked, not for any lunar text.
        settle(() -> content.getText().toString().startsWith("农历2023年"));
        assertEquals("农历2023年\n闰二月初一", content.getText().toString());
    }
}
