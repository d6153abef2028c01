/*
 * Holds the week widget's state in static fields and builds its RemoteViews. initWeekWidget sets
 * weekDate to the system date and fills the 42-cell dayCells grid. showNextWeek and
 * showPreviousWeek move weekDate by seven days across month and year ends and redraw the week
 * widgets through CalWidgetProvider. Each onHandleIntent registers a time-change receiver,
 * reinitializes the week and requests holiday data, and onDestroy unregisters the receiver.
 */
package com.ralrazo.Widget.calendar;

import android.app.IntentService;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.RemoteViews;

import com.ralrazo.CommData.DateDetailInfo;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.R;
import com.nd.calendar.module.CalendarModule;
import com.nd.calendar.util.CalendarInfo;

import java.util.UUID;

//周历插件的更新服务
public class WeekCalWidgetService extends IntentService{
	public static DateInfo weekDate;
	public static DateDetailInfo[] dayCells;
	private static CalendarWidgetHelper weekHelper;
	/**
	 * Holds only the most recently registered receiver, and that is the one onDestroy unregisters.
	 */
	private SysTimeChangeReceiver timeReceiver   = null;	
	private static boolean mondayFirst = false;
	
	public WeekCalWidgetService() {
		super("WidgetCalendarService");
	}

	/**重新Render触发点击之后的事件*/
	public static RemoteViews createRemoteViews(Context context, int layoutId, String t, int id) {
		// t is the provider class that the arrow broadcasts go to. A ClassNotFoundException skips
		// the bindings after it, but the views are still drawn.
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
		try {
			bindBroadcastClick(context, remoteViews, CalWidgetProvider.nextMonthAction, R.id.big_next, t);
			bindBroadcastClick(context, remoteViews, CalWidgetProvider.prevMonthAction, R.id.big_prev, t);
			bindActivityClick(context, remoteViews, R.id.call_info_bar, CalWidgetProvider.mainActivityClassName, id);
			bindActivityClick(context, remoteViews, R.id.call_function_bar, CalWidgetProvider.setTaskActivityClassName, id);
			bindActivityClick(context, remoteViews, R.id.call_function_bar_btn, CalWidgetProvider.setTaskActivityClassName, id);	
			bindActivityClick(context, remoteViews, R.id.call_info_bar_btn, CalWidgetProvider.taskListActivityClassName, id);
		} catch (ClassNotFoundException e) { 
		}
		
		// A fresh helper is made on each call. When weekDate is null the layout comes back with
		// its clicks bound but no week drawn, and after drawing, dayCells is set to null.
		weekHelper = new CalendarWidgetHelper(context);
		if (weekDate != null) {
			weekHelper.updateViews(context, remoteViews, weekDate);//然后是画周历表格，然后是画事件列表
			weekHelper.updateTodayTasks(context, remoteViews);
			dayCells = null;
		}
		return remoteViews;
	}


	public static void showNextWeek(Context context) {
		// A null weekDate starts from today's system date before stepping.
		if (weekDate == null) {
			weekDate = CalendarInfo.GetSysDateInfo();
		}
		advanceWeek();
		CalWidgetProvider.refreshWeekWidgets(context);//刷新窗体
	}

	public static void showPreviousWeek(Context context) {
		if (weekDate == null) {
			weekDate = CalendarInfo.GetSysDateInfo();
		}
		retreatWeek();
		CalWidgetProvider.refreshWeekWidgets(context);
	}

	private static void advanceWeek() {
		int daysInMonth = CalendarInfo.GetMonthData(weekDate.year, weekDate.month);
		// Example: January 28 in a 31-day month gives 28 + 7 = 35 > 31, so the day becomes 7 - (31
		// - 28) = 4 in February. December rolls over to January of the next year, with no year
		// limit.
		if (weekDate.day + 7 > daysInMonth) {
			weekDate.setDay(7 - (daysInMonth - weekDate.day));

			if (weekDate.month == 12) {
				weekDate.month = 1;
				weekDate.year = weekDate.year + 1;
			} else {
				weekDate.setMonth(weekDate.month + 1);
			}
		} else {
			weekDate.day = weekDate.day + 7;
		}
	}


