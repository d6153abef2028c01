/*
 * Schedules and posts a single reminder ahead of the next solar term. ReminderRunnable, started by
 * refreshAsync, first calls cancelAlarm. It then calls findNextSolarTerm, which uses shouldNotify
 * to skip terms whose reminder time has passed, then buildReminder to pick the trigger time and
 * message, and finally createAlarmIntent and scheduleAlarm. handleAlarm takes the fired intent,
 * posts the notification and calls refreshAsync again, so each delivered alarm arms the next. All
 * alarms share one PendingIntent identity, so a new one replaces the old.
 */
package com.ralrazo.Control;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.R;
import com.ralrazo.UI.UIWelcome;
import com.ralrazo.Widget.TimeService;
import com.nd.calendar.util.CalendarInfo;
import com.nd.calendar.util.ComfunHelp;
import com.nd.calendar.util.StringHelp;

import java.util.Calendar;
import java.util.Date;

public class JieQiReminder {
	
	private static JieQiReminder instance  = null;
	
	/**
	 * The position of a name here also indexes the jieqi_sige and jieqi_gh string arrays read in
	 * buildReminder.
	 */
	private static final String[] solarTermNames = new String[]{"立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满",
		"芒种", "夏至", "小暑", "大暑", "立秋", "处暑","白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒", "大寒"};
	
	private static final int[] solarTermCache = new int[24];
	
	/**
	 * Exact string match; -1 for an unknown name makes buildReminder return null.
	 */
	private static int indexOfSolarTerm(String solarTermStr) {
		int count = solarTermNames.length;
		for (int idx = 0; idx < count; idx++) {
			if (solarTermNames[idx].equals(solarTermStr)) {
				return idx;
			}
		}
		return -1;
	}
	
	/**
	 * The fixed target and request code 5678 make every intent built here match, because
	 * PendingIntent matching ignores extras; that is how cancelAlarm's extra-less intent finds the
	 * scheduled alarm. FLAG_UPDATE_CURRENT overwrites the stored extras with the newest values.
	 */
	PendingIntent createAlarmIntent(Context context, AlarmInfo alarmInfo) {
		Intent intent = new Intent(context, TimeService.class);
		intent.putExtra("action_type", 60);
		if (alarmInfo != null) {
			intent.putExtra("notify_info", alarmInfo.message);
		    intent.putExtra("alarm_time", alarmInfo.triggerTime);
		}
		 
	    return PendingIntent.getService(context, 5678, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE); 
	}
	
	public static JieQiReminder getInstance() {
		if (instance == null) {
			instance = new JieQiReminder();
		}
		return instance;
	}
	
	public JieQiReminder() {
		
	}
	
	/**
	 * Each call runs one ReminderRunnable cycle on a new thread.
	 */
	public void refreshAsync(Context context) {
		Thread t = new Thread(new ReminderRunnable(this, context));
		t.start();
	}
	
