/*
 * Checks UrlIntentRouter.resolveIntent, which turns a server link into an Intent. The cAct query
 * parameter picks the target Activity, and other parameters become extras or are written to
 * config. target reduces the result to the component's class name, or null when there is no intent
 * or no component.
 */
package com.ralrazo.Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.nd.calendar.common.ConfigHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A server link's cAct names the screen UrlIntentRouter opens, with the extras that screen reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UrlIntentRouterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String target(String url) {
        Intent intent = UrlIntentRouter.resolveIntent(app, url);
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void eachActOpensItsScreen() {
        String base = "http://weather.example/api/?city=101010100&cAct=";
        assertEquals("com.ralrazo.UI.detail.tip.DetailTipAty", target(base + "1"));
        assertEquals("com.ralrazo.UI.detail.index.DetailIndexAty", target(base + "2"));
        assertEquals("com.ralrazo.UI.detail.pm.DetailPmAty", target(base + "3"));
        assertEquals("com.ralrazo.UI.UIWarningDetailAty", target(base + "6"));
        assertEquals("com.ralrazo.UI.huangli.hlAll.UICalendarHuLiAllAty", target(base + "211&date=2026-12-14"));
        assertEquals("com.ralrazo.UI.more.UILifeToolsAty", target(base + "502"));
        assertEquals("com.telmemex.assistant.mobile.market.main.MainActivity", target(base + "510"));
        // An unknown act (999) and a link with no cAct at all both resolve to no target.
        assertNull(target(base + "999"));
        assertNull(target("http://weather.example/api/?city=1"));
    }

    @Test
    public void extrasAndSideEffects() {
        // the web page gets the link without the router's own and the deleted parameters
        Intent web = UrlIntentRouter.resolveIntent(app, "http://weather.example/page?a=1&b=2&del=b&cAct=4");
        // Worked example: from a=1&b=2&del=b&cAct=4, cAct is dropped as the router's own
        // parameter, del is dropped, and b is dropped because del names it, which leaves only a=1.
        assertEquals("http://weather.example/page?a=1", web.getStringExtra("URL"));
        // a weather notice opens the main screen on the city, and keeps the city for it
        Intent notice = UrlIntentRouter.resolveIntent(app, "http://weather.example/api/?cAct=7&city=101020100");
        // Act 7 yields an action string rather than a component. Resolving it also saves the city
        // under notify_cityCode as a side effect.
        assertEquals("show_notify_city#11", notice.getAction());
        assertEquals("101020100", ConfigHelper.getInstance(app).loadKey("notify_cityCode", ""));
        // a yi/ji link needs its title
        assertNull(UrlIntentRouter.resolveIntent(app, "http://weather.example/api/?cAct=212&tag=1"));
        // The title is percent-encoded. With it, the intent carries a data extra and, unlike the
        // web-page act, no URL extra.
        Intent yiji = UrlIntentRouter.resolveIntent(app, "http://weather.example/api/?cAct=212&tag=2&title=%E5%AB%81%E5%A8%B6");
        assertTrue(yiji.getExtras().containsKey("data"));
        assertFalse(yiji.getExtras().containsKey("URL"));
    }
}
