/*
 * Fills in the personal-info form reached from the More tab, saves it, and then walks the fortune
 * screen's tabs, checking each against the fortuneInfo the screen holds. Instead of a network
 * wait, waitText and the inline loops run AppStart.idle up to 60 times until a text or fortuneInfo
 * changes. The steps must stay in order. The month chart is checked against the month's data, and
 * the last step signs a user in before the refresh so that tomorrow's fortune can load; the final
 * date check depends on that.
 */
package com.ralrazo.UI.fortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.calendar.util.CalendarInfo;
import com.nd.rj.common.login.entity.UserInfo;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.fate.FortuneInfo;
import com.ralrazo.UI.R;
import com.ralrazo.UI.more.MoreTabTest;
import com.ralrazo.share.LoginManager;
import com.torlenor.weather.AppStart;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The More tab's fortune row asks for the personal info first; once saved, the fortune screen shows
 * today's, the month's, the year's and (signed in) tomorrow's fortune from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FortuneTest {

    /**
     * Runs the app's queued work while the view is still empty, at most 60 rounds, then returns
     * whatever text it has, which may be empty. The caller's assertion is what reports a timeout.
     */
    static String waitText(Activity aty, int id) throws Exception {
        TextView view = aty.findViewById(id);
        for (int i = 0; i < 60 && view.getText().length() == 0; i++) {
            AppStart.idle();
        }
        return view.getText().toString();
    }

    @Test
    public void personalInfoThenEachFortuneTab() throws Exception {
        Activity more = MoreTabTest.more();
        UIPersonalInfoAty info = (UIPersonalInfoAty) MoreTabTest.tap(more, "运程");
        ((EditText) info.findViewById(R.id.tv_name)).setText("张三");
        info.findViewById(R.id.view_birthday).performClick();
        // The date reaches the form only through the done button. The field shows month and day
        // zero-padded, so month 5 is shown as 05.
        info.datePicker.setDate(new DateInfo(1990, 5, 20));
        info.datePicker.getContentView().findViewById(R.id.btn_done).performClick();
        assertEquals("1990-05-20", ((TextView) info.findViewById(R.id.tv_birthday)).getText().toString());
        // the birth hour: 辰 picked on the wheel
        info.findViewById(R.id.view_lunar_birthday).performClick();
        // Idling before and after the wheel move lets the popup appear and lets the animated
        // scroll settle before OK reads the selection.
        AppStart.idle();
        info.wheelView.setCurrentItem(4, true);
        AppStart.idle();
        info.wheelPopup.getContentView().findViewById(R.id.btn_popup_ok).performClick();
        info.findViewById(R.id.btn_save).performClick();
        // Saving finishes the form and starts the fortune screen, which follow picks up next.
        assertTrue(info.isFinishing());

        UIFortuneMainAty fortune = (UIFortuneMainAty) AppStart.follow();
        assertTrue(waitText(fortune, R.id.tv_fortune_todaysummary).startsWith("整体运势"));
        // each aspect's text under its label; the career stars count its level (凶 one .. 大吉 five)
        ViewGroup aspects = fortune.findViewById(R.id.layout_fortune_comment);
        // The children alternate label and text, hence the step of 2. Each text must begin with
        // its label followed by 运势.
        for (int i = 0; i < aspects.getChildCount(); i += 2) {
            String label = ((TextView) aspects.getChildAt(i)).getText().toString();
            assertTrue(label, ((TextView) aspects.getChildAt(i + 1)).getText().toString().startsWith(label + "运势"));
        }
        String career = ((TextView) fortune.findViewById(R.id.tv_fortune_career)).getText().toString();
        int stars = 0;
        for (int id : new int[] {R.id.iv_career_star_1, R.id.iv_career_star_2, R.id.iv_career_star_3, R.id.iv_career_star_4, R.id.iv_career_star_5}) {
            ImageView star = fortune.findViewById(id);
            // Drawables are compared by constant state, because each getDrawable call makes a new
            // instance. A matching state means the star shows the star_red resource.
            stars += star.getDrawable().getConstantState() == fortune.getDrawable(R.drawable.star_red).getConstantState() ? 1 : 0;
        }
        // The substring drops the first four characters and the last one, leaving the level word.
        // indexOf + 1 maps 凶 to 1 through 大吉 to 5; for example, 中吉 is at index 3, so four red
        // stars are expected. A word not in the list gives 0, which only matches no red stars.
        assertEquals(Arrays.asList("凶", "平", "小吉", "中吉", "大吉").indexOf(career.substring(4, career.length() - 1)) + 1, stars);
        // reopened from the settings, the form shows the hour saved
        Activity again = MoreTabTest.tap(MoreTabTest.tap(more, "设置"), "个人信息");
        assertEquals("辰 07:00-08:59", ((TextView) again.findViewById(R.id.tv_lunar_birthday)).getText().toString());
        // The fourth entry is the refresh button, not a tab. It reloads while tomorrow's tab is
        // still selected, which is why its title is again 明日运势.
        int[] tabs = {R.id.tab_fortune_month, R.id.tab_fortune_year, R.id.tab_fortune_day_next, R.id.im_refresh};
        // A null span means the screen should hold no fortune at all (tomorrow's, locked for a
        // guest). Otherwise the span is the prefix expected on fortuneInfo.timeTitle.
        String[] titles = {"本月运势", "今年运势", "明日运势", "明日运势"}, spans = {"本月", "本年", null, "今日"};
        for (int i = 0; i < tabs.length; i++) {
            if (i == 3) {
                // tomorrow's is locked for a guest who has not shared today; signed in, a refresh shows it
                assertTrue(fortune.findViewById(R.id.btn_download_joke).isShown());
                UserInfo user = new UserInfo();
                user.setUapUid(7);
                user.setSessionId("sid-7");
                LoginManager.getInstance(fortune).saveUserInfo(fortune, user);
            }
            FortuneInfo shown = fortune.fortuneInfo;
            fortune.findViewById(tabs[i]).performClick();
            // For a locked tab the loop waits until fortuneInfo becomes null. For the others it
            // waits for a new non-null object; comparing by identity with the one held before the
            // click detects a reload even when the content is equal.
            for (int j = 0; j < 60 && (spans[i] == null ? fortune.fortuneInfo != null : fortune.fortuneInfo == shown || fortune.fortuneInfo == null); j++) {
                AppStart.idle();
            }
            // One more idle lets the views catch up with the new fortuneInfo before the title is
            // read.
            AppStart.idle();
            assertEquals(titles[i], ((TextView) fortune.findViewById(R.id.tv_common_title)).getText().toString());
            assertTrue(spans[i] == null ? fortune.fortuneInfo == null : fortune.fortuneInfo.timeTitle.startsWith(spans[i]));
            if (i == 0) {
                // the month's chart: a bar a day of today's lunar month
                CalendarInfo cal = CalendarInfo.getInstance();
                // Converts the held solar date to lunar. A leap month takes its length from
                // getLeapDays, any other month from getMonthDays, and the chart must have one bar
                // per day.
                DateInfo lunar = cal.Lunar(fortune.fortuneInfo.dateInfo);
                assertEquals(lunar.isRunYue ? cal.getLeapDays(lunar.year) : cal.getMonthDays(lunar.year, lunar.month),
                        ((ViewGroup) fortune.findViewById(R.id.lt_bar)).getChildCount());
            }
        }
        // After the signed-in refresh the held fortune is tomorrow's. Only the day of month is
        // compared, so a run on the 31st of January expects day 1.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(tomorrow.get(Calendar.DAY_OF_MONTH), fortune.fortuneInfo.dateInfo.day);
    }
}
