/*
 * Covers the app's start: the splash screen, the server config, the first-run guide and then the
 * main screen. splash builds the given splash Activity with an intent. For up to 60 rounds it runs
 * 200 ms of main-looper work, drains the started-activity queue looking for UIMainActivity, and
 * sleeps 50 ms, returning that intent or null once the rounds run out. The tests use it for a
 * second ordinary launch, which shows the server's ad image, and for the scene shortcut made in
 * settings.
 */
package com.ralrazo.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;

import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.util.SysHelpFun;
import com.torlenor.weather.AppStart;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The start: splash, server config, first-run guide, main screen. The home-screen shortcut's entry. */
@RunWith(RobolectricTestRunner.class)
public class UIWelcomeTest {
    /** Starts the splash as intent asks and lets its threads and delay run; returns its intent for the main screen. */
    static Intent splash(Class<? extends Activity> cls, Intent intent, Activity[] shown) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Cleared so that a UIMainActivity intent from an earlier launch is not mistaken for this
        // one's.
        shadowOf(app).clearNextStartedActivities();
        // The created Activity is handed back through the one-slot array, because the return value
        // is the main-screen intent.
        shown[0] = Robolectric.buildActivity(cls, intent).setup().get();
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            // Every queued start is drained each round, and starts of other Activities are
            // skipped.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(UIMainActivity.class.getName()))
                    return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void firstStartGuidesToMainAndALaterStartShowsTheServersSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigHelper config = ConfigHelper.getInstance(app);
        TabActivity main = AppStart.toMain();
        assertTrue(main instanceof UIMainActivity);
        // the guide's way: the new version was recorded; the server's config (act 104) was applied
        assertEquals(SysHelpFun.getVersionCode(app), config.loadIntKey("version", 0));
        assertTrue(config.loadBooleanKey("fortune_enable", false));

        Activity[] shown = new Activity[1];
        Intent next = splash(UIWelcome.class, new Intent(Intent.ACTION_MAIN), shown);
        UIWelcome again = (UIWelcome) shown[0];
        // On the later start the default image is hidden and the ad image holds a drawable.
        assertEquals(View.GONE, again.findViewById(R.id.loading_image_default).getVisibility());
        assertNotNull(again.adImage.getDrawable());
        // This splash starts the main screen with no action.
        assertEquals(null, next.getAction());
    }

    @Test
    public void settingsShortcutOpensTheSceneTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.tab(AppStart.toMain(), "More").findViewById(R.id.text_my_settings).performClick();
        AppStart.follow().findViewById(R.id.setting_scene_short_cut_ll).performClick();
        // The shortcut is taken from the last broadcast sent, whose EXTRA_SHORTCUT_INTENT holds
        // the intent the launcher would fire.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent shortcut = sent.get(sent.size() - 1).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);

        Intent next = splash(UIShortCutWelcome.class, shortcut, new Activity[1]);
        // The shortcut splash forwards show_scene_camera, which opens the main screen on the Scene
        // tab.
        assertEquals("show_scene_camera", next.getAction());
        UIMainActivity main = Robolectric.buildActivity(UIMainActivity.class, next).setup().get();
        assertEquals("Scene", main.tabHost.getCurrentTabTag());
    }
}
