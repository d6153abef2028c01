package com.IxleTix.xp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.IxleTix.xp.Item;
import com.IxleTix.xp.net.CacheConfig;
import com.torlenor.stubs.market.MarketServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Map;

/** J47: ListManager.show (as PromotPage calls it) fills the list from the recommendation server; a tap opens the item and is reported. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListManagerTest {

	@Test
	public void listShowsItemsAndTapOpensThem() throws Exception {
		MarketServer.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout root = new LinearLayout(activity);
		ListView list = new ListView(activity);
		root.addView(list);
		activity.setContentView(root);
		new ListManager(activity, new CacheConfig()).show(root, list);
		int rows = 0;
		for (int i = 0; i < 200 && rows < 12; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			rows = list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
			Thread.sleep(30);
		}
		assertEquals("two pages (7, then the last 5 as the rows show)", 12, rows);
		Item first = (Item) list.getAdapter().getItem(0);
		assertEquals("Quick Notes", first.title);
		list.measure(0, 0);
		list.layout(0, 0, 480, 2000);
		TextView name = (TextView) list.getChildAt(0).findViewById(com.IxleTix.xp.resources.ViewResIds.getName(activity));
		assertEquals("Quick Notes", String.valueOf(name.getText()));
		int before = MarketServer.stats().size();
		list.getChildAt(0).performClick();
		Intent open = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertTrue(open.getDataString().endsWith("com.example.quicknotes_2.1.0.apk"));
		boolean reported = false;
		for (int i = 0; i < 100 && !reported; i++) {
			Thread.sleep(30);
			for (Map<String, String> r : MarketServer.stats().subList(before, MarketServer.stats().size())) {
				reported |= "2".equals(r.get("action")) && "xp1".equals(r.get("items"));
			}
		}
		assertTrue("click reported", reported);
	}
}
