package com.nd.gamecommunity.mygame.provider;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.nd.commplatform.promot_obf.DownloadGameContract;
import com.nd.commplatform.promot_obf.GameDetailContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J52: the game centre's provider (declared in the manifest) keeps downloads and game details by their keys. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NdMyGameProviderTest {

	private static ContentValues game(String pkg, int versionCode) {
		ContentValues v = new ContentValues();
		v.put("appid", 7);
		v.put("game_name", "Go");
		v.put("pkg_identifier", pkg);
		v.put("version_code", versionCode);
		v.put("download_url", "http://x.example/" + pkg + ".apk");
		v.put("download_category", 1);
		v.put("download_ticks", 1L);
		return v;
	}

	@Test
	public void downloadsAndDetailsByKey() {
		ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
		Uri v1 = cr.insert(DownloadGameContract.CONTENT_URI, game("com.go", 1));
		cr.insert(DownloadGameContract.CONTENT_URI, game("com.go", 2));
		cr.insert(DownloadGameContract.CONTENT_URI, game("com.chess", 1));
		assertEquals(DownloadGameContract.buildUri("com.go", 1), v1);

		try (Cursor byPkg = cr.query(DownloadGameContract.CONTENT_URI.buildUpon().appendPath("com.go").build(), null, null, null, null)) {
			assertEquals(2, byPkg.getCount());
		}
		ContentValues done = new ContentValues();
		done.put("download_package_uri", "file:///sdcard/com.go.apk");
		assertEquals(1, cr.update(v1, done, null, null));
		try (Cursor one = cr.query(DownloadGameContract.CONTENT_URI, new String[] {"version_code"},
				"download_package_uri IS NOT NULL", null, null)) {
			one.moveToFirst();
			assertEquals(1, one.getCount());
			assertEquals(1, one.getInt(0));
		}
		assertEquals(1, cr.delete(v1, null, null));

		ContentValues detail = new ContentValues();
		detail.put("appid", 7);
		detail.put("gamedetail_modified", "2013-06-14");
		detail.put("gamedetail_content", "{\"AppName\":\"Go\"}");
		Uri d = cr.insert(GameDetailContract.CONTENT_URI, detail);
		try (Cursor c = cr.query(d, new String[] {"gamedetail_content"}, null, null, null)) {
			c.moveToFirst();
			assertEquals("{\"AppName\":\"Go\"}", c.getString(0));
		}
	}
}
