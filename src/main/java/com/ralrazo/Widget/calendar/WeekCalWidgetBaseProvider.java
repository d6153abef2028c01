/*
 * Handles the week widget's lifecycle and arrow events. onUpdate and onEnabled mark the widget
 * installed and start WeekCalWidgetService, and onUpdate also schedules the daily alarm.
 * onDisabled resets the shared week date, starts the service again, cancels the alarm and clears
 * the installed flag. Arrow broadcasts move the shared week by seven days, after CalWidgetProvider
 * has already handled the intent.
 */
package com.ralrazo.Widget.calendar;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.calendar.util.ComfunHelp;

public abstract class WeekCalWidgetBaseProvider extends CalWidgetProvider{
		private static final String className = WeekCalWidgetBaseProvider.class.getName();
		private String providerExtraKey = "WEEK_Descendant";
		private String providerName = getClass().getName();
		private Context context;
		private AlarmManagerHelper alarmHelper;
		
		private void startUpdateService(Context context) {
			Intent intent = new Intent(context, WeekCalWidgetService.class);
			intent.putExtra(providerExtraKey, providerName);
			context.startService(intent);//这里用startService来启动后台的服务
		}
		
		private void restartUpdateService(Context context) {
			Intent intent = new Intent(context, WeekCalWidgetService.class);
			intent.putExtra(providerExtraKey, providerName);
			context.startService(intent);//这里用startService来启动后台的服务
		}
		
		@Override
		public void onDeleted(Context context, int[] appWidgetIds) {
			super.onDeleted(context, appWidgetIds);
		}
		
		@Override
		public void onDisabled(Context context) {
			// Clearing weekDate before starting the service makes the service reinitialize it from
			// the system date rather than keep the week last browsed.
			WeekCalWidgetService.weekDate = null;
			restartUpdateService(context);
	       // alarmHelper is only set by onUpdate on this object. When it is null, a helper for
	       // this provider is built here so the alarm is still cancelled.
	       if (alarmHelper == null) {
	       	alarmHelper = new AlarmManagerHelper(providerName);
	       }
	       alarmHelper.cancelAlarm(context);
			saveWidgetState(false, context);
			super.onDisabled(context);
		}

		/**若桌面小部件的某个实例是第一次创建时，系统会调用onEnabled()方法*/
		@Override
		public void onEnabled(Context context) {
			super.onEnabled(context);
			this.context = ComfunHelp.getAppContext(context);
			startUpdateService(this.context);
			saveWidgetState(true, context);
		}
		
	   //处理切换到下一周、上一周的点击
		@Override
		public void onReceive(Context context, Intent intent) {
			/**这里的父类还是做了很多事的*/
			super.onReceive(context, intent);
			// super.onReceive has already run the lifecycle callbacks and the alarm and refresh
			// actions, so only the arrows are left to handle here.
			if (intent == null) {
				return;
			}
			try {
				String action = intent.getAction();
				// Here nextMonthAction and prevMonthAction mean one week forward or back.
				// showNextWeek and showPreviousWeek redraw the week widgets themselves, and any
				// exception is only printed.
				if (action.equals(nextMonthAction)) {
					/** @see 统计切换事件 */
					CalendarAnalytics.onEvent(context, 420001);
				    WeekCalWidgetService.showNextWeek(context);
				} else if (action.equals(prevMonthAction)){
					CalendarAnalytics.onEvent(context, 420001);
					WeekCalWidgetService.showPreviousWeek(context);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		@Override
		public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
			super.onUpdate(context, appWidgetManager, appWidgetIds);
			saveWidgetState(true, context);
			
			/**
			 * 注册每天零点的更新闹钟
			 * 
			 * **/
			alarmHelper = new AlarmManagerHelper(providerName);
			// A new helper replaces the earlier alarm for this provider class, so updates keep one
			// daily alarm and onDisabled's fallback helper can still cancel it.
			alarmHelper.scheduleDaily(context);
			startUpdateService(context);
		}
}
