/*
 * Drives one Robolectric run of the app through AppStart and checks the tips at each stop. The
 * toMain, tab and follow calls carry it from screen to screen. The pop-up is read as the latest
 * popup window on the application's shadow, so it has to be checked before anything else opens
 * one. Each screen is taken from the click that led to it, so the steps must run in the order
 * shown. The single tip group counted in the settings list is the same one the manager's pager
 * must show as its only page.
 */
package com.ralrazo.UI.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.torlenor.weather.AppStart.waitFor;

import android.app.Activity;
import android.app.TabActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.ralrazo.R;
import com.ralrazo.skincache.TipsHelper;
import com.torlenor.weather.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * From the app's start: the tips the main screen fetches from the weather server pop up on the
 * Weather tab from the third start on; then More tab, settings, the tips row: the pop-up tips settings
 * list the tip groups and open the tips manager, whose pages show each group's tip cards and switch
 * them to editing.
 */
@RunWith(RobolectricTestRunner.class)
public class PopTipsTest {

    @Test
    public void settingsAndManager() throws Exception {
        // the app's third start: the tips the main screen fetched from the server pop up on the Weather tab
        TabActivity main = AppStart.toMain();
        // Only the third start's main screen is kept. The two starts before it just count as
        // earlier starts, since the tips pop up from the third start on.
        main = AppStart.toMain();
        main = AppStart.toMain();
        AppStart.tab(main, "Weather");
        // Any pop-up could be the latest one, so the wait also asks for the ignore button in its
        // content view. That tells the tips pop-up apart from other windows.
        waitFor("the tips pop-up", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_tips_ignore) != null);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // the tip came from the other-tips group: that group waits a week now
        assertFalse(TipsHelper.shouldShowOtherTips(main));
        Activity more = AppStart.tab(main, "More");

        // the settings screen's tips row
        more.findViewById(R.id.text_my_settings).performClick();
        Activity settings = AppStart.follow();
        settings.findViewById(2131430530).performClick(); // its tips row
        UIPopTipsConfigAty config = (UIPopTipsConfigAty) AppStart.follow();
        ListView list = (ListView) config.findViewById(R.id.list_tips);
        // One row, for the single tip group. The manager below must show the same group as its
        // single page.
        assertEquals(1, list.getAdapter().getCount());

        // its manage button opens the manager with the group's page and its card
        config.findViewById(R.id.btn_tips_manage).performClick();
        UIPopTipsManagerAty manager = (UIPopTipsManagerAty) AppStart.follow();
        ViewPager pages = (ViewPager) manager.findViewById(R.id.vp_tips_manager);
        assertEquals(1, pages.getAdapter().getCount());
        // The pager's own findViewById searches the page views it holds, so the card is found
        // without knowing which child page holds it.
        View card = pages.findViewById(R.id.btn_tips_ignore);
        assertNotNull("the home widget card is on the page", card);

        // edit: the button turns to done and the card offers removal
        Button action = (Button) manager.findViewById(R.id.btn_tips_action);
        action.performClick();
        assertEquals("完成", action.getText().toString());
        // The card is expanded first, while editing is on, and only then is its remove button
        // checked.
        pages.findViewById(R.id.img_temp_tips_expand).performClick();
        assertEquals(View.VISIBLE, pages.findViewById(R.id.btn_temp_tips_remove).getVisibility());
    }
}
