/*
 * Receives widget broadcasts, records in preferences whether any astro widget is placed, starts or
 * restarts TimeService, and starts a RefreshThread that calls refreshWidget. That method is empty
 * here and implemented by AstroWidgetProvider_4x3. onReceive stores its context in a field before
 * dispatching, and saveEnabled and handleClick rely on that field. On the astro refresh action,
 * ref_action 6 opens an activity for the tapped view instead of refreshing; on the general refresh
 * action, ref_action 13 updates the shared alpha and refreshes.
 */
package com.ralrazo.Widget.astro;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ralrazo.UI.R;
import com.ralrazo.UI.UIWelcome;
import com.ralrazo.Widget.TimeService;
import com.ralrazo.Widget.WidgetUtils;
import com.ralrazo.analytics.CalendarAnalytics;

public class WidgetAstroBaseProvider extends AppWidgetProvider {

	public final String logTag;

	/**
	 * Shared by every provider instance and thread; -1 tells refreshWidget to reload the value
	 * from preferences.
	 */
	public static int alpha = -1;

	/**
	 * Set on each onReceive and onUpdate. saveEnabled and handleClick read it, so they work only
	 * after one of those has run on this instance.
	 */
	public Context context;

	public WidgetAstroBaseProvider() {
		logTag = "AstroWidgetProvider";
	}

	/**
	 * Puts the first and second characters of sSrc into separate slots, so ab gives a and b; input
	 * shorter than two characters throws.
	 */
	public String[] splitTwoChars(String sSrc) {
		String[] sRet = new String[2];
		if (sRet.length > 0 && sRet != null) {
			sRet[0] = sSrc.substring(0, 1);
			sRet[1] = sSrc.substring(1, 2);
		}
		return sRet;
	}

	/**
	 * Thirteen entries, with the first name repeated at the end.
	 */
	static final String[] hourNames = { "子时", "丑时", "寅时", "卯时", "辰时", "巳时",
			"午时", "未时", "申时", "酉时", "戌时", "亥时", "子时" };

	@Override
	public void onDeleted(Context con, int[] arr) {
		super.onDeleted(con, arr);
		// The flag stays set only while at least one instance of this provider class remains after
		// the deletion.
		saveEnabled(AppWidgetManager.getInstance(con).getAppWidgetIds(
				new ComponentName(con, getClass())).length > 0);
		TimeService.restartIfNeeded(context);
	}

	void refreshWidget(Context context) {
	}

	/**
	 * Stores 1 or 0 under widget_astro_4x3; commit writes synchronously before returning.
	 */
	protected void saveEnabled(boolean enabled) {
		WidgetUtils.getPrefs(context, "widgeFileName").edit()
				.putInt("widget_astro_4x3", enabled ? 1 : 0).commit();
	}

	public static boolean isWidgetEnabled(Context context) {
		return WidgetUtils.getPrefs(context, "widgeFileName").getInt(
				"widget_astro_4x3", 0) != 0;
	}

	@Override
	public void onDisabled(Context con) {
		super.onDisabled(con);
		saveEnabled(false);
		TimeService.restartIfNeeded(con);
	}

	/**
	 * Each call starts its own thread, and nothing waits for it.
	 */
	protected void startRefreshThread(Context context) {
		new RefreshThread(this, context).start();
	}

	@Override
	public void onEnabled(Context con) {
		super.onEnabled(con);
		saveEnabled(true);
		TimeService.startSafely(con);
	}

	/**
	 * Opens UIWelcome in a new task, clearing any existing one, with an action chosen by the
	 * tapped view. The date view and unknown ids, including -1, open it with no action. NEW_TASK
	 * is required because a receiver's context is not an Activity.
	 */
	private void handleClick(int id) {
		Intent intent = new Intent(context, UIWelcome.class);
		switch (id) {
		case R.id.main_wdg_home_layout_cityweather:
			intent.setAction("show_first_city");
			CalendarAnalytics.onEvent(context, 1001,
					context.getString(R.string.main_wiget_lable));
			CalendarAnalytics.onEvent(context, 400004);
			break;
		case R.id.main_wdg_home_text_today_fortune:
			intent.setAction("show_person_fortune");
			break;
		case R.id.main_wdg_line_huangli:
		case R.id.main_wdg_home_layout_huangli:
			intent.setAction("show_huli");
			CalendarAnalytics.onEvent(context, 1002,
					context.getString(R.string.main_wiget_lable));
			break;
		default:
			break;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}

	@Override
	public void onUpdate(Context con, AppWidgetManager wm, int[] arr) {

		context = con;
		saveEnabled(true);
		TimeService.startSafely(con);
		startRefreshThread(context);

	}

	/**
	 * Sends nothing and returns false unless the enabled flag is stored. Otherwise it broadcasts
	 * the astro refresh action straight to the 4x3 provider, reaching it even in a stopped
	 * package, and records the daily statistic.
	 */
	public static boolean requestRefresh(Context context, int refAction) {
		if (!isWidgetEnabled(context)) {
			return false;
		}
		Intent intent = new Intent(context, AstroWidgetProvider_4x3.class);
		intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		intent.setAction("com.ralrazo.appwidget.astro.refresh");
		intent.putExtra("ref_action", refAction);
		context.sendBroadcast(intent);
		WidgetUtils.reportDailyStatistic(context, "AstroWidget");
		return true;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Must be stored before super.onReceive, which dispatches to onUpdate, onEnabled and the
		// other callbacks that reach saveEnabled through this field.
		this.context = context;
		super.onReceive(context, intent);
		TimeService.startSafely(context);
		String action = intent.getAction();
		int refAction = intent.getIntExtra("ref_action", -1);
		if ("com.ralrazo.appwidget.astro.refresh".equals(action)
				|| "android.intent.action.USER_PRESENT".equals(action)
				|| action.equals("android.appwidget.APPWIDGET_ADD")
				|| action.equals("android.appwidget.action.APPWIDGET_REFRESH")) {
			// Read again with default 0, unlike refAction, so a refresh broadcast without the
			// extra counts as 0 and refreshes.
			int clickAction = intent.getIntExtra("ref_action", 0);
			switch (clickAction) {
			case 6:
				int resId = intent.getIntExtra("hot_area", -1);
				handleClick(resId);
				if (resId != -1)
					WidgetUtils.logResourceName(this.context, resId);
				break;
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			default:
				break;
			}
			// Only a tap (6) skips the refresh; every other value, listed or not, refreshes.
			if (clickAction != 6) {
				startRefreshThread(context);
			}
		} else if (action.equals("com.ralrazo.appwidget.refresh")) {
			switch (refAction) {
			default:
				break;

			case 13:
				// A missing ref_alpha stores -1, which makes the next refresh reload alpha from
				// preferences.
				alpha = intent.getIntExtra("ref_alpha", -1);
				startRefreshThread(context);
				break;
			}

		}
	}

}
