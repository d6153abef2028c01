/*
 * Exercises the home screen widgets, a launcher-hosted widget view, TimeService and the widget
 * skin store against the weather server. setUp stores Beijing as a user city, fetches its weather
 * at once and points the widgets' preferences at it, so every test starts with weather to draw.
 * Widgets are driven by refresh broadcasts whose ref_action picks the work. TimeService is driven
 * by start intents whose action_type picks the work. Results are read from the widget manager's
 * shadow, from fields of the render thread, from the notification manager and from the alarms'
 * saved intents. Skins are judged by what loadSkin returns for the path the widget helper holds.
 */
package com.ralrazo.Widget;

import static com.torlenor.weather.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Environment;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.ralrazo.CommData.LocationInfo;
import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.R;
import com.ralrazo.Widget.PandaHome.PandaWidgetView;
import com.ralrazo.CommData.LunarInfo;
import com.ralrazo.UI.UIMainActivity;
import com.ralrazo.UI.UIWelcome;
import com.ralrazo.Widget.astro.AstroInfoLoader;
import com.nd.calendar.util.CalendarInfo;
import com.nd.hilauncherdev.lib.theme.NdLauncherExThemeApi;
import com.ralrazo.UI.more.MoreTabTest;
import com.torlenor.weather.AppStart;
import com.ralrazo.Widget.calendar.WeekCalWidgetProvider_4x2;
import com.ralrazo.Widget.skin.ItemInfo;
import com.ralrazo.Widget.skin.SkinList;
import com.nd.calendar.module.WeatherModule;
import com.torlenor.stubs.weather.WeatherServer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