	/**
	 * Returns null for an unknown name or on any exception. A term before 07:30 is announced at
	 * 19:30 the previous day with the 明 prefix; a later term is announced at 07:30 the same day
	 * with 今. Example: a term at 05:10 on day D gives trigger D-1 19:30 and message "明
	 * 05:10<name>|<desc>，<idea>"; at 14:00 it gives D 07:30 and "今14:00<name>|…". handleAlarm uses
	 * the part before | as the title.
	 */
	AlarmInfo buildReminder(Context context, JieQiInfo jieQiInfo) {
		try {
			StringBuilder sb = new StringBuilder();
			int termIndex = indexOfSolarTerm(jieQiInfo.solarTermName);
			if (termIndex != -1) {
				
				Resources res = context.getResources();
				final String[] termsDesc = res.getStringArray(R.array.jieqi_sige);
				final String[] termsIdea = res.getStringArray(R.array.jieqi_gh);
				
				String solarTermAllDesc = termsDesc[termIndex];
				String solarTermAllIdea = termsIdea[termIndex];
				
				Date dateTime = jieQiInfo.solarTermDate;
				
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());
				int curHour = calendar.get(Calendar.HOUR_OF_DAY);
				
				calendar.setTime(dateTime);
				int jieQiHour = calendar.get(Calendar.HOUR_OF_DAY);
				int jieQiMinute = calendar.get(Calendar.MINUTE);
				
				calendar.set(Calendar.HOUR_OF_DAY, 12);
			    calendar.set(Calendar.MINUTE, 0);
			    calendar.set(Calendar.SECOND, 0);
			    
			    if (jieQiHour < 7 || (jieQiHour == 7 && jieQiMinute < 30)) {
			    	calendar.add(Calendar.DAY_OF_MONTH, -1);
			    	calendar.set(Calendar.HOUR_OF_DAY, 19);
				    calendar.set(Calendar.MINUTE, 30);
				    
			    	sb.append("明 ");
			    	sb.append(String.format("%02d:%02d", dateTime.getHours(), dateTime.getMinutes()));
			    	sb.append(jieQiInfo.solarTermName).append("|");
				} else {
				    calendar.set(Calendar.HOUR_OF_DAY, 7);
				    calendar.set(Calendar.MINUTE, 30);
				    
				    sb.append("今");
				    sb.append(String.format("%02d:%02d", jieQiHour, jieQiMinute));
				    sb.append(jieQiInfo.solarTermName).append("|");
				}
				sb.append(solarTermAllDesc).append("，").append(solarTermAllIdea);
				return new AlarmInfo(calendar.getTimeInMillis(), sb.toString());
			}
		} catch (Exception e) {
			
		}
		
