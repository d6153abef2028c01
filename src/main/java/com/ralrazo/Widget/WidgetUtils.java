/*
 * Static helpers behind the home-screen widgets: they turn hot-area taps into activity launches or
 * in-place city actions, build and send refresh broadcasts, and record analytics at most once per
 * day. A tap goes onHotAreaClicked → startWidgetAction → getCalendarIntent, which reads a launch
 * target saved as JSON in the "calendarSet" preferences, then handleAction, which catches the city
 * add and switch actions. City and date state is kept in the "widgeFileName" preferences, read
 * through getPrefs, and refreshWidgetsByType fans one refresh out to the three provider families
 * and the time service.
 */
package com.ralrazo.Widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ralrazo.CommData.LaunchTarget;
import com.ralrazo.Control.UpdateWeatherService;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.R;
import com.ralrazo.UI.UIWelcome;
import com.ralrazo.Widget.PandaHome.WidgetPandaBaseProvider;
import com.ralrazo.Widget.astro.WidgetAstroBaseProvider;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.module.WeatherModule;
import com.nd.calendar.util.ComfunHelp;

import java.io.File;
import java.util.UUID;

/** 小插件工具类 */
public class WidgetUtils {

	/**
	 * Returns true when the action was handled here, so the caller must not also start an
	 * activity. A null action is taken from the intent. Matching uses startsWith, so any action
	 * beginning with "3" counts as add/refresh and any beginning with "5" as switch city.
	 */
	static boolean handleAction(Context context, String action, Intent intent) {
		if (action == null)
			action = intent.getAction();

		if (!TextUtils.isEmpty(action)) {
			if (action.startsWith(cityAddActionKey)) {
				addCityOrRefresh(context);
				return true;
			} else if (action.startsWith(cityNextActionKey)) {
				switchToNextCity(context);
				return true;
			}
		}
		return false;
	}

