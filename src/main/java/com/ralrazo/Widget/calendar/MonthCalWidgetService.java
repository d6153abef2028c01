/*
 * Holds the month widget's state in static fields and builds its RemoteViews. initMonthWidget runs
 * from onHandleIntent or from CalWidgetProvider.updateWidgets and creates the shared monthDate and
 * CalendarMonthModel only where they are null. showNextMonth and showPreviousMonth step monthDate
 * in place, push it into the model, reload task marks and redraw the month widgets.
 * createRemoteViews binds the arrows to broadcasts at the provider class and the cells and buttons
 * to activities, then has CalendarWidgetRenderer draw the model when one exists.
 */
package com.ralrazo.Widget.calendar;

import android.app.IntentService;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.UI.R;
import com.nd.calendar.util.CalendarInfo;

import java.util.UUID;

/*  @see 用意图处理widget里面的点击事件，假如widget被点击，就更新*/
public class MonthCalWidgetService extends IntentService {
	public static DateInfo monthDate;
	public static CalendarMonthModel monthHelper;
	private static CalendarWidgetRenderer viewBinder; 
		/** @see 用来接收设置界面广播 */
	 public static String updateAfterSettingsAction = "com.josegd.monthcalwidget.APPWIDGET_UPDATE_AFTER_SETTINGS";
	 public static boolean mondayFirst = false;
	 /** @see 用意图来处理所有的widget*/
	public MonthCalWidgetService() {
		super("MonthlyCalWidgetService");// 参数代表工作线程的名字
	}

	// 对widget处理完毕，然后交给源程序来使用
	public static RemoteViews createRemoteViews(Context context, int layoutId,String t, int id) {
		// t is the provider class name. A ClassNotFoundException from any binding skips the
		// bindings after it, but the views are still drawn and returned.
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(),layoutId);
		try {
			bindBroadcastClick(context, remoteViews,CalWidgetProvider.nextMonthAction,R.id.monthNext,
					t);
			bindBroadcastClick(context, remoteViews,CalWidgetProvider.prevMonthAction,R.id.monthPrev,
					t);
			bindActivityClick(context, remoteViews, R.id.monthCell00,
					CalWidgetProvider.mainActivityClassName, id);
			bindActivityClick(context, remoteViews, R.id.monthCell1,
					CalWidgetProvider.mainActivityClassName, id);
			bindActivityClick(context, remoteViews, R.id.monthCell2,
					CalWidgetProvider.mainActivityClassName, id);
			bindActivityClick(context, remoteViews, R.id.monthCell10,
					CalWidgetProvider.mainActivityClassName, id);
			bindActivityClick(context, remoteViews, R.id.monthCell11,
					CalWidgetProvider.mainActivityClassName, id);
			bindActivityClick(context, remoteViews, R.id.monthCell12,
					CalWidgetProvider.mainActivityClassName, id);
			bindActivityClick(context, remoteViews, R.id.btn_set,		
					CalWidgetProvider.setTaskActivityClassName, id);
			bindActivityClick(context, remoteViews, R.id.call_function_bar_btn,		
					CalWidgetProvider.setTaskActivityClassName, id);
			bindActivityClick(context, remoteViews, R.id.call_info_bar_btn,		
					CalWidgetProvider.taskListActivityClassName, id);
		} catch (ClassNotFoundException e) {
		}
		
