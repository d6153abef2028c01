package com.telmemex.assistant.mobile.market;

import static com.torlenor.weather.AppStart.follow;
import static com.torlenor.weather.AppStart.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.common.CommonListActivity;
import com.telmemex.assistant.mobile.market.detail.DetailActivity;
import com.telmemex.assistant.mobile.market.detail.SnapshotActivity;
import com.telmemex.assistant.mobile.market.install.SystemSettings;
import com.telmemex.assistant.mobile.market.login.data.LoginDao;
import com.telmemex.assistant.mobile.market.main.MainActivity;
import com.telmemex.assistant.mobile.market.manage.download.DownloadActivity;
import com.telmemex.assistant.mobile.market.more.SettingsActivity;
import com.telmemex.assistant.mobile.market.receiver.PackageChangeReceiver;
import com.telmemex.assistant.mobile.market.search.SearchActivity;
import com.telmemex.assistant.mobile.market.soft.CategoryActivity;
import com.telmemex.assistant.mobile.market.soft.GameActivity;
import com.telmemex.assistant.mobile.market.soft.TopicActivity;
import com.telmemex.assistant.mobile.market.viewpager.CustomViewPager;
import com.telmemex.assistant.mobile.market.web.WebViewActivity;
import com.torlenor.stubs.market.MarketServer;
import com.torlenor.weather.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * From the app's start: the More tab's market row (cAct 510) opens the market home, and each job goes on
 * from there by the user's taps, against the stand-in market server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketJobsTest {
	static View waitText(final View root, final String text) throws Exception {
		for (int i = 0; i < 60; i++) {
			View v = findText(root, text);
			if (v != null) {
				return v;
			}
			AppStart.idle();
		}
		throw new AssertionError("not shown: " + text);
	}

	static TabActivity main;

	/** The market home, as a user opens it: the More tab's market row. */
	static MainActivity home() throws Exception {
		main = AppStart.toMain();
		Activity more = AppStart.tab(main, "More");
		return open(more.getWindow().getDecorView(), "应用市场", MainActivity.class);
	}

	/** The home shows its four tabs, each listing the server's entries to the last (scrolled to the end, page by page). */
	@Test
	public void homeTabs() throws Exception {
		MainActivity market = home();
		String[][] tabs = {{"Categories", "Tools"}, {"Recommended", "Street Racer"}, {"Hot", "12.Photo Frame"}, {"For you", "Kart Cup"}};
		for (String[] tab : tabs) {
			end(page(market, tab[0]), tab[1]);
		}
	}

	/** Scrolls the first list under root to its end, as far as it loads, until the text shows. */
	static View end(View root, String text) throws Exception {
		ListView list = find(root, ListView.class).get(0);
		for (int i = 0; i < 30 && findText(root, text) == null; i++) {
			list.setSelection(list.getCount() - 1);
			AppStart.idle();
		}
		return waitText(root, text);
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

	/** Taps what shows the text: the nearest view that takes clicks, or its list row. */
	static void tap(View v) {
		for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
			if (at.hasOnClickListeners()) {
				at.performClick();
				return;
			}
			if (at.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) at.getParent();
				int pos = list.getPositionForView(at);
				list.performItemClick(at, pos, list.getItemIdAtPosition(pos));
				return;
			}
		}
		throw new AssertionError("nothing takes the tap on " + v);
	}

	static <T extends Activity> T open(View root, String text, Class<T> type) throws Exception {
		tap(waitText(root, text));
		return follow(type);
	}

	/** The intent the app started (since the last look) that matches, or an error. */
	static Intent started(String what, Predicate<Intent> match) throws Exception {
		for (int i = 0; i < 20; i++) {
			AppStart.idle();
			for (Intent next; (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
				if (match.test(next)) {
					return next;
				}
			}
		}
		throw new AssertionError(what + " was not started");
	}

	/** Shows the home's tab and returns its page. */
	static View page(MainActivity market, String tab) throws Exception {
		View root = market.getWindow().getDecorView();
		findText(root, tab).performClick();
		AppStart.idle();
		return find(root, CustomViewPager.class).get(0).getCurrentView();
	}

	/** An app's detail from the home list: screenshots, report page, share, the author's other apps. */
	@Test
	public void appDetail() throws Exception {
		Activity detail = open(page(home(), "Recommended"), "Quick Notes", DetailActivity.class);
		View root = detail.getWindow().getDecorView();
		waitText(root, "Write notes fast and keep them in folders.");
		tap(find(detail.findViewById(R.id.market_viewpager), ImageView.class).get(0));
		follow(SnapshotActivity.class);
		tap(detail.findViewById(R.id.market_other_report));
		AppStart.idle();
		WebView report = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class).get(0);
		assertTrue(Shadows.shadowOf(report).getLastLoadedUrl().contains("Report.aspx"));
		ShadowDialog.getLatestDialog().dismiss();
		tap(detail.findViewById(R.id.market_title_action));
		started("share", i -> Intent.ACTION_CHOOSER.equals(i.getAction()));
		tap(detail.findViewById(R.id.market_more_app));
		Activity authors = follow(CommonListActivity.class);
		waitText(authors.getWindow().getDecorView(), "Unit Convert");
	}

	/** A category from the home's category tab, the games entry, and the topic an ad banner opens. */
	@Test
	public void categoryGamesTopic() throws Exception {
		MainActivity market = home();
		Activity tools = open(page(market, "Categories"), "Tools", CategoryActivity.class);
		end(find(tools.getWindow().getDecorView(), CustomViewPager.class).get(0).getCurrentView(), "Flash Light");
		Activity games = open(page(market, "Categories"), "Games", GameActivity.class);
		waitText(games.getWindow().getDecorView(), "Puzzle(2)");
		tap(banner(page(market, "Recommended"), 1));
		Activity topic = follow(TopicActivity.class);
		assertEquals("Editor's picks", ((TextView) topic.findViewById(R.id.market_top_title)).getText().toString());
		waitText(topic.getWindow().getDecorView(), "Apps our editors use every day");
		end(topic.getWindow().getDecorView(), "Street Racer");
	}

	/** Search from an app's detail: hot words, suggestions for a typed word, then the apps it finds. */
	@Test
	public void search() throws Exception {
		Activity detail = open(page(home(), "Recommended"), "Quick Notes", DetailActivity.class);
		waitText(detail.getWindow().getDecorView(), "Write notes fast and keep them in folders.");
		tap(detail.findViewById(R.id.market_title_search));
		Activity search = follow(SearchActivity.class);
		waitText(search.getWindow().getDecorView(), "puzzle");
		((TextView) search.findViewById(R.id.market_auto_search)).setText("puzzle");
		waitText(search.findViewById(R.id.market_match_listview), "Word Puzzle");
		tap(search.findViewById(R.id.market_search));
		waitText(search.findViewById(R.id.market_result_layout), "Block Puzzle");
		((TextView) search.findViewById(R.id.market_auto_search)).setText("zebra");
		tap(search.findViewById(R.id.market_search));
		waitText(search.findViewById(R.id.market_result_layout), "No apps found");
	}

	/** An app's download button queues it in DownloadMgr; the package is installed and removed, the detail and the download manager
	 * show each state, and the manager's row menu uninstalls it. */
	@Test
	public void download() throws Exception {
		ShadowConnectivityManager net = Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
		net.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
		// the device allows packages from outside the store (a setting every device of the app's time holds)
		Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), "install_non_market_apps", "1");
		MainActivity market = home();
		// the settings' switch keeps a package after it is installed, so the manager goes on listing it
		settings(market).findViewById(R.id.market_setting_installed_delete_soft_box).performClick();
		Activity detail = open(page(market, "Hot"), "4.Street Racer", DetailActivity.class);
		waitText(detail.getWindow().getDecorView(), "Street Racer");
		TextView state = (TextView) detail.findViewById(R.id.market_detailstate);
		tap(state);
		Intent install = started("install of the downloaded package", i -> "application/vnd.android.package-archive".equals(i.getType()));
		AppStart.waitFor("the detail's install state", () -> "Install".contentEquals(state.getText()));
		Activity manager = open(detail.getWindow().getDecorView(), "Download manager", DownloadActivity.class);
		View rows = manager.getWindow().getDecorView();
		waitText(rows, "StreetRacer");
		waitText(rows, "Version:3.3");
		// the system installs it from that file and tells the app
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.streetracer";
		installed.versionCode = 33;
		installed.applicationInfo = new ApplicationInfo();
		installed.applicationInfo.sourceDir = install.getData().getPath();
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.streetracer")));
		AppStart.waitFor("the detail's run state", () -> "Run".contentEquals(state.getText()));
		waitText(rows, "Run");
		// the row's menu uninstalls it; the system removes it and tells the app
		tap(findText(rows, "StreetRacer"));
		AppStart.idle();
		View uninstall = manager.findViewById(R.id.market_app_uninstall);
		assertTrue("the row's menu is open", uninstall.isShown());
		tap(uninstall);
		started("uninstall", i -> Intent.ACTION_DELETE.equals(i.getAction()) && "package:com.example.streetracer".equals(i.getDataString()));
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.streetracer");
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.streetracer")));
		AppStart.waitFor("the detail's run state gone", () -> !"Run".contentEquals(state.getText()));
		waitText(rows, "Install");
		assertTrue("the install report names the app's resource id", MarketServer.stats().stream()
				.anyMatch(p -> "5".equals(p.get("statType")) && "11".equals(p.get("resId"))));
	}

	/** The market's start-up report cannot be built (its checksum fails), so it is not counted as sent: the start is kept as a login
	 * for the next report. */
	@Test
	public void unsentStartupKept() throws Exception {
		MainActivity market = home();
		AppStart.waitFor("the start kept for the next report", () -> LoginDao.getLogins(market).maxId >= 0);
	}

	/** The market's settings, from the menu key's menu. */
	static Activity settings(MainActivity market) throws Exception {
		market.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		market.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		AppStart.idle();
		View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		tap(menu.findViewById(R.id.market_menu_settings));
		return follow(SettingsActivity.class);
	}

	/** The menu's settings keep a switch; a web ad opens the in-app browser; back twice runs the exit hook, which lets go of the receiver the start-up hook registered. */
	@Test
	public void settingsAndBrowser() throws Exception {
		MainActivity market = home();
		int receivers = packageReceivers();
		Activity settings = settings(market);
		settings.findViewById(R.id.market_setting_installed_save_flow_box).performClick();
		assertTrue(SystemSettings.getBooleanOr(settings, "SAVE_FLOW_MODE", false));
		tap(banner(page(market, "Hot"), 1));
		Activity browser = follow(WebViewActivity.class);
		WebView web = find(browser.getWindow().getDecorView(), WebView.class).get(0);
		assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().contains("Report.aspx"));
		assertEquals("Report", ((TextView) browser.findViewById(R.id.market_top_title)).getText().toString());
		// the page fails to load: the browser shows its error page, shipped in the assets
		Shadows.shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "", web.getUrl());
		assertEquals("file:///android_asset/error.html", Shadows.shadowOf(web).getLastLoadedUrl());
		browser.getAssets().open("error.html").close();
		// Back twice on the main screen: the exit hook lets go of the receiver and ends the process
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue("process ended", ShadowProcess.wasKilled(Process.myPid()));
		assertEquals("the receiver the start-up hook registered is let go", receivers - 1, packageReceivers());
	}

	/** Package receivers registered (the manifest's and the one PandaSpace.init registers). */
	static int packageReceivers() {
		int n = 0;
		for (ShadowApplication.Wrapper w : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			n += w.getBroadcastReceiver() instanceof PackageChangeReceiver ? 1 : 0;
		}
		return n;
	}

	/** The ad banner's picture of ad n, shown (its pager scrolls by itself, so it is laid out and read at once). */
	static View banner(View page, int n) throws Exception {
		ViewPager pager = (ViewPager) page.findViewById(R.id.market_pager);
		for (int i = 0; i < 40 && (pager.getAdapter() == null || pager.getAdapter().getCount() < 2); i++) {
			AppStart.idle();
		}
		// a jump to another page of the same ad (positions wrap) ends the running scroll
		pager.setCurrentItem(pager.getCurrentItem() - pager.getCurrentItem() % 1000 + 1000 + n, false);
		pager.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(pager.getHeight(), View.MeasureSpec.EXACTLY));
		pager.layout(pager.getLeft(), pager.getTop(), pager.getRight(), pager.getBottom());
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no banner " + n);
	}

	/** The detail's screenshots, and the viewer they open, show their own colours. */
	@Test
	public void screenshotsInColour() throws Exception {
		Activity detail = open(page(home(), "Recommended"), "Quick Notes", DetailActivity.class);
		waitText(detail.getWindow().getDecorView(), "Write notes fast and keep them in folders.");
		ImageView shot = find(detail.findViewById(R.id.market_viewpager), ImageView.class).get(0);
		assertColour(shot);
		tap(shot);
		assertColour(find(follow(SnapshotActivity.class).findViewById(R.id.market_pager), ImageView.class).get(0));
	}

	/** The picture the server sent (8 by 8) shows in colour, not gray. */
	static void assertColour(ImageView v) throws Exception {
		AppStart.waitFor("the picture", () -> v.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() == 8);
		int c = ((BitmapDrawable) v.getDrawable()).getBitmap().getPixel(4, 4);
		assertTrue("in colour", Color.red(c) != Color.green(c) || Color.green(c) != Color.blue(c));
	}

	/** On a device without the install_non_market_apps setting: the download still goes on to the installer. */
	@Test
	public void downloadWithoutInstallSetting() throws Exception {
		Activity detail = streetRacerOnWifi();
		tap(detail.findViewById(R.id.market_detailstate));
		started("install of the downloaded package", i -> "application/vnd.android.package-archive".equals(i.getType()));
	}

	/** On Wi-Fi with room to store it, Street Racer's detail from the Hot list. */
	static Activity streetRacerOnWifi() throws Exception {
		Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
		Activity detail = open(page(home(), "Hot"), "4.Street Racer", DetailActivity.class);
		waitText(detail.getWindow().getDecorView(), "Street Racer");
		return detail;
	}

	/** A market screen closed with Back no longer takes the market's events: a download started after it leaves the closed screen's download count alone. */
	@Test
	public void closedScreenLeftAlone() throws Exception {
		Activity detail = streetRacerOnWifi();
		tap(detail.findViewById(R.id.market_title_search));
		ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class,
				started("search", i -> i.getComponent() != null && SearchActivity.class.getName().equals(i.getComponent().getClassName()))).setup();
		waitText(search.get().getWindow().getDecorView(), "puzzle");
		search.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue("Back closes the search", search.get().isFinishing());
		// the system ends the finished screen
		search.pause().stop().destroy();
		tap(detail.findViewById(R.id.market_detailstate));
		started("install of the downloaded package", i -> "application/vnd.android.package-archive".equals(i.getType()));
		assertEquals("the closed screen's count is not written", "", ((TextView) search.get().findViewById(R.id.market_manage_search_tip_count)).getText().toString());
	}
}