	/** 轮换城市 */
	private static void switchToNextCity(Context context) {
		try {
			WeatherModule module = ModuleController.getInstance(context).getWeatherModule();
			// With no saved city there is nothing to rotate through, so the main screen is opened
			// instead.
			if (module.getCityCount(context) < 1) {
				startWelcomeActivity(context);
			} else {
				SharedPreferences prefs = WidgetUtils.getPrefs(context, "widgeFileName");
				// -1 is the fallback when the widget has no stored city, and getNextCityID is
				// asked for the city after that id. A result of -1 means there is no next city, so
				// no update or toast happens.
				int id = prefs.getInt("Widget_CityID", -1);
				int next = module.getNextCityID(context, id);
				if (next != -1) {
					WidgetHelper.scheduleWidgetUpdate(context, next);
					Toast.makeText(context, R.string.hot_area_switch_city, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
		}
	}

	/** 添加城市/刷新 */
	private static final void addCityOrRefresh(Context context) {
		try {
			WeatherModule module = ModuleController.getInstance(context).getWeatherModule();
			// Same no-city fallback as switchToNextCity. Otherwise the refresh only starts when
			// the network is up, and a different toast reports which case occurred.
			if (module.getCityCount(context) < 1) {
				startWelcomeActivity(context);
			} else {
				if(HttpToolKit.isNetworkAvailable(context)){
					updateWeatherCities(context, true);
					Toast.makeText(context, R.string.hot_area_refresh_weather, Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(context, R.string.hot_area_refresh_no_network, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
		}
	}

	/** 启动日历主页面 */
	public static final void startWelcomeActivity(Context context) {
		Intent intent = new Intent(context, UIWelcome.class);
		// A random UUID is appended, so every launch carries a distinct action string that still
		// starts with "show_weather".
		intent.setAction("show_weather"	+ UUID.randomUUID().toString());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Returns null when nothing is stored under the key, or when parsing the stored intent URI
	 * throws. A stored URI wins over the separate package, class and action fields. The "type"
	 * extra records which path was taken: "activity" for a URI, the stored type for a class, or
	 * "none" when the target has no class.
	 */
	private static Intent getCalendarIntent(Context context, String hotAreaKey) {
		Intent intent = null;
		SharedPreferences prefs = WidgetUtils.getPrefs(context, "calendarSet");
		String json = prefs.getString(hotAreaKey, null);
		if (!TextUtils.isEmpty(json)) {
			LaunchTarget target = new LaunchTarget(json);
			if (TextUtils.isEmpty(target.getIntentUri())) {
				intent = new Intent();
				if (TextUtils.isEmpty(target.getClassName())) {
					intent.putExtra("type", "none");
				} else {
					intent.setClassName(target.getPackageName(), target
							.getClassName());
					intent.setAction(target.getAction());
					intent.putExtra("type", target.getType());
				}
			} else {
				try {
					intent = Intent.parseUri(target.getIntentUri(), 10);
					intent.putExtra("type", "activity");
				} catch (Exception e) {
				}
			}
		}
		return intent;
	}

	public static final String welcomeActivityClass = UIWelcome.class.getName();

	/**
	 * Integer arithmetic truncates. For example, 50 gives 50*255/100 = 12750/100 = 127, and 100
	 * gives 255. Inputs from 0 to 100 map into the 0..255 alpha range.
	 */
	public static int percentToAlpha(int alpha) {
		return alpha * 255 / 100;
	}

	/** 添加城市action */
	public static final String cityAddActionKey = Integer.toString(3);

	/** 切换城市action */
	public static final String cityNextActionKey = Integer.toString(5);

	/** 创建刷新的Intent */
	public static Intent createRefreshIntent(int areaId, String clsName) {
		// Builds an explicit refresh request. ref_action 6 travels with the hot-area id.
		// FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach a receiver whose package is in
		// the stopped state.
		Intent intent = new Intent();
		int flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES;
		intent.setFlags(flags);
		intent.setClassName("", clsName);
		intent.setAction("com.ralrazo.appwidget.refresh");
		intent.putExtra("ref_action", 6);
		intent.putExtra("hot_area", areaId);
		return intent;
	}

	/** 创建刷新的Astro Intent */
	public static Intent createAstroRefreshIntent(int areaId, String clsName) {
		Intent intent = new Intent();
		int flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES;
		intent.setFlags(flags);
		intent.setClassName("", clsName);
		// This differs from createRefreshIntent only in the action string, so astro providers can
		// filter on their own action.
		intent.setAction("com.ralrazo.appwidget.astro.refresh");
		intent.putExtra("ref_action", 6);
		intent.putExtra("hot_area", areaId);
		return intent;
	}

	/** 获取SharedPreferences */
	public static final SharedPreferences getPrefs(Context context, String name) {
		// MODE_WORLD_READABLE throws SecurityException since Android 7
		int mode = Context.MODE_MULTI_PROCESS;
		// Both preference files in this class, "widgeFileName" and "calendarSet", are opened
		// through this method, so they all use the same mode.
		return context.getSharedPreferences(name, mode);
	}

	/**
	 * This array runs in parallel with clockActivityNames: index i pairs a package with its
	 * activity. Both loops in startAlarmClock bound on clockActivityNames.length, so the two
	 * arrays must keep the same length.
	 */
	private static String[] clockPackageNames = new String[] { "com.android.deskclock", 
		"com.android.alarmclock", 
		"com.google.android.deskclock", 
		"com.htc.android.worldclock",
		"com.motorola.blur.alarmclock", 
		"com.sec.android.app.clockpackage", 
		"", 
		"com.lenovomobile.deskclock" };
	private static String[] clockActivityNames = new String[] { "com.android.deskclock.AlarmClock", 
		"com.android.alarmclock.AlarmClock", 
		"com.android.deskclock.AlarmClock", 
		"com.htc.android.worldclock.WorldClockTabControl",
		"com.motorola.blur.alarmclock.AlarmClock",
		"com.sec.android.app.clockpackage.ClockPackage",
		"zte.com.cn.alarmclock.AlarmClock", 
		"com.lenovomobile.clock.Clock" };

	/** 进入闹钟 */
	public static void startAlarmClock(Context context) {
		// The first pass launches the first explicit component that getActivityInfo confirms is
		// installed. NameNotFoundException moves the loop to the next pair.
		PackageManager pm = context.getPackageManager();
		for (int i = 0; i < clockActivityNames.length; i++) {
			try {
				// 判断包和类是否存在 
				ComponentName compName = new ComponentName(
						clockPackageNames[i], clockActivityNames[i]);
				pm.getActivityInfo(compName, 0);
				// 包和类存在，启动闹钟应用程序
				Intent intent = new Intent();
				intent.setClassName(clockPackageNames[i], clockActivityNames[i]);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				return;
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		// The fallback pass tries each package's launcher intent. A null intent throws on
		// setFlags, the broad catch swallows it, and the loop goes on. If no entry works, only a
		// log line is written.
		for (int i = 0; i < clockActivityNames.length; i++) {
			try {
				// 直接启动闹钟应用程序
				Intent intent = pm.getLaunchIntentForPackage(clockPackageNames[i]);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				return;
			} catch (Exception e) {
			}
		}
		Log.i("startAlarmClock", "Can not find alarm clock application.");
	}

	/**
	 * This flag is shared by all showToastForFlag calls, so the "switched to default skin" toast
	 * shows once per run of flagged states.
	 */
	private static boolean toastShown = false; 

	/**刷新小插件*/
	public static void sendRefresh(Context context, int refAction) {
		// This is an implicit broadcast, so every receiver filtering on the refresh action gets
		// it. Any exception from sending is ignored.
		try {
			Intent intent = new Intent("com.ralrazo.appwidget.refresh");
			int flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES;
			intent.addFlags(flags);
			intent.putExtra("ref_action", refAction);
			context.sendBroadcast(intent);
		} catch (Exception e) {
		}
	}
	
	/**
	 * The action is set in the constructor and again by setAction. Only the extra "ref_alpha"
	 * distinguishes this broadcast from sendRefresh.
	 */
	public static void sendRefreshWithAlpha(Context context, int refAction, int alpha) {
		try {
			Intent intent = new Intent("com.ralrazo.appwidget.refresh");
			int flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES;
			intent.addFlags(flags);
			intent.setAction("com.ralrazo.appwidget.refresh");
			intent.putExtra("ref_action", refAction);
			intent.putExtra("ref_alpha", alpha);
			context.sendBroadcast(intent);
		} catch (Exception e) {
		}
	}

	public static void sendRefreshToClass(Context context, int refAction,
			Class providerClass) {
		try {
			// The explicit component limits delivery to the given provider class, instead of every
			// matching receiver.
			Intent intent = new Intent(context, providerClass);
			int flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES;
			intent.addFlags(flags);
			intent.setAction("com.ralrazo.appwidget.refresh");
			intent.putExtra("ref_action", refAction);
			context.sendBroadcast(intent);
		} catch (Exception e) {
		}
	}

	/** Redraws every kind of widget. */
	public static final void refreshAllWidgets(Context context) {
		WidgetHelper.refreshAllWidgets(context);
	}

	/** 刷新小插件 */
	public static void refreshWidgetState(Context context) {
		// This sends ref_action 2 to every refresh receiver.
		sendRefresh(context, 2);
	}

	/** 提示 */
	public static void showToastForFlag(Context context, int state) {
		try {
			// Bit 2 of state selects the skin-fallback toast. For example, the sequence 2, 6, 1, 2
			// shows the toast at the first 2, skips 6, resets the flag at 1, and shows it again at
			// the final 2. A state of 0 shows the load-failure toast every time and leaves the
			// flag unchanged.
			int flags = 2;
			
			if ((state & flags) != 0) {
				if (!toastShown) {
					Toast.makeText(context, R.string.widget_skin_switch_default,Toast.LENGTH_SHORT).show();
					toastShown = true;
				}
			} else {
				if (state == 0) {
					Toast.makeText(context, R.string.widget_skin_load_failure,Toast.LENGTH_SHORT).show();
				} else {
					toastShown = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 刷新小插件 */
	public static final boolean refreshWidgetsByType(Context context) {
		// Type 0 makes refreshWidgetsByType also refresh the time service.
		return refreshWidgetsByType(context, 0);
	}

	/** 刷小插件 */
	public static final boolean refreshWidgetsByType(Context context, int type) {
		// All three provider families are asked to refresh before any result is tested, so none is
		// skipped when another one succeeds.
		boolean widgetRefreshed = WidgetBaseProvider.updateWidgets(context, type);
		boolean pandaRefreshed = WidgetPandaBaseProvider.refreshWidgets(context, type);
		boolean astroRefreshed = WidgetAstroBaseProvider.requestRefresh(context, type);
		// For type 2, when neither the base nor the panda widgets refreshed, weather data is
		// fetched instead. The astro result is not part of this test.
		if (!widgetRefreshed && !pandaRefreshed && (type == 2)) {
			updateWeatherCities(context, false);
		}
		if (type == 3 || type == 0) {
			TimeService.refreshWidgets(context);
		}
		return widgetRefreshed || pandaRefreshed || astroRefreshed;
	}

	/** 更新天气城市信息 */
	public static final void updateWeatherCities(Context context, boolean addNew) {
		try {
			// The widget's city (default -1) is updated when it is positive. The first saved city
			// is updated too, unless it is the same id. For example, widget 12 and first 12 gives
			// one update. Widget -1 and first 7 updates only city 7.
			int widgetCityId = getPrefs(context, "widgeFileName").getInt(
					"Widget_CityID", -1);
			if (widgetCityId > 0) {
				UpdateWeatherService.startWeatherUpdate(context, widgetCityId, "", addNew);
			}
			int firstCityId = ModuleController.getInstance(context).getWeatherModule().getFirstCityID(context);
			if (widgetCityId != firstCityId) {
				if (firstCityId > 0) {
					UpdateWeatherService.startWeatherUpdate(context, firstCityId, "", addNew);
				}
			}
		} catch (Exception e) {

		}
	}

	/** 热区点击 */
	public static void startWidgetAction(Context context, String hotAreaKey,
			String appAction) {
		try {
			// The stored launch target for this hot area takes priority. Only when none exists
			// does a city key become a bare action intent, which handleAction then consumes.
			Intent intent = getCalendarIntent(context, hotAreaKey);
			if (intent == null
					&& (cityNextActionKey.equals(appAction) || cityAddActionKey
							.equals(appAction))) {
				intent = new Intent();
				intent.setAction(appAction);
			}
			// With no stored target and no city action, the main activity in this package opens,
			// carrying appAction when one is given.
			if (intent == null) {
				intent = new Intent();
				intent.setClassName(context.getPackageName(),
						WidgetUtils.welcomeActivityClass);
				if (appAction != null)
					intent.setAction(appAction);
			} else if (WidgetUtils.handleAction(context, null, intent)) {
				return;
			}
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** 热区点击 */
	public static void onHotAreaClicked(Context context, int viewId) {
		String key = "";
		String actionKey = "";
		// Each view id maps to a preference key and a default action. An id that is not listed
		// leaves both empty, so the click does nothing and no analytics event is sent.
		switch (viewId) {
		case R.id.llParentLayout:
			key = "HotArea_4_1_1";
			actionKey = WidgetUtils.cityAddActionKey;
			break;
		case R.id.tvCalendar4x1_01:
			key = "HotArea_4_1_2";
			actionKey = "show_";
			break;
		case R.id.tvCalendar4x1_03:
			key = "HotArea_4_1_3";
			actionKey = WidgetUtils.cityNextActionKey;
			break;
		case R.id.llParentLayout2:
			key = "HotArea_4_2_1";
			actionKey = "show_weather";
			break;
		case R.id.tvCalendar4x2_01:
			key = "HotArea_4_2_2";
			actionKey = "show_huli";
			break;
		case R.id.iv_location:
			key = "HotArea_4_2_3";
			actionKey = WidgetUtils.cityAddActionKey;
			break;
		case R.id.iv_rain:
			key = "HotArea_4_2_4";
			actionKey = "show_";
			break;
		case R.id.iv_add:
			key = "HotArea_4_2_5";
			actionKey = WidgetUtils.cityNextActionKey;
			break;
		}
		if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(actionKey)) {
			WidgetUtils.startWidgetAction(context, key, actionKey);
			// The analytics report follows the launch attempt and reads the same preference key
			// again.
			reportHotArea(context, viewId, key, actionKey);
		}
	}

	public static void reportHotArea(Context context, int viewId, String key,
			String actionKey) {
		String hotAreaJson = "";
		SharedPreferences prefs = getPrefs(context, "calendarSet");
		hotAreaJson = prefs.getString(key, null);
		String desc = "";
		boolean isAction = true;
		if (!TextUtils.isEmpty(hotAreaJson)) {
			Log.i("sHotAreaJson", hotAreaJson);
			LaunchTarget target = new LaunchTarget(hotAreaJson);

			// isAction stays true when no JSON is stored, or when the stored target has no intent
			// URI. That flag picks the first event id of each view's pair below.
			isAction = TextUtils.isEmpty(target.getIntentUri());
			if (isAction) {
				desc = target.getAppName();
			} else {
				desc = target.getAppName() + target.getPackageName();
			}
		} else {

			if (actionKey.equals("show_")) {
				desc = "";
			} else if (actionKey.equals("show_calendar")) {
				desc = "";
			} else if (actionKey.equals("show_huli")) {
				desc = "";
			} else if (actionKey.equals("show_weather")) {
				desc = "";
			} else if (actionKey.equals(WidgetUtils.cityAddActionKey)) {
				desc = "";
			} else if (actionKey.equals(WidgetUtils.cityNextActionKey)) {
				desc = "";
			}

		}
		Log.i("sHotAreaJson", desc + "   " + actionKey);
		int widgetId = -1;
		switch (viewId) {
		case R.id.llParentLayout:
			if (isAction) {
				widgetId = 390001;
			} else {
				widgetId = 390002;
			}

			break;
		case R.id.tvCalendar4x1_01:
			if (isAction) {
				widgetId = 390003;
			} else {
				widgetId = 390004;
			}
			break;
		case R.id.tvCalendar4x1_03:
			if (isAction) {
				widgetId = 390005;
			} else {
				widgetId = 390006;
			}
			break;
		case R.id.llParentLayout2:

			if (isAction) {
				widgetId = 390101;
			} else {
				widgetId = 390102;
			}
			break;
		case R.id.tvCalendar4x2_01:
			if (isAction) {
				widgetId = 390103;
			} else {
				widgetId = 390104;
			}
			break;
		case R.id.iv_location:
			if (isAction) {
				widgetId = 390105;
			} else {
				widgetId = 390106;
			}
			break;
		case R.id.iv_rain:
			if (isAction) {
				widgetId = 390107;
			} else {
				widgetId = 390108;
			}
			break;
		case R.id.iv_add:
			if (isAction) {
				widgetId = 390109;
			} else {
				widgetId = 390110;
			}
			break;
		}
		// The event is sent only when the view is one of the listed ids and a non-empty
		// description was found.
		if (widgetId != -1 && !TextUtils.isEmpty(desc)) {
			CalendarAnalytics.onEvent(context, widgetId, desc);
		}

	}

	/** 日历widget每天只统计一次 */
	public static void reportDailyStatistic(Context context, String word) {
		// The stored value is the date of the last report for this word. A different date, such as
		// a new day, allows one more report.
		SharedPreferences prefs = getPrefs(context, "widgeFileName");
		String key = "statistics_" + word;
		String sValue = prefs.getString(key, "");
		String sysDate = ComfunHelp.getSystemDate();
		// The date is saved only when the network is up. A day with no network therefore gets
		// retried on a later call instead of being marked done.
		if (!sValue.equals(sysDate) && HttpToolKit.isNetworkAvailable(context)) {
			prefs.edit().putString(key, sysDate).commit();
			CalendarAnalytics.onEvent(context, 400003);
		}
	}

	/** 统计桌面来源，每天一次 */
	public static void reportWidgetDesk(Context mContext, String word) {
		SharedPreferences prefs = getPrefs(mContext, "widgeFileName");
		int resID = 0;
		String key = "statistics_WidgetDesk_" + word;
		String sValue = prefs.getString(key, "");
		String sysDate = ComfunHelp.getSystemDate();
		// The date is written before the event ids are checked, so a word is marked done for the
		// day even when it matches no branch.
		if (!sValue.equals(sysDate)) {
			prefs.edit().putString(key, sysDate).commit();
			if ("".endsWith(word)) {
				resID = 390007;
				CalendarAnalytics.onEvent(mContext, resID);
			} else if ("".endsWith(word)) {
				resID = 390111;
				CalendarAnalytics.onEvent(mContext, resID);
			}
		}
	}

	/** 删除缓存文件，保留resumeFileName及一分钟内修改过的文件 */
	public static void deleteCacheFiles(Context context, String cacheFileName, String resumeFileName) {
		try {
			File dirFile = context.getFilesDir();
			File[] files = dirFile.listFiles();
			// The file name only has to contain cacheFileName. With no file to keep, every
			// matching file in the app's files directory is deleted.
			if (TextUtils.isEmpty(resumeFileName)) {
				for (File f : files) {
					String fileName = f.getName();
					if (!TextUtils.isEmpty(fileName)) {
						if (fileName.indexOf(cacheFileName) != -1) {
							f.delete();
						}
					}
				}
			} else {
				for (File f : files) {
					String fileName = f.getName();
					if (!TextUtils.isEmpty(fileName)) {
						if (fileName.indexOf(cacheFileName) != -1
								&& !fileName.equalsIgnoreCase(resumeFileName)) {
							// A lastModified of 0 means the time is unknown, so the file is kept.
							// Math.abs also keeps a file whose timestamp is up to a minute in the
							// future. For example, a file modified 30 s ago survives and one
							// modified 90 s ago is deleted.
							long lastModified = f.lastModified();
							if (lastModified == 0) {
							} else {
								long currentTimeMillis = System.currentTimeMillis();
								long temp = Math.abs(currentTimeMillis
										- lastModified);
								if (temp > 60 * 1000) {
									f.delete();
								}
							}

						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 查询资源名称 */
	public static void logResourceName(Context context, int resourceID) {
		// An id that has no resource entry throws; the exception is printed and not passed on.
		try {
			Resources res = context.getResources();
			String name = res.getResourceEntryName(resourceID);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
