/*
 * Base AppWidgetProvider for the week and month calendar widgets, which redraws them from static
 * state held in WeekCalWidgetService and MonthCalWidgetService. The static refresh methods find
 * every placed instance of a provider class and push RemoteViews built by the matching service,
 * first initializing that service's data when it is null. onReceive turns the daily alarm and the
 * refresh broadcasts into a full refresh. saveWidgetState records in shared preferences whether
 * each widget kind is placed, and reportDailyStatistics reads that flag to send at most one
 * analytics event per kind per day.
 */
package com.ralrazo.Widget.calendar;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.RemoteViews;

import com.ralrazo.UI.R;
import com.ralrazo.Widget.TimeService;
import com.ralrazo.Widget.WidgetUtils;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.util.ComfunHelp;

public abstract class CalWidgetProvider extends AppWidgetProvider {
	/*
	 * nextMonthAction, prevMonthAction相当于唯一标识，在不同的Renderer里面来决定是周的改变还是月的改变
	 * 
	 * **/
	public static String nextMonthAction = "com.ralrazo.Widget.calendar.ACTION_NEXT_MONTH";
	public static String prevMonthAction = "com.ralrazo.Widget.calendar.ACTION_PREV_MONTH";
	// 启动应用程序主Activity的名字 
	public static String mainActivityClassName = "com.ralrazo.UI.UIMainActivity"; 
	public static String setTaskActivityClassName = "com.ralrazo.UI.calendar.UICalendarSetTaskAty"; 
	public static String taskListActivityClassName = "com.ralrazo.UI.calendar.UICalendarTaskListAty";
	//action名字后面添加的后缀名，用来区分周月的日程列表Activity
	public static String weekSuffix="_week";
	public static String monthSuffix="_month";
	public static String noTasksSuffix="_notasks";
	//周日历和月历Provider的类名
	private static final String weekProviderClassName = WeekCalWidgetProvider_4x2.class.getName();
	private static final String monthProviderClassName = MonthCalWidgetProvider_4x4.class.getName();
	//widgetType,widgetPrefKeys及saveWidgetState方法用来管理是否安装了插件
	public static int weekType = 1;
	public static int monthType = 2;
	
	private static final String[] widgetPrefKeys = {"widgetWeekCal4x2", "widgetMonthCal4x4"};
	/**
	 * Stays -1 until a refresh broadcast with ref_action 12 sets it from its ref_alpha extra.
	 */
	public static int monthAlpha = -1;
	//当前Provider的类名
	private final String providerClassName = getClass().getName();
	protected int widgetType = 0;
	
	private Context context;
	
	public CalWidgetProvider() {
		// The subclass override runs during superclass construction, before subclass fields are
		// initialized, so getWidgetType must return a constant.
		widgetType = getWidgetType();
	}
	
	protected abstract int getWidgetType();
	
	public static void refreshWeekWidgets(Context context) {
		updateWidgets(context, weekProviderClassName, weekType);
	}
	
	public static void refreshMonthWidgets(Context context) {
		updateWidgets(context, monthProviderClassName, monthType);
	}
	
	public static void refreshAllWidgets(Context context, boolean refreshMonthModule) {
		 // Clearing these makes the next updateWidgets rebuild the week date and the month model
		 // from the current system date instead of the month being browsed.
		 if (refreshMonthModule) {
	      	MonthCalWidgetService.monthDate = null;
	      	MonthCalWidgetService.monthHelper = null;
	      	WeekCalWidgetService.weekDate = null;
	      }
		
		updateWidgets(context, weekProviderClassName, weekType);
		updateWidgets(context, monthProviderClassName, monthType);
		
		// Statistics are attempted on every full refresh, and reportDailyStatistics itself limits
		// sending to once a day.
		reportDailyStatistics(context, "calendar_week_4x2");
		reportDailyStatistics(context, "calendar_month_4x4");
	}
	
