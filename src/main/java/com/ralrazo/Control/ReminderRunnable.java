/*
 * Runs one refresh of the solar-term reminder on a background thread. It always cancels the
 * pending alarm first, so with the jieqi_notify setting off (default on) none is left scheduled.
 * Otherwise it finds, builds and schedules the next reminder. Any exception is printed and ends
 * the run.
 */
package com.ralrazo.Control;

import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.Widget.WidgetUtils;
import com.nd.calendar.util.CalendarInfo;

class ReminderRunnable implements Runnable {

	final JieQiReminder	scheduler;
	
	private final Context	context;

	ReminderRunnable(JieQiReminder scheduler, Context context) {
		this.scheduler = scheduler;
		this.context = context;
	}

	@Override
	public void run() {
		try {
			scheduler.cancelAlarm(context);
			
			SharedPreferences pref = WidgetUtils.getPrefs(context, "calendarSet");
			// 是否显示节气提醒
			if (pref.getBoolean("jieqi_notify", true)) {
				DateInfo date = CalendarInfo.GetSysDateInfo();
				JieQiInfo jieQiInfo = scheduler.findNextSolarTerm(date);
				if (jieQiInfo != null) {
					AlarmInfo alarmInfo = scheduler.buildReminder(context, jieQiInfo);
					// A null result or empty message leaves no alarm set.
					if (alarmInfo != null && !TextUtils.isEmpty(alarmInfo.message)) {
						PendingIntent contentAlarm = scheduler.createAlarmIntent(context, alarmInfo);
						scheduler.scheduleAlarm(context, alarmInfo.triggerTime, contentAlarm);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
}