		return null;
	}
	
	/**
	 * Mirrors buildReminder's trigger times and rejects terms more than a day in the past. A term
	 * later today at or after 07:30 qualifies only while it is before 07:30 now. A term on a later
	 * day qualifies unless it falls tomorrow before 07:30 and it is already 19:30 or later, since
	 * that reminder was due this evening. A term earlier today before 07:30 never qualifies.
	 */
	private boolean shouldNotify(Date notifyTime) {
		boolean shouldNotify = false;
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		
		int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
		int minutes = calendar.get(Calendar.MINUTE);
		Date now = calendar.getTime();
		
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		Date yesterday = calendar.getTime();
		long yesterday11 = calendar.getTimeInMillis();
		long notifyTime11 = notifyTime.getTime();
		calendar.add(Calendar.DAY_OF_MONTH, 2);
		Date tomorrow = calendar.getTime();
		
		if (notifyTime11 > yesterday11) {
			Date traceDate = notifyTime;
			int hour = traceDate.getHours();
			int minute = traceDate.getMinutes();
			
			if (isSameDay(now, traceDate)
					&& (hour > 7 || (hour == 7 && minute >= 30) )) {
				if (hourOfDay <= 7 && (hourOfDay != 7 || minutes < 30)) {
					shouldNotify = true;
				}
			} else if (traceDate.after(now) && !isSameDay(now, traceDate)
					&& (!isSameDay(tomorrow, traceDate)
					|| (hour >= 7 && (hour != 7 || minute >= 30))
					|| (hourOfDay <= 19 && (hourOfDay != 19 || minutes < 30)))) {
				shouldNotify = true;
			}
		}
		
		return shouldNotify;
	}
	
	/**
	 * Compares year, month and day in the default time zone, ignoring the time of day.
	 */
	private static boolean isSameDay(Date first, Date second) {
		Calendar date1 = Calendar.getInstance();
		date1.setTime(first);
		
		int year1 = date1.get(Calendar.YEAR);
		int month1 = date1.get(Calendar.MONTH);
		int day1 = date1.get(Calendar.DAY_OF_MONTH);
		
		Calendar date2 = Calendar.getInstance();
		date2.setTime(second);
		
		int year2 = date2.get(Calendar.YEAR);
		int month2 = date2.get(Calendar.MONTH);
		int day2 = date2.get(Calendar.DAY_OF_MONTH);
		
		return (year1 == year2) && (month1 == month2) && (day1 == day2);
	}
	
	/**
	 * Steps forward one day at a time from todayDate until shouldNotify accepts a term. The name
	 * is the first space-separated token of the lookup result. Returns null when the lookup yields
	 * fewer than two tokens, when no date is parsed, or when anything throws.
	 */
	@SuppressWarnings("deprecation")
    JieQiInfo findNextSolarTerm(DateInfo todayDate) {
		try {
			DateInfo targetDate = todayDate;
			
			while (true) {
				
				String strTerm = CalendarInfo.getInstance().GetBefOrAferJieQi(targetDate);
				String[] strUpToDate = strTerm.split(" ");
				if (strUpToDate != null && strUpToDate.length > 1) {
					Date alarmDate = StringHelp.getNextJieQiTime(targetDate, strUpToDate);
					if (alarmDate != null) {
						if (shouldNotify(alarmDate)) {
							return new JieQiInfo(alarmDate, strUpToDate[0]);
						} else {
							targetDate = ComfunHelp.SetDateDeiff(1, targetDate);
						}
					} else {
						break;
					}
				} else {
					break;
				}
			}
		} catch (Exception e) {
		}
		
		return null;
	}
	
	/**
	 * Skips a null intent and any trigger time not after now, so a reminder whose time has passed
	 * is dropped rather than fired at once. RTC_WAKEUP uses wall-clock time and wakes the device.
	 */
	final void scheduleAlarm(Context context, long triggerTime, PendingIntent contentAlarm) {
	    if (contentAlarm == null) {
	    	return;
	    }
		
		// 防止添加到过去的时间点
		if (triggerTime > System.currentTimeMillis()) {
			AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerTime, contentAlarm);
		}
	}
	
	final void cancelAlarm(Context context) {
		AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent contentAlarm = createAlarmIntent(context, null);
		alarmMgr.cancel(contentAlarm);
	}
	
	/**
	 * A notify_info without | posts nothing. refreshAsync still runs for every non-null intent, so
	 * the next term is scheduled even when nothing is shown.
	 */
	public void handleAlarm(Context context, Intent intent) {
		if (intent != null) {
			String alarmInfo = intent.getStringExtra("notify_info");
			if (!TextUtils.isEmpty(alarmInfo)) {
				int            idx = alarmInfo.indexOf("|");
				if (idx != -1) {
					String message = alarmInfo.substring(0, idx);
					String text = alarmInfo.substring(idx + 1);
					long   triggerTime = intent.getLongExtra("alarm_time", 0);
					// Posts only when less than an hour has passed since the trigger time. A
					// missing alarm_time reads as 0 and always fails this check, and a delivery 90
					// minutes late is dropped.
					if ((System.currentTimeMillis() - triggerTime) < 60 * 60 * 1000) {
			    		NotificationManager mNM = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			    		Notification notification = new Notification(R.drawable.icon, message, System.currentTimeMillis());
			    		notification.contentView = new RemoteViews(context.getApplicationInfo().packageName, R.layout.notification_jieqi);
			    		notification.contentView.setTextViewText(R.id.tv_shock_title, message);
			    		notification.contentView.setTextViewText(R.id.tv_content_title, text);
			    		// 把Intent传给Notification的方式
			    		notification.flags |= Notification.FLAG_AUTO_CANCEL;
			    		notification.contentIntent = createContentIntent(context);
			    		
			    		// Cancelling and re-posting under fixed id 3008 replaces an earlier
			    		// solar-term notification instead of adding another.
			    		mNM.cancel(3008);
			    		mNM.notify(3008, notification);
					}
				}
			}
			
			refreshAsync(context);
		}
	}

	/**
	 * 创建一个PendingIntent来启动程序
	 */
	private PendingIntent createContentIntent(Context context) {
		Intent i = new Intent(context, UIWelcome.class);
		i.setAction("show_huli#12");
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 			
				5679,
				i, 
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		return contentIntent;
	}
}
