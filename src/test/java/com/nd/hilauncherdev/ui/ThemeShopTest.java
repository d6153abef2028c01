package com.nd.hilauncherdev.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nd.hilauncherdev.hitheme.R;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadServerService;
import com.torlenor.stubs.theme.ThemeServer;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** J48: the theme shop lists the newest themes and a category's, opens one, downloads it and applies it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeShopTest {

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
    }

    private static String title(View item) {
        return ((TextView) item.findViewById(R.id.bdl_theme_shop_item_title)).getText().toString();
    }

    @Test
    public void listOpenDownloadApply() throws Exception {
        ThemeServer.start();
        Application app = RuntimeEnvironment.getApplication();
        DownloadServerService service = Robolectric.buildService(DownloadServerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadServerService.class), service.onBind(null));

        // the shop opens on the newest themes (action 4008), newest first
        ThemeMainActivity main = Robolectric.buildActivity(ThemeMainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.theme_shop_theme_list_grid);
        waitFor("the theme list", () -> list.getAdapter().getCount() > 1);
        ListAdapter rows = list.getAdapter();
        assertEquals(3, rows.getCount() - 1); // 7 themes, three a row, plus the footer
        View first = rows.getView(0, null, list).findViewById(R.id.grid_item_one);
        assertEquals("纯白", title(first));

        // a category (4001) opens its own list (4002), most popular first
        GridView categories = (GridView) main.findViewById(R.id.category_theme_list);
        waitFor("the categories", () -> categories.getAdapter().getCount() == 3);
        categories.getAdapter().getView(0, null, categories).performClick();
        Intent category = shadowOf(app).getNextStartedActivity();
        ThemeShopV6ThemeListActivity inCategory = Robolectric.buildActivity(ThemeShopV6ThemeListActivity.class, category).setup().get();
        ListView categoryList = (ListView) inCategory.findViewById(R.id.theme_shop_theme_list_grid);
        waitFor("the category's themes", () -> categoryList.getAdapter().getCount() > 1);
        assertEquals(2, categoryList.getAdapter().getCount()); // 3 themes: one row, plus the footer
        assertEquals("海边日落", title(categoryList.getAdapter().getView(0, null, categoryList).findViewById(R.id.grid_item_one)));

        first.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ThemeShopV6DetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("5005", open.getStringExtra("themeid"));

        // the detail (action 4010) fills the screen
        ThemeShopV6DetailActivity detail = Robolectric.buildActivity(ThemeShopV6DetailActivity.class, open).setup().get();
        waitFor("the detail", () -> detail.mThemeDetail != null);
        assertEquals("纯白", detail.titleTextView.getText().toString());
        assertEquals(2, detail.mThemeDetail.getPreviewList().size());
        // a tap on a picture opens the full-screen preview of all of them
        View picture = detail.mGalleryLarge.getAdapter().getView(1, null, detail.mGalleryLarge);
        detail.mGalleryLarge.performItemClick(picture, 1, 1);
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(detail.mThemeDetail.getPreviewList(), preview.getStringArrayListExtra("imageUrlList"));
        Robolectric.buildActivity(ScrollPreviewImgActivity.class, preview).setup();

        // download: the service fetches the package and the button turns to "apply"
        detail.downprocessBn.performClick();
        waitFor("the download", () -> detail.getString(R.string.theme_shop_theme_apply)
                .equals(detail.downprocessBn.getText().toString()));
        File apt = new File(ThemeAppDownUtil.getThemePath(app, "5005").getFilePath());
        assertArrayEquals(ThemeServer.content("5005.apt", 26000), Files.readAllBytes(apt.toPath()));
        // ... and the shop's local page lists it
        ViewGroup local = (ViewGroup) ((ViewGroup) main.findViewById(R.id.myphone_view_pager)).getChildAt(2);
        ListView localList = (ListView) local.findViewById(R.id.theme_shop_theme_list_grid);
        waitFor("the local list", () -> localList.getAdapter().getCount() == 1);
        assertEquals("纯白", title(localList.getAdapter().getView(0, null, localList).findViewById(R.id.grid_item_one)));

        // apply: with the launcher installed, it is started on the downloaded file
        PackageInfo launcher = new PackageInfo();
        launcher.packageName = "com.nd.android.pandahome2";
        shadowOf(app.getPackageManager()).installPackage(launcher);
        detail.downprocessBn.performClick();
        Intent apply = shadowOf(app).getNextStartedActivity();
        assertNotNull(apply);
        assertEquals("com.nd.hilauncherdev.launcher.Launcher", apply.getComponent().getClassName());
        assertEquals("aptpath:" + apt.getPath(), apply.getStringExtra("from"));
        assertEquals("5005", apply.getStringExtra("serverThemeID"));
    }
}
