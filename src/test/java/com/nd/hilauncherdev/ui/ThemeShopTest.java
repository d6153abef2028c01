/*
 * Opens the theme shop from the More tab, with the shop's download service bound to an instance
 * built in the test. It lists the newest themes and a category's themes, opens a detail page and
 * its preview, downloads a theme and applies it. Data comes from ThemeServer by action number, and
 * each asynchronous step is awaited with waitFor. The downloaded file's bytes are compared with
 * what the server sends, and the apply intent is expected to name that file.
 */
package com.nd.hilauncherdev.ui;

import static com.torlenor.weather.AppStart.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.hilauncherdev.hitheme.R;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadServerService;
import com.ralrazo.UI.more.MoreTabTest;
import com.torlenor.stubs.theme.ThemeServer;
import com.torlenor.weather.AppStart;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * From the More tab's row, the theme shop lists the newest themes and a category's, opens one with its preview,
 * downloads it (the local page lists it) and applies it.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeShopTest {

    /** The clickable row (or button) showing the text, or null. */
    public static View row(View view, String text) {
        // findText may return a plain text view; the loop climbs to the nearest parent with a
        // click listener, and stops at the top of the view tree, where it can return a view that
        // has none.
        View found = AppStart.findText(view, text);
        while (found != null && !found.hasOnClickListeners() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        return found;
    }

    @Test
    public void fromMoreRowListOpenDownloadApply() throws Exception {
        TabActivity main = AppStart.toMain();
        Application app = RuntimeEnvironment.getApplication();
        // the system's side of binding the shop's download service
        DownloadServerService service = Robolectric.buildService(DownloadServerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadServerService.class), service.onBind(null));

        Activity shop = MoreTabTest.tap(AppStart.tab(main, "More"), "主题商店");
        assertEquals(ThemeMainActivity.class, shop.getClass());

        // the shop opens on the newest themes (action 4008), newest first, three a row
        ListView list = (ListView) shop.findViewById(R.id.theme_shop_theme_list_grid);
        // More than one item means the list has loaded past its first item.
        waitFor("the theme list", () -> list.getAdapter().getCount() > 1);
        View first = list.getAdapter().getView(0, null, list).findViewById(R.id.grid_item_one);
        assertEquals("纯白", ((TextView) first.findViewById(R.id.bdl_theme_shop_item_title)).getText().toString());
        // a category (4001) opens its own list (4002)
        GridView categories = (GridView) shop.findViewById(R.id.category_theme_list);
        waitFor("the categories", () -> categories.getAdapter().getCount() == 3);
        categories.getAdapter().getView(0, null, categories).performClick();
        ListView inCategory = (ListView) AppStart.follow().findViewById(R.id.theme_shop_theme_list_grid);
        // Three themes make one row of three plus the footer item, so the adapter counts 2.
        waitFor("the category's themes", () -> inCategory.getAdapter().getCount() == 2); // 3 themes: a row and the footer
        // the category's 3 themes fill one row, all there is: the footer says all are loaded
        TextView footer = (TextView) inCategory.getAdapter().getView(1, null, inCategory).findViewById(R.id.wait_layout2_tv);
        assertEquals(shop.getString(R.string.common_loadend_hit), footer.getText().toString());
        // The first theme's view from the newest list is still tapped, opening 纯白's detail.
        first.performClick();
        ThemeShopV6DetailActivity detail = (ThemeShopV6DetailActivity) AppStart.follow();

        // the detail (action 4010), then the download: the button turns to "apply"
        waitFor("the detail", () -> detail.mThemeDetail != null);
        assertEquals("纯白", detail.titleTextView.getText().toString());
        // Tapping gallery item 1 opens the full-screen preview.
        detail.mGalleryLarge.performItemClick(detail.mGalleryLarge.getAdapter().getView(1, null, detail.mGalleryLarge), 1, 1);
        // The preview screen gets the detail's full list of preview URLs.
        assertEquals(detail.mThemeDetail.getPreviewList(), ((ScrollPreviewImgActivity) AppStart.follow()).getIntent()
                .getStringArrayListExtra("imageUrlList"));
        detail.downprocessBn.performClick();
        waitFor("the download", () -> detail.getString(R.string.theme_shop_theme_apply)
                .equals(detail.downprocessBn.getText().toString()));
        File apt = new File(ThemeAppDownUtil.getThemePath(app, "5005").getFilePath());
        // The saved file must match, byte for byte, the 26000 bytes the server sends for 5005.apt.
        assertArrayEquals(ThemeServer.content("5005.apt", 26000), Files.readAllBytes(apt.toPath()));
        // The pager's third page is the local list, which now holds the one downloaded theme.
        ListView local = (ListView) ((ViewGroup) shop.findViewById(R.id.myphone_view_pager)).getChildAt(2)
                .findViewById(R.id.theme_shop_theme_list_grid);
        waitFor("the shop's local page", () -> local.getAdapter().getCount() == 1);

        // apply: with the launcher installed, it is started on the downloaded file
        PackageInfo launcher = new PackageInfo();
        launcher.packageName = "com.nd.android.pandahome2";
        shadowOf(app.getPackageManager()).installPackage(launcher);
        detail.downprocessBn.performClick();
        Intent apply = shadowOf(app).getNextStartedActivity();
        assertEquals("com.nd.hilauncherdev.launcher.Launcher", apply.getComponent().getClassName());
        // The launcher is told the theme's path with an "aptpath:" prefix.
        assertEquals("aptpath:" + apt.getPath(), apply.getStringExtra("from"));
    }
}
