/*
 * Walks the settings screens reached from the More tab and checks each choice through ConfigHelper
 * or shared preferences rather than through the views. The first test also runs the
 * notification-bar service by hand and reads the weather text from the notification's remote
 * views. The second test covers the skin screen, including a hot-area pick that comes back as an
 * activity result. The third saves a signed-in user and checks that logging out brings the sign-in
 * row back to the More tab. Each setting is read back right after the click that saves it.
 */
package com.ralrazo.UI.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nd.calendar.common.ConfigHelper;
import com.nd.rj.common.login.entity.UserInfo;
import com.ralrazo.UI.R;
import com.ralrazo.UI.more.MoreTabTest;
import com.ralrazo.UI.weather.UIWeatherHomeAty;
import com.ralrazo.UI.weather.WeatherHomeTest;
import com.ralrazo.Widget.TimeService;
import com.ralrazo.share.LoginManager;
import com.torlenor.weather.AppStart;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** From the More tab, each setting screen opens, takes a choice and saves it; the notification bar shows the weather;
 * the screens draw their background with the host's real image decoder (native graphics, as the start runs). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingScreensTest {

    /**
     * Screens are compared by simple class name, so the tests need no reference to each activity
     * class.
     */
    static String name(Activity activity) {
        return activity.getClass().getSimpleName();
    }

    @Test
    public void eachSettingScreenSavesItsChoice() throws Exception {
        // One ConfigHelper is read throughout. Each load passes the opposite of the expected value
        // as its default, so a key that was never written fails the check.
        ConfigHelper config = ConfigHelper.getInstance(RuntimeEnvironment.getApplication());
        UIWeatherHomeAty home = WeatherHomeTest.toWeather("北京");
        // The notification text needs the city's weather, so the wait on page 0 comes before
        // anything else.
        AppStart.waitFor("Beijing's weather", () -> WeatherHomeTest.text(WeatherHomeTest.page(home, 0), R.id.dayweather).length() > 0);
        // The home activity's parent is the tab host that AppStart.tab switches.
        Activity settings = MoreTabTest.tap(AppStart.tab((TabActivity) home.getParent(), "More"), "设置");

        Activity bar = MoreTabTest.tap(settings, "通知栏天气");
        // press, not tap, because this toggle opens no screen.
        MoreTabTest.press(bar, "通知栏显示天气");
        assertTrue(config.loadBooleanKey("show_notity_weather", false));
        // the time service the screen starts posts the city's weather to the notification bar: today's temperatures
        Intent time = null;
        // Drains every started service and keeps the last TimeService Intent. All others are
        // skipped.
        for (Intent i; (i = shadowOf(bar.getApplication()).getNextStartedService()) != null; ) {
            time = TimeService.class.getName().equals(i.getComponent().getClassName()) ? i : time;
        }
        // Run by hand, because Robolectric does not run started services itself.
        Robolectric.buildService(TimeService.class, time).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) bar.getSystemService(Context.NOTIFICATION_SERVICE);
        AppStart.waitFor("the notification-bar weather", () -> shadowOf(nm).getAllNotifications().size() > 0);
        // apply inflates the notification's remote views into real views against the bar screen,
        // so their text can be read.
        View shown = shadowOf(nm).getAllNotifications().get(0).contentView.apply(bar, null);
        String weatherText = WeatherHomeTest.text(shown, R.id.insideViewText2);
        assertTrue(weatherText, weatherText.startsWith("北京, -7~4℃"));
        MoreTabTest.press(bar, "字体颜色");
        Activity colors = AppStart.follow();
        ListView list = colors.findViewById(R.id.ColorListView);
        // The saved key holds the colorValues entry at the clicked position, 1. The default of
        // 9999 makes a missing save fail.
        list.performItemClick(null, 1, 1);
        assertEquals((int) UISettingNotificationColorAty.colorValues.get(1), config.loadIntKey("notify_weather_color", 9999));

        MoreTabTest.tap(settings, "消息通知").findViewById(R.id.WarningNotification_CheckBox).performClick();
        assertFalse(config.loadBooleanKey("warning_notify", true));

        MoreTabTest.tap(settings, "日历设置").findViewById(R.id.WeekStartSunday).performClick();
        assertTrue(config.loadBooleanKey("Week", false));

        UISettingWeatherAty weather = (UISettingWeatherAty) MoreTabTest.tap(settings, "天气更新设置");
        weather.findViewById(R.id.settings_weather_autoupdate_row).performClick();
        assertFalse(config.loadBooleanKey("weatherAutoUpdate", true));
        weather.findViewById(R.id.settings_weather_interval_row).performClick();
        // Selecting index 3 and applying stores 2.0 under weatherTimeUpdate.
        weather.intervalPicker.setSelection(3);
        weather.intervalPicker.getContentView().findViewById(R.id.apply_button).performClick();
        assertEquals(2.0f, config.loadFloatKey("weatherTimeUpdate", 1.0f), 0f);

        MoreTabTest.press(MoreTabTest.tap(settings, "背景设置"), "自定义背景");
        assertEquals(2, config.loadIntKey("weather_bk_type", 1));

        MoreTabTest.press(MoreTabTest.tap(settings, "启动页设置"), "黄历");
        assertTrue(config.loadIntKey("Begin", 0) != 0);

        MoreTabTest.tap(settings, "关于").findViewById(R.id.about_backup).performClick();
        // The backup writes into this directory on external storage; the check only needs it to
        // hold at least one entry.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "91Calendar_Data").list().length > 0);

        Activity widgets = MoreTabTest.tap(settings, "插件设置");
        widgets.findViewById(R.id.setting_widget_notify_weather).performClick();
        // The widget screen switches off the same key that the notification-bar screen switched on
        // earlier, so its starting state comes from that step.
        assertFalse(config.loadBooleanKey("show_notity_weather", true));
        assertEquals("UISettingHotAreaAty", name(MoreTabTest.tap(widgets, "插件热区")));

        // These rows are only checked for the screen they open; nothing is saved.
        String[][] rows = {{"个人信息", "UIPersonalInfoAty"}, {"弹出提示管理", "UIPopTipsConfigAty"}, {"语音包管理", "UIVoiceMgrListAty"},
                {"实景设置", "SNSControlCenterActivity"}, {"意见反馈", "FeedbackFaqActivity"}};
        for (String[] row : rows) {
            assertEquals(row[1], name(MoreTabTest.tap(settings, row[0])));
        }
    }

    /** The skin screen (life tools' row): its rows open the widget skins, themes, transparency and hot areas. */
    @Test
    public void skinScreenRowsOpenTheirScreens() throws Exception {
        Activity skins = MoreTabTest.tap(MoreTabTest.tap(MoreTabTest.more(), "实用工具"), "皮肤管理");
        assertEquals("UISettingSkinManageAty", name(skins));
        // the weather background style picked is the one checked and saved
        skins.findViewById(R.id.setting_weather_bk_type_two).performClick();
        ImageView two = skins.findViewById(R.id.setting_weather_bk_type_two_check);
        // getCreatedFromResId shows which resource the check image was last set from, that is, the
        // selected check mark.
        assertEquals(R.drawable.setting_button_check_select, shadowOf(two.getDrawable()).getCreatedFromResId());
        assertEquals(2, ConfigHelper.getInstance(skins).loadIntKey("weather_bk_type", 1));
        Activity skinMgr = MoreTabTest.tap(skins, "插件皮肤管理");
        assertEquals("UIWidgetSkinMgrAty", name(skinMgr));
        // a widget skin's detail screen closes from its close button
        GridView grid = skinMgr.findViewById(R.id.skin_mgr_grid);
        AppStart.waitFor("the installed skins", () -> grid.getChildCount() > 0);
        // Passes the first laid-out child and its item id, as a real tap on the first skin would.
        grid.performItemClick(grid.getChildAt(0), 0, grid.getItemIdAtPosition(0));
        Activity intro = AppStart.follow();
        assertEquals("UIWidgetSkinIntroAty", name(intro));
        MoreTabTest.press(intro, "关闭");
        assertTrue(intro.isFinishing());
        assertEquals("ThemeMainActivity", name(MoreTabTest.tap(skins, "桌面主题")));
        // hot areas: a widget slot's app picked from the list is saved and shown on the slot
        Activity areas = MoreTabTest.tap(skins, "插件热区设置");
        areas.findViewById(R.id.HotAreaSlot0).performClick();
        Activity apps = AppStart.follow();
        ((ListView) apps.findViewById(R.id.uiList1)).performItemClick(null, 3, 3);
        // Robolectric does not pass results between activities on its own. The test hands the
        // pick's result code and Intent back to the hot-area screen with the request Intent it
        // recorded.
        apps.findViewById(R.id.btn_back).performClick();
        shadowOf(areas).receiveResult(shadowOf(areas).getNextStartedActivityForResult().intent,
                shadowOf(apps).getResultCode(), shadowOf(apps).getResultIntent());
        String picked = ((TextView) areas.findViewById(R.id.HotAreaSlot0)).getText().toString();
        // The saved slot value must contain show_weather and also the label now shown on the slot.
        assertTrue(ConfigHelper.getInstance(areas).loadKey("HotArea_4_2_1").contains("show_weather"));
        assertTrue(picked, picked.length() > 0 && ConfigHelper.getInstance(areas).loadKey("HotArea_4_2_1").contains(picked));

        UISettingPlugTransparency alpha = (UISettingPlugTransparency) MoreTabTest.tap(skins, "插件透明度");
        SeekBar weather = alpha.findViewById(R.id.SeekBarWeather);
        weather.setProgress(20);
        // setProgress alone does not save. The value is written in onStopTrackingTouch, which is
        // called as the end of a user's drag would call it, and 50 is the default if nothing was
        // written.
        alpha.onStopTrackingTouch(weather);
        assertEquals(20, alpha.getSharedPreferences("widget_alpha", Context.MODE_PRIVATE).getInt("alpha_weather", 50));
    }

    /** Account: a signed-in user's name on the More tab opens the account screen, whose logout signs out. */
    @Test
    public void accountScreenLogsOut() throws Exception {
        TabActivity main = AppStart.toMain();
        UserInfo user = new UserInfo();
        user.setUapUid(7);
        user.setSessionId("sid-7");
        user.setUserName("张三");
        // The user is saved before the More tab is opened, so the tab lists the user's name as a
        // row.
        LoginManager.getInstance(main).saveUserInfo(main, user);
        Activity account = MoreTabTest.tap(AppStart.tab(main, "More"), "张三");
        assertEquals("UISettingAccountMngAty", name(account));
        account.findViewById(R.id.account_logout).performClick();
        assertFalse(LoginManager.getInstance(main).isLoggedIn());
        // The More tab is left and then selected again before the check, so its rows are read
        // after the logout.
        AppStart.tab(main, "Weather");
        assertTrue(AppStart.findText(AppStart.tab(main, "More").getWindow().getDecorView(), "登录") != null);
    }
}
