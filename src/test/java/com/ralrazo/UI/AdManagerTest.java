/*
 * Starts the app, switches to the HuangLi tab and finds the banner's SubViewPager in the window's
 * view tree. It checks that the banner holds one page and that a tap on it starts a new Activity,
 * as returned by AppStart.follow.
 */
package com.ralrazo.UI.AD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralrazo.Ctrl.SubViewPager;
import com.torlenor.weather.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's ads, fetched with the server config at the start: the HuangLi tab's banner opens the ad's link. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /** The banner's pager in the screen's views. */
    static SubViewPager find(View view) {
        // Searches depth-first: a pager is returned as itself, otherwise each child of a ViewGroup
        // is searched in order and the first match wins. A leaf that is not a pager yields null.
        if (view instanceof SubViewPager)
            return (SubViewPager) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SubViewPager found = find(((ViewGroup) view).getChildAt(i));
            if (found != null)
                return found;
        }
        return null;
    }

    @Test
    public void serverAdBecomesTheHuangLiBannerThatOpensItsLink() throws Exception {
        Activity huangli = AppStart.tab(AppStart.toMain(), "HuangLi");
        SubViewPager banner = find(huangli.getWindow().getDecorView());
        assertNotNull(banner);
        assertEquals(1, banner.getAdapter().getCount());

        long t = SystemClock.uptimeMillis();
        // A down event followed 50 ms later by an up event at the same point (10, 10) forms a tap
        // rather than a swipe.
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertNotNull(AppStart.follow());
    }
}