	private static void retreatWeek() {
		// Example: March 3 gives 3 - 7 <= 0, so the month steps back to February, and with 28 days
		// the day becomes 28 - (7 - 3) = 24. The length is looked up after the month changes, so
		// it is the previous month's length.
		if (weekDate.day - 7 <= 0) {
			if (weekDate.month == 1) {
				weekDate.month = 12;
				weekDate.year = weekDate.year -1;
			} else {
				weekDate.setMonth(weekDate.month - 1);
			}
			 
			int daysInMonth = CalendarInfo.GetMonthData(weekDate.year, weekDate.month);
			weekDate.setDay(daysInMonth - (7-weekDate.getDay()));
		} else {
			weekDate.day = weekDate.day - 7;
		}
	}
	//以系统当前日期初始化周历数据
	public static void initWeekWidget(Context context) {
		weekDate = CalendarInfo.GetSysDateInfo();
		// fillDayCells sets weekDate's day to 1 while it works and restores it at the end.
		fillDayCells(weekDate);
	}

	
	//绑定所有点击事件
	private static void bindActivityClick(Context context, RemoteViews remoteViews, int id, String action, int widgetId) throws ClassNotFoundException {
		Intent intent = new Intent(context, Class.forName(action));
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		
		/**
		 * @see 设置Intent事件
		 * 
		 * **/
		if(action.equals(CalWidgetProvider.mainActivityClassName)){
			// The random UUID keeps each main-activity binding a separate PendingIntent, because
			// PendingIntents match by action and target but not by extras. The fixed actions below
			// share one PendingIntent per action across all widgets.
			intent.setAction("show_huli"+CalWidgetProvider.weekSuffix+UUID.randomUUID().toString());
		}else if (id == R.id.call_function_bar_btn){
			// Example: call_function_bar_btn gets the set-task class name plus _notasks_week,
			// while call_function_bar gets only _week for the same activity.
			intent.setAction(action+CalWidgetProvider.noTasksSuffix+CalWidgetProvider.weekSuffix);
		} else {
			intent.setAction(action+CalWidgetProvider.weekSuffix);
		}
		
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		remoteViews.setOnClickPendingIntent(id, pendingIntent);
	}

