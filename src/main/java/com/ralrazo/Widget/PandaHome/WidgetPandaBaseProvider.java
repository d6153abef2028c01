/*
 * A broadcast receiver base for the two home-screen widget sizes; each subclass picks its size
 * through widgetType and supplies static storage for its update thread and skin model. onReceive
 * dispatches custom widget events (enable, disable, refresh, click) and system refresh triggers.
 * Enable and disable keep a JSON set of widget ids per size in shared preferences, and the other
 * paths check that set before doing work. Refresh and click events are posted to the handler, and
 * startUpdateTask either reuses the size's WidgetUpdateThread or starts a new one.
 */
package com.ralrazo.Widget.PandaHome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.ralrazo.UI.UIWelcome;
import com.ralrazo.UI.UIWidgetCityMgr;
import com.ralrazo.Widget.TimeService;
import com.ralrazo.Widget.WidgetHelper;
import com.ralrazo.Widget.WidgetUpdateCallback;
import com.ralrazo.Widget.WidgetUpdateThread;
import com.ralrazo.Widget.WidgetUtils;
import com.ralrazo.Widget.skin.ClickResolver;
import com.ralrazo.Widget.skin.SkinManager;
import com.nd.calendar.util.ComfunHelp;
import com.nd.calendar.util.StringHelp;

import java.util.UUID;

import org.json.JSONObject;

public abstract class WidgetPandaBaseProvider extends BroadcastReceiver {

	static final String TAG = WidgetPandaBaseProvider.class.getSimpleName();
	/**
	 * Index 0 is the 4x1 size and index 1 the 4x2 size; both arrays are indexed by widgetType.
	 */
	protected static final String[] prefKeys;
	protected static final String[] sizeNames;
	protected Context appContext;
	protected Handler handler;
	/**
	 * Set by ref action 7 and read by startUpdateTask to force a refresh on the update thread.
	 */
	private boolean clickPending;
	protected int widgetType;
	protected WidgetUpdateCallback updateCallback;

	public WidgetPandaBaseProvider() {
		clickPending = false;
		widgetType = 0;
		handler = new PandaProviderHandler(this);
		updateCallback = new PandaSkinCallback(this);
	}

	protected abstract int getLayoutId();

	protected abstract WidgetUpdateThread getUpdateTask();

	protected abstract int getPreviewIcon();

	protected abstract SkinManager getWidgetModel();

	protected abstract void setUpdateTask(WidgetUpdateThread updateThread);

	static 
	{
		prefKeys = (new String[]{
				"panda_widget_4x1_ids", "panda_widget_4x2_ids"
		});
		sizeNames = (new String[]{
				"4x1", "4x2"
		});
	}

	private void reportStat(String result)
	{
	}

