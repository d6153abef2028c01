/*
 * Opens the Scene tab signed out, waits for the ad banner row in the city grid and taps its pager
 * twice. The first page must open the JS-bridge web activity with the Android interface and the
 * topic page URL. The second page must open the plain web activity with the same page. The tap
 * helper sends a down and up pair straight to the pager's onTouchEvent.
 */
package com.ralrazo.scenelib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.ralrazo.Ctrl.SubViewPager;
import com.ralrazo.scenelib.activity.SceneActivity;
import com.ralrazo.scenelib.activity.web.BaseJavaScript;
import com.ralrazo.scenelib.activity.web.CommonWebViewActivity;
import com.ralrazo.scenelib.activity.web.WebViewActivityForJS;
import com.torlenor.weather.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Scene tab's topic banner opens the topic's event page (with the JS bridge) and its plain page. */
@RunWith(RobolectricTestRunner.class)
public class SceneWebTest {
    @Test
    public void bannerOpensTheTopicPages() throws Exception {
        SceneActivity scene = SceneTestSupport.sceneTab(0, null);
        AppStart.waitFor("the banner", () -> SceneTestSupport.gridRow(scene, R.id.ad_banner_subViewPager) != null);
        // gridRow builds the row again, so this pager is a fresh view from the adapter, not the
        // one on screen.
        SubViewPager banner = (SubViewPager) SceneTestSupport.gridRow(scene, R.id.ad_banner_subViewPager);
        tap(banner);
        Activity event = AppStart.follow();
        assertTrue(event instanceof WebViewActivityForJS);
        WebView eventPage = (WebView) event.findViewById(R.id.webViewContent);
        assertTrue(shadowOf(eventPage).getJavascriptInterface("Android") instanceof BaseJavaScript);
        assertTrue(shadowOf(eventPage).getLastLoadedUrl().startsWith("http://scene-api.example/topics/1/page"));

        // Moving to item 1 without animation makes the next tap land on the second banner page.
        banner.setCurrentItem(1, false);
        tap(banner);
        Activity page = AppStart.follow();
        assertTrue(page instanceof CommonWebViewActivity);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.common_webview_web)).getLastLoadedUrl()
                .startsWith("http://scene-api.example/topics/1/page"));
    }

    private static void tap(SubViewPager view) {
        // Both events share the down time now, and the up comes 50 ms later at the same point
        // (10,10), so no movement is seen between them.
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }
}
