/*
 * Hosts the game hall view in an empty activity and drives it against the test AccountServer: the
 * hall loads its games and ads, and tapping a game starts GameDetail with the game's id. The
 * detail page is then built from that same intent, so it receives the id the hall sent. The test
 * checks that the page's answer is kept by the content provider under that id, and that the state
 * button downloads the package file to external storage.
 */
package com.nd.commplatform.activity;

import static com.torlenor.weather.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.commplatform.promot_obf.GameDetailContract;
import com.nd.commplatform.promot_obf.ViewIds;
import com.nd.commplatform.promot_obf.ViewIds2;
import com.nd.commplatform.widget.NdGameListView;
import com.nd.gamecommunity.protocol.entity.NdAppEntry;
import com.torlenor.stubs.account.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * The game hall lists the service's games and ads; a game opens its detail page, whose answer
 * NdMyGameProvider keeps and whose button downloads it. No screen of the app hosts the hall, so a plain
 * screen under the real application does.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCentreTest {

	@Test
	public void hallListsGameAndDetailDownloadsIt() throws Exception {
		// The server must be running before the hall is built, because the hall asks for games and
		// ads as soon as it is created.
		AccountServer.start();
		// The download below writes to external storage, so storage is reported as mounted first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		NdGameListView hall = new NdGameListView(host);
		host.setContentView(hall);
		ListView list = (ListView) hall.findViewById(ViewIds.listviewTemplate);
		// The games and the ads arrive separately, so the test waits until both counts reach 2.
		waitFor("the games and ads", () -> list.getAdapter().getCount() == 2 && NdGameListView.getAdsList(hall).size() == 2);
		assertEquals(2, list.getAdapter().getCount());
		NdAppEntry entry = (NdAppEntry) list.getAdapter().getItem(0);
		assertEquals("Go Master", entry.getName());
		list.getAdapter().getView(0, null, list).performClick();
		// Tapping the row does not open the page here; it only records the intent, which is read
		// back and used to build the page.
		Intent open = Shadows.shadowOf(host).getNextStartedActivity();
		assertEquals(GameDetail.class.getName(), open.getComponent().getClassName());
		// The hall passes the game's id as the long extra "id", here 3.
		assertEquals(3L, open.getLongExtra("id", 0));

		GameDetail page = Robolectric.buildActivity(GameDetail.class, open).setup().get();
		assertFalse(page.isFinishing());

		waitFor("the detail", () -> page.findViewById(ViewIds2.titleText) != null
				&& "Go Master".contentEquals(((TextView) page.findViewById(ViewIds2.titleText)).getText()));
		assertEquals("Go Master", ((TextView) page.findViewById(ViewIds2.titleText)).getText().toString());
		assertEquals("1.2", ((TextView) page.findViewById(ViewIds2.versionText)).getText().toString());
		// The stored detail is found under the same id, 3, through GameDetailContract's URI.
		try (Cursor c = app.getContentResolver().query(GameDetailContract.buildUri("3"), null, null, null, null)) {
			assertTrue(c.moveToFirst());
		}
		TextView state = (TextView) page.findViewById(ViewIds.gameStateText);
		assertEquals("下载", state.getText().toString());

		page.findViewById(ViewIds2.stateButton).performClick();
		// The state text changes from 下载 to 安装 only once the download has finished.
		waitFor("the download", () -> "安装".contentEquals(state.getText()));
		assertEquals("安装", state.getText().toString());
		// The package lands under the app's package name in pkg_cache, named after the package and
		// version code 12.
		File apk = new File(Environment.getExternalStorageDirectory(),
				"com.nd.promot/" + app.getPackageName() + "/pkg_cache/com.example.games.go-12.apk");
		assertTrue(apk.getPath(), apk.isFile());
		assertTrue(apk.length() > 0);
	}
}