	/**
	 * Adds or removes one widget id in the JSON object stored under prefKeys[idx], with -1 as each
	 * value. Example: registering 42 into "{}" stores {"42":-1}; unregistering the last id deletes
	 * the key and the cached files for that size. Widgets are refreshed in every case.
	 */
	public static void updateWidgetIds(Context context, int idx, int widgetID,
			boolean register) {
		SharedPreferences prefs = WidgetUtils.getPrefs(context,
				"widgeFileName");
		String widgetIdStr = Integer.toString(widgetID);
		JSONObject widgetIds = null;
		String targetPrefKey = prefKeys[idx];
		String prefIds = prefs.getString(targetPrefKey, "");
		try {
			widgetIds = StringHelp.getJSONObject(prefIds);
			if (register) {
				if (widgetIds == null)
					widgetIds = new JSONObject();
				else if (widgetIds.has(widgetIdStr))
					widgetIds.remove(widgetIdStr);
				widgetIds.put(widgetIdStr, -1);
			} else if (widgetIds != null && widgetIds.has(widgetIdStr)) {
				widgetIds.remove(widgetIdStr);
				if (widgetIds.length() == 0) {
					prefs.edit().remove(targetPrefKey).commit();
					// Cleared so the key that was just removed is not written back below.
					widgetIds = null;
					WidgetUtils.deleteCacheFiles(context, "widget_panda_"
							+ sizeNames[idx], null);
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		// A parse failure leaves widgetIds null, so the stored string is left unchanged.
		if (widgetIds != null)
			prefs.edit().putString(targetPrefKey,
					widgetIds.toString()).commit();
		TimeService.refreshWidgets(context);
	}

	public static boolean hasAnyWidgets(Context context) {
		SharedPreferences prefs = WidgetUtils.getPrefs(context,
				"widgeFileName");
		boolean hasIds4x1 = hasWidgetIds(prefs, prefKeys[0]);
		boolean hasIds4x2 = hasWidgetIds(prefs, prefKeys[1]);
		boolean hasAny = hasIds4x1 || hasIds4x2;
		return hasAny;
	}

	/**
	 * Sends a refresh of the given type to each size that has ids, and reports a daily statistic
	 * only when at least one size does; returns whether any size has ids.
	 */
	public static boolean refreshWidgets(Context context, int refType) {
		SharedPreferences prefs = WidgetUtils.getPrefs(context,
				"widgeFileName");
		boolean hasIds4x1 = hasWidgetIds(prefs, prefKeys[0]);
		boolean hasIds4x2 = hasWidgetIds(prefs, prefKeys[1]);
		boolean hasAny = hasIds4x1 || hasIds4x2;
		if (hasAny) {
			if (hasIds4x1)
				WidgetUtils.sendRefreshToClass(context, refType,
						WidgetPandaProvider_4x1.class);
			if (hasIds4x2)
				WidgetUtils.sendRefreshToClass(context, refType,
						WidgetPandaProvider_4x2.class);
			WidgetUtils
					.reportDailyStatistic(context, "WidgetDesk_Panda");
		}
		return hasAny;
	}

	/**
	 * True only when the stored string parses to a JSON object with at least one id; a missing key
	 * or a parse failure counts as no ids.
	 */
	protected static boolean hasWidgetIds(SharedPreferences prefs,
			String key) {
		String value = prefs.getString(key, "");
		JSONObject widgetIds = null;
		try {
			widgetIds = StringHelp.getJSONObject(value);
		} catch (Exception exception) {
		}
		boolean hasIds;
		if (widgetIds != null && widgetIds.length() > 0)
			hasIds = true;
		else
			hasIds = false;
		return hasIds;
	}

	void onRefAction(int refAction) {
		switch (refAction) {
		case 7:
			clickPending = true;
			break;
		}
	}

	public void onReceive(Context context, Intent intent) {
		// Stored before anything else because onWidgetEnabled, handleClick and startUpdateTask all
		// read appContext.
		appContext = ComfunHelp.getAppContext(context);
		if (intent == null)
			return;
		try {
			String action = intent.getAction();
			if ("com.nd.weahter.action.PANDAWIDGET_UPDATE".equals(action)) {
				int actionType = intent.getIntExtra("action_type", 0);
				int widgetId = intent.getIntExtra("widget_id", -1);
				switch (actionType) {
				case 2: // '\002'
					onWidgetEnabled(widgetId);
					break;
				case 3: // '\003'
					onWidgetDisabled(widgetId);
					break;
				case 1: // '\001'
					int refAction = intent.getIntExtra("ref_action", 0);
					// A value of -1 is skipped, while ref action 7 marks a pending click for the
					// next startUpdateTask.
					if (refAction != -1)
						onRefAction(refAction);
					handler.sendMessage(handler.obtainMessage(1, widgetId,
							refAction));
					break;
				case 6: // '\006'
					int clickX = intent.getIntExtra("click_x", -1);
					int clickY = intent.getIntExtra("click_y", -1);
					handler.sendMessage(handler.obtainMessage(7, clickX,
							clickY));
					break;
				}
			} else {
				boolean isRefreshAction = "com.ralrazo.appwidget.refresh"
						.equals(action);
				if (isRefreshAction
						|| "android.intent.action.USER_PRESENT".equals(action)) {
					SharedPreferences prefs = WidgetUtils
							.getPrefs(appContext, "widgeFileName");
					// Only this receiver's own size is checked, so a broadcast does nothing for a
					// size with no placed widgets.
					if (hasWidgetIds(prefs,
							prefKeys[widgetType])) {
						TimeService.startSafely(appContext);
						// USER_PRESENT always uses type 0; only the refresh action supplies a
						// ref_action extra.
						int refType = 0;
						if (isRefreshAction)
							refType = intent.getIntExtra("ref_action", 0);
						Log.d("WidgetPandaBaseProvider", (new StringBuilder(
								"[")).append(sizeNames[widgetType])
								.append("] refTpye= ").append(refType).toString());
						// Type 1 skips the view update request and only starts the time service.
						if (refType != 1)
							PandaWidgetView.requreWidgetUpdate(appContext, -1,
									getLayoutId(), refType);
					}
				}
			}
		} catch (Exception exception) {
		}
	}

	/**
	 * Maps the touch point through the skin's ClickResolver to an item. Item 1 opens city
	 * management, 2 the welcome activity and 3 the alarm clock, while 4 and 5 open UIWelcome with
	 * actions starting show_calendar and show_huli. Any other id, or a missing skin or resolver,
	 * does nothing.
	 */
	void handleClick(int x, int y) {

		SkinManager skinManager = getWidgetModel();
		if (skinManager == null)
			return;
		ClickResolver resolver = skinManager.parser;
		if (resolver == null)
			return;
		int mainItemId = resolver.resolve(x, y);
		Intent intent;
		switch (mainItemId) {
		case 1:
			try {
				intent = new Intent(appContext, UIWidgetCityMgr.class);
				// FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-activity context.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				appContext.startActivity(intent);

			} catch (Exception e) {
				e.printStackTrace();
			}
			reportStat("widget_panda_city");
			break;
		case 2:
			WidgetUtils.startWelcomeActivity(appContext);
			reportStat("widget_panda_weather");
			break;
		case 3:
			WidgetUtils.startAlarmClock(appContext);
			reportStat("widget_panda_time");
			break;
		case 4:
			try {
				intent = new Intent(appContext, UIWelcome.class);
				// The random suffix makes each action string new, so this intent never compares
				// equal to an earlier one under Intent.filterEquals.
				intent.setAction("show_calendar" + UUID.randomUUID().toString());
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				appContext.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			reportStat("widget_panda_date");
			break;
		case 5:
			try {
				intent = new Intent(appContext, UIWelcome.class);
				intent.setAction("show_huli" + UUID.randomUUID().toString());
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				appContext.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			reportStat("widget_panda_yi_ji");
			break;
		}

	}

	/**
	 * Loads the shared skin model for the given size from the stored skin path using the "skin2/"
	 * folder, and posts the load result as message 5.
	 */
	SkinManager loadSkin(Context context, int sizeIndex) {

		SkinManager skinManager = getWidgetModel();
		int result = skinManager.loadSkin(context,
				WidgetHelper.getPandaSkinPath(context),
				WidgetHelper.isPandaUserSkin(context), sizeNames[sizeIndex], "skin2/");
		handler.sendMessage(handler.obtainMessage(5, result, 0));
		return skinManager;
	}

	void onWidgetEnabled(int widgetId) {
		updateWidgetIds(appContext, widgetType, widgetId, true);
		if (WidgetHelper.isPandaSkinWithTheme(appContext))
			WidgetHelper.askPandaTheme(appContext);
		TimeService.startSafely(appContext);
		startUpdateTask(appContext, 0);
	}

	void onWidgetDisabled(int widgetId) {

		updateWidgetIds(appContext, widgetType, widgetId, false);
		TimeService.restartIfNeeded(appContext);
	}

	/**
	 * The update thread is reused while it is alive. It is forced to refresh on a pending click or
	 * when refType is 5 or 10. A pending click requests an update, while other cases only queue one.
	 */
	void startUpdateTask(Context context, int refType) {
		WidgetUpdateThread updateThread = getUpdateTask();
		if (updateThread != null && updateThread.isAlive()) {
			if (clickPending) {
				updateThread.setForceRefresh(true);
				updateThread.requestUpdate();
			} else {
				if (refType == 5 || refType == 10) {
					updateThread.setForceRefresh(true);
				}
				updateThread.queueUpdate();
			}
		} else {
			updateThread = new WidgetUpdateThread();
			updateThread.initialize(context, widgetType, updateCallback);
			setUpdateTask(updateThread);
			if (clickPending || refType == 5 || refType == 10) {
				updateThread.setForceRefresh(true);
			}
			updateThread.start();
		}
	}
}
