package com.nd.gamecommunity.mygame.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.commplatform.NdCommplatformTest;
import com.nd.commplatform.activity.GameDetail;
import com.nd.commplatform.promot_obf.GameDetailContract;
import com.nd.commplatform.promot_obf.ViewIds;
import com.nd.commplatform.promot_obf.ViewIds2;
import com.nd.commplatform.widget.NdGameListView;
import com.torlenor.stubs.account.AccountServer;
import com.torlenor.weather.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J52: the game centre's list widget lists the promotion service's games; a tapped game opens its detail
 * screen, whose answer NdMyGameProvider keeps. No screen of the app hosts the widget, so a plain screen
 * under the real application does.
 */
@RunWith(RobolectricTestRunner.class)
public class NdMyGameProviderTest {

	@Test
	public void gameListOpensDetailKeptByProvider() throws Exception {
		AccountServer.start();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		NdGameListView games = new NdGameListView(host);
		host.setContentView(games);
		ListView list = (ListView) games.findViewById(ViewIds.listviewTemplate);
		for (int i = 0; i < 30 && list.getChildCount() == 0; i++) {
			AppStart.idle();
		}
		assertEquals(2, list.getAdapter().getCount());
		list.getChildAt(0).performClick();

		GameDetail detail = NdCommplatformTest.await(GameDetail.class);
		TextView title = (TextView) detail.findViewById(ViewIds2.titleText);
		for (int i = 0; i < 30 && title.getText().length() == 0; i++) {
			AppStart.idle();
		}
		assertEquals("Go Master", title.getText().toString());
		try (Cursor c = host.getContentResolver().query(GameDetailContract.buildUri("3"), null, null, null, null)) {
			assertTrue(c.moveToFirst());
		}
	}
}
