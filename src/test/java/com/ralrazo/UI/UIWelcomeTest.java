package com.ralrazo.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ralrazo.scenelib.cache.ShortcutHelper;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.util.SysHelpFun;
import com.torlenor.stubs.weather.WeatherServer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** J8 splash → guide or main screen, J10 the home-screen shortcut's entry. */
@RunWith(RobolectricTestRunner.class)
public class UIWelcomeTest {
    @BeforeClass
    public static void servers() throws Exception {
        WeatherServer.start();
    }

    /** Lets the splash's threads and its delay run; returns the activity it starts. */
    static Intent nextStarted(Application app) throws Exception {
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null)
                return next;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void firstStartShowsGuideThenMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(UIWelcome.class, new Intent(Intent.ACTION_MAIN)).setup();
        Intent next = nextStarted(app);
        assertEquals(UINewGuide.class.getName(), next.getComponent().getClassName());
        assertEquals(SysHelpFun.getVersionCode(app), ConfigHelper.getInstance(app).loadIntKey("version", 0));

        UINewGuide guide = Robolectric.buildActivity(UINewGuide.class, next).setup().get();
        guide.findViewById(R.id.guide_enter).performClick();
        assertEquals(UIMainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void knownVersionOpensMainWithTheAction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigHelper config = ConfigHelper.getInstance(app);
        config.saveIntKey("version", SysHelpFun.getVersionCode(app));
        config.commit();
        Robolectric.buildActivity(UIWelcome.class, new Intent("show_huli#12")).setup();
        Intent next = nextStarted(app);
        assertEquals(UIMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("show_huli", next.getAction());
    }

    @Test
    public void shortcutOpensTheSceneCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigHelper config = ConfigHelper.getInstance(app);
        config.saveIntKey("version", SysHelpFun.getVersionCode(app));
        config.commit();
        ShortcutHelper.addShortcut(app);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent shortcut = sent.get(sent.size() - 1).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(UIShortCutWelcome.class.getName(), shortcut.getComponent().getClassName());

        Robolectric.buildActivity(UIShortCutWelcome.class, shortcut).setup();
        Intent next = nextStarted(app);
        assertNotNull(next);
        assertEquals(UIMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("show_scene_camera", next.getAction());
    }
}
