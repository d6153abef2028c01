package com.ralrazo.UI.AD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ralrazo.CommData.ScheduleBlock;
import com.ralrazo.UI.ServerConfigFetcher;
import com.torlenor.stubs.weather.WeatherServer;

import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J12 the server's ads: fetched with the server config at start, shown as a banner that opens the ad's link. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    @BeforeClass
    public static void servers() throws Exception {
        WeatherServer.start();
    }

    @Test
    public void serverAdBecomesABannerThatOpensItsLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ServerConfigFetcher(activity).fetchServerConfig();
        ScheduleBlock ad = AdManager.getInstance().findActiveAd(activity, "101", new Date());
        assertNotNull(ad);

        AdViewable view = AdManager.create(activity, ad);
        assertTrue(view instanceof AdBannerView);
        AdBannerView banner = (AdBannerView) view;
        assertEquals(ad.items.size(), banner.viewPager.getAdapter().getCount());

        long t = SystemClock.uptimeMillis();
        banner.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banner.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
    }
}
