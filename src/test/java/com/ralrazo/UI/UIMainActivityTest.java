/*
 * Drives the app's main tab screen under Robolectric and reads tabHost's current tag after each
 * step. The first test chains state: a committed ConfigHelper flag and a start tab chosen through
 * More's settings decide what a later AppStart.toMain shows. The other tests check that an intent
 * action picks the first tab, that a recreated activity keeps the tab last tapped, and where the
 * welcome screen's download action leads.
 */
package com.ralrazo.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.nd.calendar.common.ConfigHelper;
import com.ralrazo.UI.more.MoreTabTest;
import com.torlenor.weather.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The main screen: the first tab from the "Begin" setting, the action or the saved tab; tab taps; badges; Back twice. */
@RunWith(RobolectricTestRunner.class)
public class UIMainActivityTest {
    @Test
    public void beginSettingPicksTheFirstTabThenTapsBadgeAndBackTwice() throws Exception {
        ConfigHelper config = ConfigHelper.getInstance(RuntimeEnvironment.getApplication());
        config.saveBooleanKey("has_new_answer", true);   // an earlier check found an answer to the user's feedback
        // The flag is committed before toMain builds the screen, because the badge check below
        // relies on the stored value.
        config.commit();
        UIMainActivity main = (UIMainActivity) AppStart.toMain();
        // No start tab has been chosen yet, so the screen falls back to Weather.
        assertEquals("Weather", main.tabHost.getCurrentTabTag());
        assertNotNull(main.findViewById(R.id.tab_more_layout).findViewById(R.id.tab_new_flag));

        // the More tab dims the background; back on the Weather tab it is clear again
        View mask = main.findViewById(R.id.main_blur_mask);
        AppStart.tab(main, "More");
        assertEquals(View.VISIBLE, mask.getVisibility());
        AppStart.tab(main, "Weather");
        assertEquals(View.GONE, mask.getVisibility());

        // More > settings > start tab: the second row, HuangLi
        AppStart.tab(main, "More").findViewById(R.id.text_my_settings).performClick();
        // follow returns the activity that the previous tap started, so each step reads the next
        // screen in the chain.
        AppStart.follow().findViewById(R.id.setting_start_tab_ll).performClick();
        MoreTabTest.press(AppStart.follow(), "黄历");
        // Drops the intents queued by the settings screens, so the second toMain starts from an
        // empty queue.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main = (UIMainActivity) AppStart.toMain();
        assertEquals("HuangLi", main.tabHost.getCurrentTabTag());

        main.findViewById(R.id.tab_scene).performClick();
        assertEquals("Scene", main.tabHost.getCurrentTabTag());
        assertTrue(main.findViewById(R.id.tab_scene).isSelected());
        assertFalse(main.findViewById(R.id.tab_huangli).isSelected());

        // The first Back only shows the toast and leaves the activity running; only the second
        // Back finishes it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        assertEquals("再按一下返回键退出程序！", ShadowToast.getTextOfLatestToast());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void actionOrElseTheSavedTabPicksTheFirstTab() throws Exception {
        // With the show_huli action alone, the screen opens on HuangLi.
        UIMainActivity byAction = Robolectric.buildActivity(UIMainActivity.class, new Intent("show_huli")).setup().get();
        assertEquals("HuangLi", byAction.tabHost.getCurrentTabTag());
        ActivityController<UIMainActivity> c = Robolectric.buildActivity(UIMainActivity.class).setup();
        c.get().findViewById(R.id.tab_scene).performClick();
        // recreate builds a new activity instance, so Scene here comes from what the old instance
        // saved.
        c.recreate();
        assertEquals("Scene", c.get().tabHost.getCurrentTabTag());
    }

    @Test
    public void sdkDownloadActionWithoutAnAddressOpensTheMainScreen() throws Exception {
        // The app is started normally before the welcome screen runs again with the action.
        AppStart.toMain();
        Intent next = UIWelcomeTest.splash(UIWelcome.class, new Intent("show_sdk_download"), new Activity[1]);
        // The intent that splash hands on has no address, so it opens the main screen on its
        // default Weather tab.
        UIMainActivity main = Robolectric.buildActivity(UIMainActivity.class, next).setup().get();
        assertEquals("Weather", main.tabHost.getCurrentTabTag());
    }
}