	public static void reportDailyStatistics(Context context, String key) {
		SharedPreferences sharedPre = WidgetUtils.getPrefs(context, "widgeFileName");
       //sp里面有没有这个日期，没有提交，否者跳出
  	   String statistics_widget = "statistics_"+key;
       // The key is statistics_ plus the widget key, e.g. statistics_calendar_week_4x2. Its value
       // is the last day an event was sent, compared as a string with today's system date.
       String saveClickDate = sharedPre.getString(statistics_widget, "");
       String currentDate = ComfunHelp.getSystemDate();
  	   
  	   SharedPreferences sp=WidgetUtils.getPrefs(context, "widgeFileName");
  	   int isShowWeek=sp.getInt("widgetWeekCal4x2",0);
  	   int isShowMonth=sp.getInt("widgetMonthCal4x4",0);
          //是不是同一天使用，
  	   if(!saveClickDate.equals(currentDate)){
  		    //判断是否有网络，没有提交网络不行，
  	    if(HttpToolKit.isNetworkAvailable(context)){
  	         // Each key sends only when its installed flag, written by saveWidgetState, is 1.
  	         if(statistics_widget.equals("statistics_calendar_week_4x2")){ 
  	        	if(1==isShowWeek){
  	        	 Log.d("TAG", "启动4x2");
  	        	 CalendarAnalytics.onEvent(context, 420006);
  	        	//记录提交的日期
  	        	sharedPre.edit().putString(statistics_widget, currentDate).commit();
	        	 }
  	         }	 
  	        if(statistics_widget.equals("statistics_calendar_month_4x4")){
  	        	if(1==isShowMonth){
  	        		Log.d("TAG", "启动4x4");
  	        	 CalendarAnalytics.onEvent(context, 420106);
  	        	//记录提交的日期
  	        	sharedPre.edit().putString(statistics_widget, currentDate).commit();
  	        	}
	         }	 
  	   }
  	}
}
	
	
	public static void updateWidgets(Context context, String widgetConstant, int type) {
		// 周历或月历的数据还没有初始化时，先初始化
		if (WeekCalWidgetService.weekDate == null) {
			WeekCalWidgetService.initWeekWidget(context);
		}
		
		if (MonthCalWidgetService.monthDate == null) {
			MonthCalWidgetService.initMonthWidget(context);
		}
		
		// With no instances of this component placed, appIds is empty and nothing is drawn.
		// widgetConstant is also passed on as the class that the arrow broadcasts target.
		ComponentName comp = new ComponentName(context, widgetConstant);
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		RemoteViews updateViews = null;
		int[] appIds = appWidgetManager.getAppWidgetIds(comp);
		for (int appId : appIds) {
			// A type other than weekType or monthType draws nothing.
			if (type == weekType) {
				updateViews = WeekCalWidgetService.createRemoteViews(context, R.layout.weekappwidget_4x2, 
                    widgetConstant, appId);
				appWidgetManager.updateAppWidget(appId, updateViews);
			} else if (type == monthType){
				updateViews = MonthCalWidgetService.createRemoteViews(context, R.layout.calappwidget_month_4x4, 
                        widgetConstant, appId);
				appWidgetManager.updateAppWidget(appId, updateViews);
			}
		}
	}
	
	protected void saveWidgetState(boolean installed, Context context) {
		// widgetType 0 writes widgetWeekCal4x2 and 1 writes widgetMonthCal4x4, storing 1 when
		// installed and 0 otherwise.
		WidgetUtils.getPrefs(context, "widgeFileName").edit().putInt(widgetPrefKeys[widgetType], installed ? 1 : 0).commit();
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		super.onReceive(context, intent);
		//启动TimeService
		TimeService.startSafely(context);
		
		if (null != intent) {
			String action = intent.getAction();
			// ref_action defaults to -1, which matches neither refresh branch.
			int refresh = intent.getIntExtra("ref_action", -1);
			// alarmAction comes from the daily AlarmManagerHelper alarm. It, refresh code 11 and
			// refresh code 12 all clear cached data and redraw every widget.
			if (action.equals(AlarmManagerHelper.alarmAction)) {
				CalWidgetProvider.refreshAllWidgets(context, true);
			}
			else if (action.equals("com.ralrazo.appwidget.refresh") && refresh == 11) {
				CalWidgetProvider.refreshAllWidgets(context, true);
			}
			else if (action.equals("com.ralrazo.appwidget.refresh") && refresh == 12) {
				// Code 12 also stores ref_alpha in the static monthAlpha before redrawing. A
				// missing extra sets it to -1.
				monthAlpha = intent.getIntExtra("ref_alpha", -1);
				Log.d("ALPHA","更新周历，月历背景透明度: "+monthAlpha+"%");
				CalWidgetProvider.refreshAllWidgets(context, true);
			}
		}
		
	}
}
