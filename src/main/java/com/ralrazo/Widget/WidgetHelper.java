/*
 * Static entry points that drive the home-screen widgets. The refresh and scheduling calls forward
 * to TimeService; the rest broadcast to the PandaHome launcher or read and write skin settings.
 * All skin state lives in the "widgeFileName" preferences, which savePandaSkin,
 * savePandaSkinWithTheme and resetSkins write and the getters read back.
 */
package com.ralrazo.Widget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.ralrazo.CommData.WeatherInfo;
import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.Widget.PandaHome.WidgetPandaBaseProvider;
import com.ralrazo.Widget.astro.WidgetAstroBaseProvider;
import com.ralrazo.Widget.notification.WeatherNotifier;
import com.nd.calendar.module.WeatherModule;
import com.nd.calendar.util.FileHelp;

import java.io.File;

public class WidgetHelper {
	public static final String STARTUP_RECEIVER_CLASS = StartupReceiver.class.getName();

	public static final void refreshAllWidgets(Context context) {
		refreshWidgetsByType(context, 0);
	}

	public static final void refreshWidgetsByType(Context context, int type) {
		TimeService.requestUpdate(context, type);
	}

	public static void notifyCity(Context context, String city) {
		TimeService.setWidgetSkin(context, city);
	}

	/**
	 * With no weather data, only the located city name is sent. With data but no current weather,
	 * only its city name is sent. The extra key strings must match the receiver's exactly. Any
	 * exception is swallowed, so a failed broadcast never reaches the caller.
	 */
	public static final void broadcastWeatherToPandaHome(Context context,
			String locatedCity, WeatherInfo2 weatherInfoData) {
		try {
			Intent intent = new Intent("com.nd.weather.pandahome.notify");
			if (weatherInfoData != null) {
				intent.putExtra("city_name", weatherInfoData.getCityName());
				WeatherInfo curWeatherInfo = weatherInfoData.getCurrentWeather();
				if (curWeatherInfo != null) {
					String weatherName = curWeatherInfo.getWeatherName();
					String weatherKey = WeatherModule.GetFinalWeathResString(weatherName,
							curWeatherInfo.getWeatherCode(), weatherInfoData.isNightTime());
					
					intent.putExtra("now_temp", curWeatherInfo.getNowTemp());
					intent.putExtra("weahter_name", weatherName);
					intent.putExtra("weahter_key", weatherKey);
				}
			} else {
				intent.putExtra("city_name", locatedCity);
			}
			// Lets the broadcast reach apps in the stopped state, which would otherwise be
			// skipped.
			intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			context.sendBroadcast(intent);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Stores one directory for both the calendar and PandaHome skins, so getWidgetSkinPath and
	 * getPandaSkinPath both return it. It then runs a local type 7 refresh and also broadcasts
	 * ref_action 7.
	 */
	public static void savePandaSkin(Context context, String path, boolean defaultSkin) {
		SharedPreferences settings = WidgetUtils.getPrefs(context, "widgeFileName");
		SharedPreferences.Editor editor = settings.edit();

		// Ensures a trailing separator. In "skins/blue" the last separator is at 5, not 9, so the
		// path becomes "skins/blue/". An empty or null path is stored unchanged.
		if (!TextUtils.isEmpty(path) && path.lastIndexOf(File.separator) != path.length() - 1)
			path += File.separator;

		editor.putBoolean("default", defaultSkin);
		editor.putString("widgeXmlPath", path);

		editor.putBoolean("widget_panda_user_skin", defaultSkin);
		editor.putString("widget_panda_skin", path);
		editor.commit();
		
		WidgetUtils.refreshWidgetsByType(context, 7);
		

		Intent intent = new Intent("com.nd.weather.appwidget.refresh");
		intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		intent.putExtra("ref_action", 7);
		context.sendBroadcast(intent);
	}

	/**
	 * Only true prompts PandaHome for its theme; false is just stored.
	 */
	public static void savePandaSkinWithTheme(Context context, boolean withTheme) {
		SharedPreferences settings = WidgetUtils.getPrefs(context, "widgeFileName");
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("widget_panda_skin_with_theme", withTheme);
		editor.commit();

		if (withTheme) {
			askPandaTheme(context);
		}

	}

	public static void broadcastHostChanged(Context context) {
		Intent intent = new Intent("com.nd.calendar.ACTION_HOST_CHANGED");
		intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		context.sendBroadcast(intent);
	}

	/**
	 * Like setTimeServiceEnabled, restartTimeService and stopWidgetService, this only forwards to
	 * a single TimeService method, here updateCity.
	 */
	public static final void scheduleWidgetUpdate(Context context, int action) {
		TimeService.updateCity(context, action);
	}

	public static void setTimeServiceEnabled(Context context, boolean status) {
		TimeService.setFollowPanda(context, status);
	}

	public static final void restartTimeService(Context context) {
		TimeService.refreshWidgets(context);
	}

	/**
	 * If PandaHome is not installed, pkgInfo stays null and the result is false. Otherwise
	 * versionCode 5000 passes a minimum of 4000 and fails one of 6000.
	 */
	public static final boolean isPandaHomeVersionAtLeast(Context context,
			int minVersionCode) {
		PackageInfo pkgInfo = null;
		try {
			pkgInfo = context.getPackageManager().getPackageInfo(
					"com.nd.android.pandahome2", 0);
		} catch (PackageManager.NameNotFoundException e) {

		}

		if (pkgInfo != null) {
			return pkgInfo.versionCode >= minVersionCode;
		}

		return false;
	}

	/**
	 * Widens hasWidgetInstalled by also counting an enabled weather notification.
	 */
	public static final boolean hasAnyWidget(Context context) {
		boolean hasWidgets = hasWidgetInstalled(context);
		boolean isNotifyWeather = WeatherNotifier.isNotifyWeatherEnabled(context);

		return hasWidgets || isNotifyWeather;

	}

	/**
	 * All three checks run before the OR, so every provider query is made even when an earlier one
	 * already found a widget.
	 */
	public static final boolean hasWidgetInstalled(Context context) {
		boolean status2x = WidgetBaseProvider.hasServers(context);
		boolean hasPandaWidget = WidgetPandaBaseProvider.hasAnyWidgets(context);
		boolean hasAstroWidget = WidgetAstroBaseProvider.isWidgetEnabled(context);

		if (status2x || hasPandaWidget || hasAstroWidget)
			return true;

		return false;
	}
	
	/**
	 * Computed once per process from the first Context's display and never refreshed. Putting the
	 * smaller side first makes the key independent of orientation: 1080x1920 and 1920x1080 both
	 * give "1080*1920".
	 */
	private static String cachedSizeKey = null;

	// 屏幕尺寸，格式为 短边*长边
	public static String getScreenSizeKey(Context context) {
		if (cachedSizeKey == null) {
			DisplayMetrics dm = new DisplayMetrics();
			dm = context.getResources().getDisplayMetrics();
			int minSize = Math.min(dm.widthPixels, dm.heightPixels);
			int maxSize = Math.max(dm.widthPixels, dm.heightPixels);
			cachedSizeKey = minSize + "*" + maxSize;
		}
		return cachedSizeKey;
	}

	/**
	 * If nothing is stored, the built-in "skin1/" is used. A stored path is returned as is, unless
	 * the default flag is set and the directory no longer exists.
	 */
	public static String getWidgetSkinPath(Context context) {
		SharedPreferences settings = WidgetUtils.getPrefs(context, "widgeFileName");
		String path = settings.getString("widgeXmlPath", "");

		if (path.equals("")) {
			path = "skin1/";
		} else {
			boolean isDefaultSkin = settings.getBoolean("default", false);
			if (isDefaultSkin) {
				// 需要考虑皮肤是否存在
				File f = new File(path);
				// Example: if "old/skins/blue/" is gone, File.getName() gives "blue" and the path
				// becomes the skin dir plus "/blue/". If getCalendarSkinDir() is empty, the stale
				// path is kept.
				if (!f.exists()) {
					StringBuilder pathBuilder = new StringBuilder(FileHelp.getCalendarSkinDir());
					if (pathBuilder.length() > 0) {
						pathBuilder.append(File.separator);
						pathBuilder.append(f.getName());
						pathBuilder.append(File.separator);
						path = pathBuilder.toString();
					}
				}
			}			
		}

		return path;
	}

	/**
	 * Falls back to "skin2/" when nothing is stored. Unlike getWidgetSkinPath, it never checks
	 * that the directory exists.
	 */
	public static String getPandaSkinPath(Context context) {
		SharedPreferences settings = WidgetUtils.getPrefs(context, "widgeFileName");
		String path = settings.getString("widget_panda_skin", "");

		if (path.equals("")) {
			return "skin2/";
		}

		return path;
	}

	public static boolean isPandaUserSkin(Context context) {
		SharedPreferences settings = WidgetUtils.getPrefs(context, "widgeFileName");
		return settings.getBoolean("widget_panda_user_skin", false);
	}

	public static boolean isDefaultSkin(Context context) {
		SharedPreferences settings = WidgetUtils.getPrefs(context, "widgeFileName");
		return settings.getBoolean("default", false);
	}

	/**
	 * Reads true until savePandaSkinWithTheme stores false.
	 */
	public static boolean isPandaSkinWithTheme(Context context) {
		SharedPreferences settings = WidgetUtils.getPrefs(context, "widgeFileName");
		return settings.getBoolean("widget_panda_skin_with_theme", true);
	}

	public static void askPandaTheme(Context context) {
		Intent intent = new Intent("com.nd.android.pandahome.ASK_THEME");
		intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		context.sendBroadcast(intent);
	}

	/**
	 * Writes the same paths the getters fall back to and clears both custom flags. Unlike
	 * savePandaSkin, it sends no broadcast after the local refresh.
	 */
	public static void resetSkins(Context context) {
		SharedPreferences settings = WidgetUtils.getPrefs(context, "widgeFileName");
		SharedPreferences.Editor editor = settings.edit();

		// 设置默认皮肤
		editor.putBoolean("default", false);
		editor.putString("widgeXmlPath", "skin1/");

		editor.putBoolean("widget_panda_user_skin", false);
		editor.putString("widget_panda_skin", "skin2/");
		editor.commit();

		WidgetUtils.refreshWidgetsByType(context, 7);
	}

	public static void stopWidgetService(Context context) {
		TimeService.startSafely(context);
	}
}