/** The widgets, the launcher widget, TimeService and widget skins, with Beijing's weather from the weather server. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * The Robolectric application, set in setUp and used by every test.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The server is started before the fetch below, which needs it to answer.
        WeatherServer.start();
        app = RuntimeEnvironment.getApplication();
        ModuleController controller = ModuleController.getInstance(app);
        LocationInfo city = new LocationInfo();
        city.setLabel("北京");
        city.setIconName("101010100");
        // SetCityInfo returns the id the city is stored under. That id keys both the fetch and the
        // widgets' city.
        int id = controller.getUserModule().SetCityInfo(app, city, false);
        // The fetch must report an update here. Otherwise the widgets have no weather to draw, and
        // the later checks fail far from the cause.
        assertEquals(WeatherModule.RESULT_UPDATED,
                controller.getWeatherModule().GetWeatherInfo(app, "101010100", id, true, new WeatherInfo2()));
        // commit writes at once, so the widget code finds the city id when the tests run.
        WidgetUtils.getPrefs(app, "widgeFileName").edit().putInt("Widget_CityID", id).commit();
    }

    /**
     * Reads the text of the TextView with this id under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Placed widgets redraw from their refresh broadcasts with today's date and the city's weather; the 4x2 calendar hot area opens the HuangLi tab. */
    @Test
    public void widgetsShowTodayAndTheCitysWeather() throws Exception {
        AppStart.toMain();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Placing a 4x1 widget first gives the refresh broadcast a widget to draw.
        widgets.createWidget(CalendarTwoWidgetProvider.class, R.layout.calendar_widget_4x1_0);
        app.sendBroadcast(new Intent("com.ralrazo.appwidget.refresh").putExtra("ref_action", 0));
        // Runs the broadcast's receiver on the main looper.
        shadowMainLooper().idle();
        // the 4x1 weather widget renders skin1 with the widget city's weather into its picture
        WidgetUpdateThread task = ReflectionHelpers.getStaticField(WidgetProvider_4x1.class, "updateThread");
        // The 4x1 picture is drawn on a thread kept in a static field. Joining it, for at most 20
        // s, waits until its weather and views are filled.
        task.join(20000);
        WeatherInfo2 drawn = ReflectionHelpers.getField(task, "weatherData");
        assertEquals("北京", drawn.getCityName());
        Object updater = ReflectionHelpers.getField(task, "updater");
        RemoteViews views = ReflectionHelpers.getField(updater, "remoteViews");
        // The RemoteViews are applied to real views so their text and picture can be read.
        View shown = views.apply(app, new FrameLayout(app));
        // The fail flag's text is empty after a good draw.
        assertEquals("", text(shown, R.id.widget_loading_fail_flag));
        BitmapDrawable picture = (BitmapDrawable) ((ImageView) shown.findViewById(R.id.llBackGround)).getDrawable();
        // 400 px is the width the test expects of the drawn skin1 picture.
        assertEquals(400, picture.getBitmap().getWidth());

        // the week widget marks today among its seven dates
        int week = widgets.createWidget(WeekCalWidgetProvider_4x2.class, R.layout.weekappwidget_4x2);
        app.sendBroadcast(new Intent("com.ralrazo.appwidget.refresh").putExtra("ref_action", 11));
        shadowMainLooper().idle();
        View weekView = widgets.getViewFor(week);
        // Today's day of the month as text, for example "5" on the 5th, with no leading zero.
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        List<String> dates = new ArrayList<String>();
        for (int i = 1; i <= 7; i++) {
            // The seven date views are looked up by name, date1 to date7, through the resources.
            dates.add(text(weekView, app.getResources().getIdentifier("date" + i, "id", app.getPackageName())));
        }
        assertTrue(dates.toString(), dates.contains(today));

        // the astro widget's first line: today's date
        Calendar now = Calendar.getInstance();
        // Calendar months count from 0, hence the +1. On 5 March the expected line is "3月5日 ",
        // with its trailing space.
        assertEquals((now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DAY_OF_MONTH) + "日 ",
                new AstroInfoLoader(app).getDateInfoLines()[0]);
        // its lunar line: today's lunar month and day
        LunarInfo lunar = CalendarInfo.getInstance().GetLunarInfoByYanLi(CalendarInfo.GetSysDateInfo());
        assertEquals(lunar.getMonthname() + lunar.getDayname(), new AstroInfoLoader(app).getYiJiInfo()[2]);

        // the 4x2 widget's calendar hot area, as its click intent sends it: the main screen opens on the HuangLi tab
        widgets.createWidget(CalendarOneWidgetProvider.class, R.layout.calendar_widget_4x2_0);
        // ref_action 6 carries the calendar text's id as hot_area, the same extras the widget's
        // click intent sends.
        app.sendBroadcast(new Intent("com.ralrazo.appwidget.refresh").putExtra("ref_action", 6).putExtra("hot_area", R.id.tvCalendar4x2_01));
        // The click passes through the welcome screen before the main screen opens.
        AppStart.follow(UIWelcome.class);
        assertEquals("HuangLi", AppStart.follow(UIMainActivity.class).getTabHost().getCurrentTabTag());
    }

    /** The launcher's widget view gets the skin2 picture, a tap on the city opens the city manager, and a skin picked on the launcher's skin page applies. */
    @Test
    public void launcherWidgetShowsItsSkinAndResolvesTaps() throws Exception {
        // A bare activity hosts the widget view, as a launcher would.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        PandaWidgetView view = (PandaWidgetView) LayoutInflater.from(launcher).inflate(R.layout.widget_panda_4x1, null);
        launcher.setContentView(view);
        view.onLoad(7);
        shadowMainLooper().idle();
        // 7 is the widget id handed to onLoad. The ids list stores it quoted, so looking for
        // "\"7\"" does not also match 17 or 70.
        assertTrue(WidgetUtils.getPrefs(app, "widgeFileName").getString("panda_widget_4x1_ids", "").contains("\"7\""));
        ImageView picture = (ImageView) view.findViewById(R.id.widgetbg);
        // The skin picture arrives later, so its 400 px width is awaited.
        waitFor("the skin picture", () -> ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 400);

        // skin2's city text sits at the right of the first line
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 280, 30, 0));
        shadowMainLooper().idle();
        // The lone ACTION_UP at x 280, y 30 must have started the city manager. The shadow hands
        // back started activities in the order they started.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.ralrazo.UI.UIWidgetCityMgr", opened.getComponent().getClassName());

        // a skin the launcher holds (skin2's files), picked on its skin page from the widget settings
        File held = new File(NdLauncherExThemeApi.getSkinDir(app), "雨夜");
        // The folder is made under the launcher's skin directory before the files are copied into
        // it.
        held.mkdirs();
        // Every asset file of skin2 is copied in, and any copy already there is replaced.
        for (String name : app.getAssets().list("skin2")) {
            try (InputStream in = app.getAssets().open("skin2/" + name)) {
                Files.copy(in, new File(held, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Activity widgetSettings = MoreTabTest.tap(MoreTabTest.tap(MoreTabTest.more(), "设置"), "插件设置");
        widgetSettings.findViewById(R.id.setting_panda_skin_manage).performClick();
        Activity skins = AppStart.follow();
        // The skin page's list is the first child of the first child of the view container, so
        // this path follows that layout.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) skins.findViewById(R.id.viewContainer)).getChildAt(0)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        shadowMainLooper().idle();
        // The stored path is the held skin's folder with a trailing separator.
        assertEquals(held.getPath() + File.separator, WidgetHelper.getWidgetSkinPath(app));
        // loaded from the skin's folder, not the fallback (flag 2)
        assertEquals(5, new com.ralrazo.Widget.skin.SkinManager().loadSkin(app, WidgetHelper.getWidgetSkinPath(app),
                WidgetHelper.isDefaultSkin(app), "4x1", "skin1/"));
    }

    /**
     * Reads action_type from each scheduled alarm's saved intent, giving -1 when it is missing.
     */
    private List<Integer> scheduledActions() {
        List<Integer> actions = new ArrayList<Integer>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            actions.add(shadowOf(alarm.operation).getSavedIntent().getIntExtra("action_type", -1));
        }
        return actions;
    }

    /** TimeService sets its alarms, posts the weather notification and the solar-term reminder. */
    @Test
    public void timeServiceAlarmsNotificationsAndReminder() throws Exception {
        // Turns the weather notification on for the service.
        WidgetUtils.getPrefs(app, "calendarSet").edit().putBoolean("show_notity_weather", true).commit();
        // a 4x1 weather widget is placed, so the notification follows the widget's city
        WidgetUtils.getPrefs(app, "widgeFileName").edit().putInt("widgeTwoServer", 1).commit();
        // action_type 40 starts the service. create runs onCreate, and startCommand(0, 1) passes
        // flags 0 and start id 1.
        ServiceController<TimeService> service = Robolectric.buildService(TimeService.class,
                new Intent(app, TimeService.class).putExtra("action_type", 40)).create().startCommand(0, 1);
        // onCreate: the minute tick (100), the 7:30/19:30 weather alarm (80), the next solar term (60)
        waitFor("the alarms", () -> scheduledActions().containsAll(java.util.Arrays.asList(100, 80, 60)));

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The weather notification is read by the id the app posts it under.
        waitFor("the weather notification", () -> shadowOf(notifications).getNotification(2131296256) != null);
        View weather = shadowOf(notifications).getNotification(2131296256).contentView.apply(app, new FrameLayout(app));
        assertTrue(text(weather, R.id.insideViewText2).startsWith("北京"));

        // the weather alarm fires: the next one is set again
        AlarmManager alarmManager = app.getSystemService(AlarmManager.class);
        // Every alarm with action 80 is cancelled first. A later 80 in the list can then only come
        // from the service setting it again.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("action_type", -1) == 80) {
                alarmManager.cancel(alarm.operation);
            }
        }
        assertTrue(!scheduledActions().contains(80));
        // The same service is started again with action 80, as the alarm sends it, using start id
        // 2.
        service.withIntent(new Intent(app, TimeService.class).putExtra("action_type", 80)).startCommand(0, 2);
        waitFor("the next weather alarm", () -> scheduledActions().contains(80));

        // the solar-term alarm fires: its reminder is posted as notification 3008
        service.withIntent(new Intent(app, TimeService.class).putExtra("action_type", 60)
                .putExtra("notify_info", "今08:00立春|立春，春季开始，注意保暖")
                .putExtra("alarm_time", System.currentTimeMillis())).startCommand(0, 3);
        // The reminder is read at once with no wait, so it is expected to be posted during
        // startCommand.
        Notification term = shadowOf(notifications).getNotification(3008);
        assertNotNull(term);
        View termView = term.contentView.apply(app, new FrameLayout(app));
        // The reminder's expected title is the part of notify_info before the bar.
        assertEquals("今08:00立春", text(termView, R.id.tv_shock_title));
    }
    /** A skin from the server's list is downloaded, unzipped, applied to the widgets and deleted. */
    @Test
    public void widgetSkinDownloadsAppliesAndDeletes() throws Exception {
        SkinList online = new SkinList();
        // Fills online from the server's skin list, and the test expects 1 as the result.
        assertEquals(1, ModuleController.getInstance(app).getWidgetModule().DownWidgetSkinListInfo(online, 1, 8));
        ItemInfo skin = online.get(0);
        // The download must report true before the skin's paths are set.
        assertTrue(com.ralrazo.skincache.SkinManager.getInstance(app).downloadSkin(app, skin, null));
        // Sets the skin's paths, which the checks below read.
        com.ralrazo.skincache.SkinManager.initSkinPaths(skin);
        assertTrue(new File(skin.getFilePath(), "skin.xml").exists());
        // The path is passed as the message, so a failure shows where the skin landed if not under
        // external storage.
        assertTrue(skin.getFilePath(), skin.getFilePath().startsWith(Environment.getExternalStorageDirectory().getPath()));

        // applied through TimeService (action 110): the widgets load it from storage, not the fallback
        Robolectric.buildService(TimeService.class, new Intent(app, TimeService.class).putExtra("action_type", 110)
                .putExtra("widget_skin", skin.getFilePath())).create().startCommand(0, 1);
        // Action 110 with widget_skin hands the skin's path to the widgets, and the stored path
        // must equal it.
        assertEquals(skin.getFilePath(), WidgetHelper.getWidgetSkinPath(app));
        assertEquals(5, new com.ralrazo.Widget.skin.SkinManager().loadSkin(app, WidgetHelper.getWidgetSkinPath(app),
                WidgetHelper.isDefaultSkin(app), "4x1", "skin1/"));

        // Deleting by the save path must also remove the unzipped folder at the file path.
        assertTrue(com.ralrazo.skincache.SkinManager.deleteSkin(skin.getSavePath()));
        assertTrue(!new File(skin.getFilePath()).exists());
    }
}
