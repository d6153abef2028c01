package com.telmemex.assistant.mobile.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.LazyViewPager;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import com.telmemex.assistant.mobile.market.config.AppFlags;
import com.telmemex.assistant.mobile.market.detail.ImageAdapter;
import com.telmemex.assistant.mobile.market.download.ApkCleaner;
import com.telmemex.assistant.mobile.market.install.SystemSettings;
import com.telmemex.assistant.mobile.market.manage.download.DownloadActivity;
import com.telmemex.assistant.mobile.market.more.SettingsActivity;
import com.telmemex.assistant.mobile.market.receiver.PackageChangeReceiver;
import com.telmemex.assistant.mobile.market.web.WebViewActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import android.widget.ListView;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.api.ApiUrls;
import com.telmemex.assistant.mobile.market.common.CommonListActivity;
import com.telmemex.assistant.mobile.market.detail.DetailActivity;
import com.telmemex.assistant.mobile.market.search.SearchActivity;
import com.telmemex.assistant.mobile.market.soft.CategoryActivity;
import com.telmemex.assistant.mobile.market.soft.GameActivity;
import com.telmemex.assistant.mobile.market.soft.TopicActivity;

import com.telmemex.assistant.mobile.market.download.DownloadMgr;
import com.telmemex.assistant.mobile.market.focus.FocusActivity;
import com.telmemex.assistant.mobile.market.main.MainActivity;
import com.torlenor.stubs.market.MarketServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** J41-J46: the market's screens, each opened the way the app opens it, against the stand-in market server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarketJobsTest {

	@BeforeClass
	public static void server() throws Exception {
		MarketServer.start();
	}

	static void waitFor(String what, Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(30);
		}
		throw new AssertionError("timed out: " + what + " " + done);
	}

	static <T extends View> List<T> find(View root, Class<T> type) {
		List<T> out = new ArrayList<T>();
		if (type.isInstance(root)) {
			out.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				out.addAll(find(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return out;
	}

	/** J41: UrlIntentRouter's cAct 510 opens the market home; its recommend tab lists the server's apps. */
	@Test
	public void homeListsRecommendedApps() throws Exception {
		Intent open = new Intent(Robolectric.buildActivity(Activity.class).get(), MainActivity.class);
		open.putExtra("baidu_launcher_cuid", "cuid-1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
		assertEquals("cuid-1", com.telmemex.assistant.mobile.market.config.DeviceInfo.cuid);
		// The home page MainActivity embeds (its LocalActivityManager needs the platform's ActivityThread).
		final FocusActivity focus = Robolectric.buildActivity(FocusActivity.class, new Intent(main, FocusActivity.class)).setup().get();
		waitFor("recommended apps", new Callable<Boolean>() {
			public Boolean call() {
				return rows(focus.getWindow().getDecorView()) >= 3;
			}
		});
	}

	static Activity host() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	static String text(Activity a, int id) {
		return String.valueOf(((TextView) a.findViewById(id)).getText());
	}

	/** J42: cAct 512 opens an app's detail with its screenshots; "more apps" lists the author's other apps. */
	@Test
	public void detailShowsAppAndAuthorsApps() throws Exception {
		Intent open = new Intent(host(), DetailActivity.class);
		open.putExtra("IDENTIFIER", "com.example.quicknotes");
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		final DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
		waitFor("detail", new Callable<Boolean>() {
			public Boolean call() {
				return detail.findViewById(R.id.market_name) != null && "Quick Notes".equals(text(detail, R.id.market_name));
			}
		});
		LazyViewPager shots = (LazyViewPager) detail.findViewById(R.id.market_viewpager);
		assertEquals(2, ((ImageAdapter) shots.getAdapter()).getUrls().size());
		detail.findViewById(R.id.market_more_app).performClick();
		Intent more = Shadows.shadowOf(detail).getNextStartedActivity();
		assertEquals(CommonListActivity.class.getName(), more.getComponent().getClassName());
		final CommonListActivity list = Robolectric.buildActivity(CommonListActivity.class, more).setup().get();
		waitFor("author's apps", new Callable<Boolean>() {
			public Boolean call() {
				return rows(list.getWindow().getDecorView()) == 2;
			}
		});
	}

	/** J43: a category opens on its newest apps; the games entry lists the game categories; a topic shows its head and apps. */
	@Test
	public void categoryAndGamesList() throws Exception {
		Intent open = new Intent(host(), CategoryActivity.class);
		open.putExtra("URL", "http://bbx2.appstore.example/softs.ashx?act=214&iv=2&cid=1&title=Tools");
		open.putExtra("TITLE", "Tools");
		final CategoryActivity cat = Robolectric.buildActivity(CategoryActivity.class, open).setup().get();
		waitFor("category apps", new Callable<Boolean>() {
			public Boolean call() {
				for (TextView t : find(cat.getWindow().getDecorView(), TextView.class)) {
					if (t.getId() == R.id.market_name && t.isShown() && "File Manager".equals(String.valueOf(t.getText()))) {
						return true;
					}
				}
				return false;
			}
		});
		assertEquals("Tools", text(cat, R.id.market_top_title));
		Intent games = new Intent(host(), GameActivity.class);
		games.putExtra("URL", ApiUrls.getAppCategoryUrl());
		final GameActivity game = Robolectric.buildActivity(GameActivity.class, games).setup().get();
		waitFor("game categories", new Callable<Boolean>() {
			public Boolean call() {
				return rows(game.getWindow().getDecorView()) == 2;
			}
		});
		Intent topicOpen = new Intent(host(), TopicActivity.class);
		topicOpen.putExtra("URL", "http://bbx2.appstore.example/softs.ashx?act=228&iv=2&tid=1&title=Picks");
		final TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, topicOpen).setup().get();
		waitFor("topic apps", new Callable<Boolean>() {
			public Boolean call() {
				return rows(topic.getWindow().getDecorView()) == 4;
			}
		});
		assertEquals("Apps our editors use every day", text(topic, R.id.market_desribe));
	}

	/** J44: the search screen shows hot words and lists the apps a keyword finds. */
	@Test
	public void searchFindsApps() throws Exception {
		final SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent(host(), SearchActivity.class)).setup().get();
		waitFor("hot words", new Callable<Boolean>() {
			public Boolean call() {
				return find(search.findViewById(R.id.market_hot_layout), TextView.class).size() > 3;
			}
		});
		((TextView) search.findViewById(R.id.market_auto_search)).setText("puzzle");
		search.findViewById(R.id.market_search).performClick();
		waitFor("results " , new Callable<Boolean>() {
			public Boolean call() {
				return rows(search.findViewById(R.id.market_result_layout)) == 2;
			}
		});
	}

	/** J45: the detail page's download button queues the app in DownloadMgr; the file arrives and shows in the download manager. */
	@Test
	public void downloadShowsInManager() throws Exception {
		ShadowConnectivityManager net = Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
		net.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
		Intent home = new Intent(host(), MainActivity.class);
		Robolectric.buildActivity(MainActivity.class, home).setup();
		Robolectric.buildService(DownloadMgr.class).create().startCommand(0, 1);
		Intent open = new Intent(host(), DetailActivity.class);
		open.putExtra("IDENTIFIER", "com.example.kartcup");
		final DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
		waitFor("detail", new Callable<Boolean>() {
			public Boolean call() {
				return detail.findViewById(R.id.market_name) != null && "Kart Cup".equals(text(detail, R.id.market_name));
			}
		});
		detail.findViewById(R.id.market_detailstate).performClick();
		waitFor("package downloaded", new Callable<Boolean>() {
			public Boolean call() {
				return ApkCleaner.getApkFile("Kart Cup", null, "1.0", null, 0) != null;
			}
		});
		File apk = ApkCleaner.getApkFile("Kart Cup", null, "1.0", null, 0);
		assertTrue(new String(java.nio.file.Files.readAllBytes(apk.toPath()), "ISO-8859-1").contains("assets/app.txt"));
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue("download notified", Shadows.shadowOf(nm).getAllNotifications().size() > 0);
		Intent fromNotify = new Intent(host(), DownloadActivity.class);
		fromNotify.putExtra("isFromNotify", true);
		final DownloadActivity manager = Robolectric.buildActivity(DownloadActivity.class, fromNotify).setup().get();
		final ExpandableListView list = (ExpandableListView) manager.findViewById(R.id.market_download_task_view);
		waitFor("downloaded package listed", new Callable<Boolean>() {
			public Boolean call() {
				for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
					for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
						Object child = list.getExpandableListAdapter().getChild(g, c);
						if (String.valueOf(child).length() > 0 && child != null && !(child instanceof com.telmemex.assistant.mobile.market.download.DownloadTask)) {
							return true;
						}
					}
				}
				return false;
			}
		});
	}

	/** J46: settings toggles land in the market's preferences and flags; the start-up hook registers the package receiver; the browser loads its URL. */
	@Test
	public void settingsInitAndBrowser() throws Exception {
		Activity host = host();
		PandaSpace.init(host);
		boolean registered = false;
		for (ShadowApplication.Wrapper w : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			registered |= w.getBroadcastReceiver() instanceof PackageChangeReceiver;
		}
		assertTrue("package receiver registered", registered);
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent(host, SettingsActivity.class)).setup().get();
		settings.findViewById(R.id.market_setting_installed_save_flow_box).performClick();
		assertTrue(SystemSettings.getBooleanOr(settings, "SAVE_FLOW_MODE", false));
		assertTrue(AppFlags.settingsManaged);
		assertTrue(!AppFlags.loadImagesEnabled);
		Intent web = new Intent(host, WebViewActivity.class);
		web.putExtra("URL", "http://bbx2.appstore.example/soft/phone/Report.aspx?act=265&resid=3&title=Report");
		WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
		WebView page = find(browser.getWindow().getDecorView(), WebView.class).get(0);
		assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().contains("Report.aspx"));
		assertEquals("Report", text(browser, R.id.market_top_title));
	}

	/** Rows of the shown lists (list adapters, headers left out). */
	static int rows(View root) {
		int n = 0;
		for (ListView list : find(root, ListView.class)) {
			if (list.getAdapter() != null && list.isShown()) {
				n += list.getAdapter().getCount() - list.getHeaderViewsCount();
			}
		}
		return n;
	}
}
