/*
 * Handles the month widget's lifecycle and arrow events. onUpdate marks the widget installed,
 * schedules the daily alarm for this provider class and starts MonthCalWidgetService to build the
 * month model. onDisabled clears the installed flag, stops the service and cancels that alarm.
 * onReceive handles the next and previous arrows itself by moving the shared month and redrawing,
 * and hands every other action to CalWidgetProvider.
 */
package com.ralrazo.Widget.calendar;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ralrazo.Widget.TimeService;
import com.ralrazo.analytics.CalendarAnalytics;

public abstract class MonthCalWidgetBaseProvider extends CalWidgetProvider {
	private static final String baseProviderClassName = MonthCalWidgetBaseProvider.class.getName();
	public static String extraProviderKey = "MCW_Descendant";
	private String providerName = getClass().getName();
	
	// 定时更新闹钟
	private AlarmManagerHelper alarmHelper; 
	
	public Context context;
	
	// 更新服务
	private void startUpdateService(Context context) {
		Intent intent = new Intent(context, MonthCalWidgetService.class);
		intent.putExtra(extraProviderKey, providerName);
		context.startService(intent);
	}
	
	// 停止更新服务
	private void stopUpdateService(Context context) {
		Intent intent = new Intent(context, MonthCalWidgetService.class);
		intent.putExtra(extraProviderKey, providerName);
		context.stopService(intent);
	}
	
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}
	
	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		saveWidgetState(false, context);
		stopUpdateService(context);
		// onUpdate's alarm helper may belong to another provider object, so a new one cancels it.
		new AlarmManagerHelper(providerName).cancelAlarm(context);
	}
	
	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		Log.d("TAG", "插件的名："+widgetType);
		saveWidgetState(true, context);
	}
	
	@Override
	// 事件接收器
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		TimeService.startSafely(context);
		
		String action = intent.getAction();
		try {
			// Each arrow moves the shared month and then refreshes all widgets with false, so
			// cached data and the chosen month are kept. Both arrows log the same event, 420101.
			if (action.equals(nextMonthAction)) {
				CalendarAnalytics.onEvent(context, 420101);
				MonthCalWidgetService.showNextMonth(context);
				CalWidgetProvider.refreshAllWidgets(context, false);
			} else if (action.equals(prevMonthAction)){
				CalendarAnalytics.onEvent(context, 420101);
				
				MonthCalWidgetService.showPreviousMonth(context);
				CalWidgetProvider.refreshAllWidgets(context, false);
			} else {
				super.onReceive(context, intent);
			}
		} catch (NullPointerException e) {
			startUpdateService(context);
		}
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		this.context = context;
		saveWidgetState(true, context);
		TimeService.startSafely(context);

		// Scheduling again with an equal PendingIntent replaces the earlier alarm, so repeated
		// updates keep a single daily alarm.
		alarmHelper = new AlarmManagerHelper(providerName);
		alarmHelper.scheduleDaily(context);
		startUpdateService(context);
	}
}
