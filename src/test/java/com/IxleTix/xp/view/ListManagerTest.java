/*
 * Robolectric tests that bring the app to its main screen, open the recommended-software activity
 * by class name and wait until its list holds more rows than footers. The first test lays the list
 * out to reach its row views, taps the first row, then polls MarketServer's recorded reports for
 * the click. The second reaches through the list's FooterScrollListener to the CacheConfig paging
 * state and drags the list to check that page requests go out one at a time.
 */
package com.IxleTix.xp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.IxleTix.xp.Item;
import com.IxleTix.xp.net.CacheConfig;
import com.torlenor.stubs.market.MarketServer;
import com.torlenor.weather.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Map;

/**
 * The recommended-software screen (its first page, PromotPage, runs ListManager.show) lists the
 * recommendation server's items; a tap opens the item and is reported. No screen of the app starts
 * UISoftwareRecommendedAty, so the test opens it after the app's start, as the system would.
 */
@RunWith(RobolectricTestRunner.class)
public class ListManagerTest {

	@Test
	public void listShowsItemsAndTapOpensThem() throws Exception {
		AppStart.toMain();
		Activity screen = Robolectric.buildActivity(Class.forName("com.ralrazo.UI.more.UISoftwareRecommendedAty").asSubclass(Activity.class)).setup().get();
		ListView list = (ListView) screen.findViewById(com.ralrazo.UI.R.id.promot_lv);
		// The list holds real items only once its row count exceeds its footer count; up to 40
		// idle rounds give the load time to arrive.
		for (int i = 0; i < 40 && (list.getAdapter() == null || list.getAdapter().getCount() <= list.getFooterViewsCount()); i++) {
			AppStart.idle();
		}
		Item first = (Item) list.getAdapter().getItem(0);
		assertEquals("Quick Notes", first.title);
		// Measuring and laying out at 480 by 2000 creates the row views, so getChildAt(0) is not
		// null.
		list.measure(0, 0);
		list.layout(0, 0, 480, 2000);
		TextView name = (TextView) list.getChildAt(0).findViewById(com.IxleTix.xp.resources.ViewResIds.getName(screen));
		assertEquals("Quick Notes", String.valueOf(name.getText()));
		// Only reports recorded after this count are scanned, so earlier traffic cannot satisfy
		// the check.
		int before = MarketServer.stats().size();
		list.getChildAt(0).performClick();
		Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertTrue(open.getDataString().endsWith("com.example.quicknotes_2.1.0.apk"));
		boolean reported = false;
		// The report arrives asynchronously, so the records are polled up to 100 times at 30 ms,
		// about three seconds.
		for (int i = 0; i < 100 && !reported; i++) {
			Thread.sleep(30);
			for (Map<String, String> r : MarketServer.stats().subList(before, MarketServer.stats().size())) {
				reported |= "2".equals(r.get("action")) && "xp1".equals(r.get("items"));
			}
		}
		assertTrue("click reported", reported);
	}

	/** Scrolling to the end asks for the next page; settling again before it arrives asks for no other. */
	@Test
	public void settlingTwiceAtTheEndAsksForOnePageAtATime() throws Exception {
		AppStart.toMain();
		Activity screen = Robolectric.buildActivity(Class.forName("com.ralrazo.UI.more.UISoftwareRecommendedAty").asSubclass(Activity.class)).setup().get();
		ListView list = (ListView) screen.findViewById(com.ralrazo.UI.R.id.promot_lv);
		AppStart.waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getFooterViewsCount());
		CacheConfig paging = ((FooterScrollListener) Shadows.shadowOf(list).getOnScrollListener()).owner.host.cacheConfig;
		AppStart.drag(list, -2000);
		// The drag to the end asked for page 2. A second settle while that page is loading must
		// leave the index unchanged.
		assertEquals(2, paging.pageIndex);
		AppStart.drag(list, 60);
		assertEquals("no second request while page 2 is on its way", 2, paging.pageIndex);
		// Page 2 is in once 12 non-footer rows exist. The first item stays on top because the new
		// page is added after the old rows.
		AppStart.waitFor("page 2", () -> list.getAdapter().getCount() - list.getFooterViewsCount() == 12);
		assertEquals("Quick Notes", ((Item) list.getAdapter().getItem(0)).title);
	}
}