		// Without a model the layout is returned with its clicks bound but no month drawn. The
		// renderer is rebuilt on every call from the current model.
		if (monthHelper != null) {
			 viewBinder = new CalendarWidgetRenderer(monthHelper);//初始化各种数据
			 viewBinder.updateWidget(context, remoteViews);
		}
		return remoteViews;
	}

	public static void showNextMonth(Context context) {
		if (monthHelper == null || monthDate == null) {
			return;
		}
		// nextDate is the same object as monthDate, already changed in place.
		DateInfo nextDate = nextMonthDate();
		monthHelper.setSelectedDate(nextDate);
		monthHelper.loadTaskMarks();
		CalWidgetProvider.refreshMonthWidgets(context);
	}

	public static void showPreviousMonth(Context context) {
		if (monthHelper == null || monthDate == null) {
			return;
		}
		DateInfo previousDate = previousMonthDate();
		monthHelper.setSelectedDate(previousDate);
		monthHelper.loadTaskMarks();
		CalWidgetProvider.refreshMonthWidgets(context);
	}

	private static DateInfo nextMonthDate() {
		if (monthDate == null)
			return null;
		// Example: December 2049 wraps to January 1900, and December 2030 becomes January 2031.
		// Any other month just adds one.
		if (monthDate.month == 12) {
			if (monthDate.year < 2049)
				monthDate.year++;
			else
				monthDate.year = 1900;
			monthDate.month = 1;
		}
		else
			monthDate.month++;

		return monthDate;
	}

	private static DateInfo previousMonthDate() {
		if (monthDate == null)
			return null;
		// Example: January 1902 becomes December 1901, while January 1901 or any earlier year
		// becomes December 2049.
		if (monthDate.month == 1) {
			if (monthDate.year > 1901)
				monthDate.year--;
			else
				monthDate.year = 2049;
			monthDate.month = 12;
		} 
		else
			monthDate.month--;

		return monthDate;
	}
	/**初始化了日历的模块*/
	public static void initMonthWidget(Context context) {
		// Only null fields are created, so a model lasts across calls until refreshAllWidgets with
		// true clears it.
		if (null == monthDate) {
			monthDate = CalendarInfo.GetSysDateInfo();
		}
		
		if (null == monthHelper) {
			monthHelper = new CalendarMonthModel(context);
			monthHelper.setDisplayOptions(mondayFirst, true, true, true, 0);
			monthHelper.setSelectedDate(monthDate);
			Log.v("Lee", "mcm = " + monthHelper);
			if (monthHelper != null) {
				monthHelper.loadTaskMarks();
				monthHelper.reloadModule(context);
			}
		}
	}

	
	/**Service本身都有onhandleIntent function的*/
	@Override
	protected void onHandleIntent(Intent workIntent) {
			initMonthWidget(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private static void bindActivityClick(Context context, RemoteViews remoteViews, int id, String action, int widgetId) throws ClassNotFoundException {
		Intent intent = new Intent(context, Class.forName(action));
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);

		if(action.equals(CalWidgetProvider.mainActivityClassName)){
			// PendingIntents match by action and target, not by extras, so the random UUID gives
			// each main-activity binding its own PendingIntent carrying its own widget id. The
			// other actions are fixed, so with request code 0 all widgets share one PendingIntent
			// per action, and FLAG_UPDATE_CURRENT leaves it holding the latest widget id.
			intent.setAction("show_huli"+CalWidgetProvider.monthSuffix+UUID.randomUUID().toString());
		}else if (id == R.id.call_function_bar_btn){
			// Example: the function-bar button gets setTaskActivityClassName plus _notasks_month,
			// which sets it apart from btn_set, which gets only _month.
			intent.setAction(action+CalWidgetProvider.noTasksSuffix+CalWidgetProvider.monthSuffix);
		} else {
			intent.setAction(action+CalWidgetProvider.monthSuffix);
		}
		
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		remoteViews.setOnClickPendingIntent(id, pendingIntent);
	}

	private static void bindBroadcastClick(Context context,RemoteViews remoteViews, String action, int id,String t)throws ClassNotFoundException {
		Intent intent = new Intent(context, Class.forName(t));
		intent.setAction(action);
		// Every widget instance gets an equal broadcast for a given arrow, so the click reaches
		// the provider class without saying which instance was clicked.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,intent, PendingIntent.FLAG_IMMUTABLE);
		remoteViews.setOnClickPendingIntent(id, pendingIntent);
	}
}
