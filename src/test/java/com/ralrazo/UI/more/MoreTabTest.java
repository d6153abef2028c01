/*
 * Holds the navigation helpers the other screen tests share. press waits for a shown text, climbs
 * to its clickable row and clicks it, and tap does the same and then returns the launched activity
 * from AppStart.follow. The test itself taps each of the More tab's rows and the life-services
 * rows, checking the simple class name of each screen opened.
 */
package com.ralrazo.UI.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ralrazo.UI.R;
import com.torlenor.weather.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the start, the More tab lists the rows of the server's config (act 101) and each opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

    /** Waits for the text on the screen, taps it (or the row holding it) and returns the screen it opens. */
    public static Activity tap(Activity screen, String text) throws Exception {
        press(screen, text);
        return AppStart.follow();
    }

    /** Waits for the text on the screen and taps it, or the row holding it, as a user does. */
    public static void press(Activity screen, String text) throws InterruptedException {
        View view = AppStart.findText(screen.getWindow().getDecorView(), text);
        // Up to 40 rounds of idling and searching again, for text that arrives after the screen
        // opens. The assertNotNull that follows puts the text in its failure message.
        for (int i = 0; i < 40 && view == null; i++) {
            AppStart.idle();
            view = AppStart.findText(screen.getWindow().getDecorView(), text);
        }
        assertNotNull(text + " is shown", view);
        // Stops at the nearest ancestor with a click listener, or at the root, whose parent is not
        // a View. The click goes to whatever view it reached.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The More tab of the app as it starts. */
    public static Activity more() throws Exception {
        return AppStart.tab(AppStart.toMain(), "More");
    }

    @Test
    public void serverRowsOpenTheirScreens() throws Exception {
        Activity more = more();
        String[][] rows = {{"实用工具", "UILifeToolsAty"}, {"运程", "UIPersonalInfoAty"}, {"黄历", "UIMainActivity"},
                {"应用市场", "MainActivity"}, {"主题商店", "ThemeMainActivity"}, {"设置", "UISettingAty"}, {"登录", "SNSControlCenterActivity"}};
        // Every row is tapped from the same More activity. follow returns the screen that the row
        // started.
        for (String[] row : rows) {
            assertEquals(row[1], tap(more, row[0]).getClass().getSimpleName());
        }
        Activity life = tap(more, "生活服务");
        assertEquals("UIMoreLifeServicesAty", life.getClass().getSimpleName());
        assertEquals("UILifeToolsAty", tap(life, "实用工具").getClass().getSimpleName());
        // the loaded list shows alone: no loading or no-network text under it
        assertTrue(life.findViewById(R.id.group_list).isShown());
        assertFalse(life.findViewById(R.id.loading_text).isShown());
        // findText returns null when the loading text appears nowhere in the window's views.
        assertNull(AppStart.findText(life.getWindow().getDecorView(), "加载中…"));
        assertEquals("CommonWebViewActivity", tap(life, "水电煤缴费").getClass().getSimpleName());
    }
}