	//绑定所有的广播方式
	private static void bindBroadcastClick(Context context, RemoteViews remoteViews,String action, int id, String t) throws ClassNotFoundException {
		Intent intent = new Intent(context, Class.forName(t));
		intent.setAction(action);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,intent, PendingIntent.FLAG_IMMUTABLE);
		remoteViews.setOnClickPendingIntent(id, pendingIntent);
	}

	//填充42个日期格子
	public static void fillDayCells(DateInfo dateInfo) {
		try {
			// 42 cells make six rows of seven. Every cell is recreated, so any earlier selection
			// state is dropped.
			dayCells = new DateDetailInfo[42];
			for (int i = 0; i < dayCells.length; i++) {
				dayCells[i] = new DateDetailInfo(); //init cells
			}
			int daysInMonth = CalendarInfo.GetMonthData(dateInfo.year, dateInfo.month);
			int selecteddate = dateInfo.day;
			// Setting the day to 1 makes DayOfWeekFlag give the weekday of the first of the month.
			// The selected day is restored at the end, but an exception in between leaves it at 1.
			dateInfo.setDay(1);//切换到第一天
			int startingPosition = CalendarInfo.DayOfWeekFlag(dateInfo);//0-6
			// startingPosition is the 1-based cell of the first day. Without mondayFirst, a flag
			// of 0 becomes 7 and a flag of 1 becomes 8. With mondayFirst, every flag gains one and
			// a resulting 1 becomes 8. Either way it ranges from 2 to 8, so at least one
			// previous-month cell leads the grid.
			if (mondayFirst) {
				startingPosition++; //星期日后移一位
			} else {
				if (startingPosition == 0) {
					startingPosition = 7;
				}
			}

			if (startingPosition == 1) {
				startingPosition = 8;
			}
			
			if (dayCells == null) {
				return;
			}
			
			for (int i = 0, n = dayCells.length; i < n; i++) {
				DateDetailInfo dayCell = dayCells[i];
				if (dayCell == null) {
					return;
				}
				
				dayCell.setSelected(false);
				// Example: with startingPosition 3 and a 31-day month, indices 2 to 32 get days 1
				// to 31, since day = i - 3 + 2.
				if (i >= startingPosition - 1 && i < startingPosition - 1 + daysInMonth) {
					dayCell.year = dateInfo.year;
					dayCell.month = dateInfo.month;
					dayCell.day = i - startingPosition + 2;
					dayCell.hour = dateInfo.hour;
					dayCell.minute = dateInfo.minute;
				} else {
					dayCell.hour = dateInfo.hour;
					dayCell.minute = dateInfo.minute;
					if (i < startingPosition - 1) {
						dayCell.year = dateInfo.month == 1 ? dateInfo.year - 1 : dateInfo.year;
						dayCell.month = dateInfo.month == 1 ? 12 : dateInfo.month - 1;
						// With startingPosition 3, index 0 gets the previous month's length minus
						// 1 and index 1 gets its last day. January looks back to December of the
						// prior year.
						dayCell.day = CalendarInfo.GetMonthData(dayCell.year, dayCell.month) - (startingPosition - 1 - i - 1);//上一个月的月末
					} else if (i >= startingPosition - 1 + daysInMonth) {
						dayCell.year = dateInfo.month == 12 ? dateInfo.year + 1 : dateInfo.year;
						dayCell.month = dateInfo.month == 12 ? 1 : dateInfo.month + 1;
						// Continuing the example, indices 33 to 41 get days 1 to 9 of the next
						// month. December moves on to January of the next year.
						dayCell.day = i - (startingPosition - 1 + daysInMonth) + 1;//下一个月的月初
					}
				}
			}
			dateInfo.setDay(selecteddate);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//从日历模块里传入数据，假节日等
	public static void loadHolidays(CalendarModule module, DateDetailInfo[] datelist) {
		try {
			// The shared dateRecords map is cleared first, then filled with holidays from the
			// first cell's month through the last cell's, so the range covers the grid's leading
			// and trailing days. An exception is only printed.
			CalendarWidgetHelper.dateRecords.clear();
			module.getMapHolidayInfo(datelist[0].year, datelist[0].month, datelist[datelist.length - 1].year, datelist[datelist.length - 1].month, CalendarWidgetHelper.dateRecords);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**@see 动态注册一个广播接收器，监听系统时间的变化**/
	private void registerTimeReceiver() {
		timeReceiver  = new SysTimeChangeReceiver();
		IntentFilter iFilter = new IntentFilter();
		// ACTION_TIME_TICK is delivered only to receivers registered at runtime, so this receiver
		// is registered in code rather than in the manifest.
		iFilter.addAction(Intent.ACTION_TIME_TICK);
		iFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		iFilter.addAction(Intent.ACTION_TIME_CHANGED);
		iFilter.addAction(Intent.ACTION_DATE_CHANGED);
		iFilter.setPriority(20);
		registerReceiver(timeReceiver, iFilter);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			/**注意这个注册的生命周期
			 * 如果要进行释放，创建者要负责释放它，在生命周期的发法里面**/
			registerTimeReceiver();
			// Every handled intent registers a new receiver and then resets weekDate to today,
			// discarding any browsed week.
			initWeekWidget(this);
			
			// The holiday download runs after the week is set, and an exception from any of these
			// steps is only printed.
			downloadHolidays(this); 
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		/**@see 该服务结束，取消注册广播接收器*/
		if(null != timeReceiver){
			unregisterReceiver(timeReceiver);
		}
	}
	/**@description 下载假节日的字库
	 * @param context
	 */
	private void downloadHolidays(Context context) {
		ModuleController.getInstance(context).getCalendarModule().downHolidayInfos();
	}
}
