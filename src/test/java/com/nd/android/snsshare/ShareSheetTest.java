/*
 * Checks that the share popup opens from three screens and completes a share on each channel.
 * Weibo goes through its edit screen, WeChat runs after a package named com.tencent.mm is
 * registered, and send-to-a-friend goes through a contact pick served by the Contacts provider
 * below. Helpers resolve view ids by name, open the sheet from a button, and fill in the fortune
 * screen's info form; DownloadServiceTest reuses id and fortune. Platform.shared is read as the
 * log of completed shares, so each check compares against its size taken before a tap.
 */
package com.nd.android.snsshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.util.ComfunHelp;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.CommData.LocationInfo;
import com.ralrazo.UI.more.MoreTabTest;
import com.torlenor.weather.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.nd.hilauncherdev.ui.ThemeShopTest.row;
import static com.torlenor.weather.AppStart.waitFor;

/**
 * The share sheet opens from the weather, fortune and almanac screens' share buttons and completes a share:
 * Weibo with fetched content and the edit screen, WeChat at once, and send-to-a-friend.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {

    /**
     * Looks up a view id by resource name in the app's package. getIdentifier returns 0 for an
     * unknown name, so findViewById would then return null.
     */
    public static int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    /**
     * Taps the share button and idles so the popup can show. It asserts that the latest popup
     * window is a showing SharePopupWindow, then returns that window's content view for row
     * lookups.
     */
    private static View sheet(Activity screen, String button) throws Exception {
        screen.findViewById(id(button)).performClick();
        AppStart.idle();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet instanceof SharePopupWindow && sheet.isShowing());
        return sheet.getContentView();
    }

    /** The fortune screen from the More tab's row, which asks for the user's name and birthday first. */
    public static Activity fortune(TabActivity main) throws Exception {
        // The info form is filled in order: the name, then the birthday through its popup's done
        // button, then save, which starts the fortune screen that follow() returns.
        Activity info = MoreTabTest.tap(AppStart.tab(main, "More"), "运程");
        ((EditText) info.findViewById(id("tv_name"))).setText("张三");
        info.findViewById(id("view_birthday")).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id("btn_done")).performClick();
        info.findViewById(id("btn_save")).performClick();
        Activity fortune = AppStart.follow();
        // The fortune text is filled in later, so the helper returns only once the summary view is
        // non-empty.
        waitFor("the fortune", () -> ((TextView) fortune.findViewById(id("tv_fortune_todaysummary"))).length() > 0);
        return fortune;
    }

    @Test
    public void fromTheScreensShareOnAChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The city is set before the main screen starts, so the weather share text begins with
        // this label, as checked below.
        LocationInfo city = new LocationInfo(); // the user's city, chosen earlier
        city.setLabel("北京");
        city.setIconName("101010100");
        ModuleController.getInstance(app).getUserModule().SetCityInfo(app, city, false);
        TabActivity main = AppStart.toMain();

        // weather: Weibo is authorized, its content fetched (act 210, for=share), edited and sent
        View weather = sheet(AppStart.tab(main, "Weather"), "bottom_bar_expanded");
        row(weather, "新浪微博").performClick();
        waitFor("the Weibo editor", () -> shadowOf(app).peekNextStartedActivity() != null);
        SNSEditWeiBo editor = (SNSEditWeiBo) AppStart.follow();
        // m_edtBlog is a static field read through the class, not through editor. Its prefilled
        // text starts with the city's label and a full-width colon.
        assertTrue(SNSEditWeiBo.m_edtBlog.getText().toString().startsWith("北京："));
        SNSEditWeiBo.m_edtBlog.setText("好天气");
        editor.findViewById(R.id.sns_edit_send).performClick();
        waitFor("the Weibo share", editor::isFinishing);
        // The last entry of Platform.shared is the share just sent, so its text must be the edited
        // value and not the prefilled one.
        assertEquals("好天气", Platform.shared.get(Platform.shared.size() - 1).getText());

        // fortune (the More tab's row): WeChat friends shares the picture and text at once
        PackageInfo wechat = new PackageInfo();
        // Registers a package named com.tencent.mm with the shadow package manager, so the WeChat
        // row finds it installed.
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        Activity fortune = fortune(main);
        View sheet = sheet(fortune, "common_title_share");
        // This is the log size before the tap; growth past it marks the WeChat share.
        int shared = Platform.shared.size();
        row(sheet, "微信好友").performClick();
        waitFor("the WeChat share", () -> Platform.shared.size() > shared);
        assertTrue(Platform.shared.get(Platform.shared.size() - 1).getImagePath() != null);
        AppStart.idle();
        // The idle lets the post-share write finish. The value stored under last_share_date must
        // equal ComfunHelp.getSystemDate() for the same day.
        assertEquals("a share today unlocks tomorrow's fortune", ComfunHelp.getSystemDate(),
                ConfigHelper.getInstance(app).loadKey("last_share_date", null));

        // almanac: "send to a friend" picks a contact from the phone's contacts and calls the number
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        View almanac = sheet(AppStart.tab(main, "HuangLi"), "huangli_share");
        row(almanac, "发给好友").performClick();
        // follow() returns the activity that launched the pick. receiveResult then delivers
        // contact 7's URI back to it, as if the picker had returned.
        Activity hidden = AppStart.follow();
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Appending "7" to the pick URI gives the row id that Contacts serves. The call intent
        // must dial that row's number.
        shadowOf(hidden).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(pick.getData(), "7")));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000000", call.getDataString());
    }

    /** The phone's contacts: one person (id 7) with one number. */
    public static class Contacts extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the uri, projection and selection and always returns the same single row, so any
         * query, by id or not, sees contact 7 and its number.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.Contacts._ID, ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[] {7, "13800000000"});
            return cursor;
        }

        /**
         * Type lookups and writes return null or 0; only query takes part in the pick.
         */
        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
