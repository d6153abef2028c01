package com.ralrazo.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.nd.calendar.common.ConfigHelper;
import com.torlenor.stubs.weather.WeatherServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

/** J9 the main screen: its four tabs, the first one from the action or the "Begin" setting, Back twice. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLayoutTabActivity.class)
public class UIMainActivityTest {
    @BeforeClass
    public static void servers() throws Exception {
        WeatherServer.start();
    }

    @Test
    public void tabsFromActionAndClicksThenBackTwiceExits() {
        UIMainActivity main = Robolectric.buildActivity(UIMainActivity.class, new Intent("show_more")).setup().get();
        assertEquals("More", main.tabHost.getCurrentTabTag());
        ShadowTabHost tabs = Shadow.extract(main.tabHost);
        String[][] screens = {{"Weather", "com.ralrazo.UI.weather.UIWeatherHomeAty"},
                {"HuangLi", "com.ralrazo.UI.huangli.UICalendarHuLiInfoAty"},
                {"Scene", "com.ralrazo.scenelib.activity.SceneActivity"}, {"More", "com.ralrazo.UI.more.UIMoreAty"}};
        for (String[] screen : screens) {
            ShadowTabHost.ShadowTabSpec spec = Shadow.extract(tabs.getSpecByTag(screen[0]));
            assertEquals(screen[1], spec.getContentAsIntent().getComponent().getClassName());
        }

        main.findViewById(R.id.tab_huangli).performClick();
        assertEquals("HuangLi", main.tabHost.getCurrentTabTag());
        main.findViewById(R.id.tab_scene).performClick();
        assertEquals("Scene", main.tabHost.getCurrentTabTag());
        main.findViewById(R.id.tab_weather).performClick();
        assertEquals("Weather", main.tabHost.getCurrentTabTag());
        assertTrue(main.findViewById(R.id.tab_weather).isSelected());
        assertFalse(main.findViewById(R.id.tab_more).isSelected());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        assertEquals("再按一下返回键退出程序！", ShadowToast.getTextOfLatestToast());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutActionTheBeginSettingPicksTheTab() {
        ConfigHelper config = ConfigHelper.getInstance(RuntimeEnvironment.getApplication());
        config.saveIntKey("Begin", 2);
        config.commit();
        UIMainActivity main = Robolectric.buildActivity(UIMainActivity.class).setup().get();
        assertEquals("HuangLi", main.tabHost.getCurrentTabTag());
    }
}
