/*
 * Keeps a single wake-up alarm that starts TimeService at the next 7:30 or 19:30 boundary.
 * rescheduleAlarm first cancels the earlier alarm. Then, only when the "weather_notify" preference
 * is on (default true), it computes the next boundary and registers a new alarm.
 * scheduleInBackground runs that same work on a fresh thread through AlarmTask. Cancel and set
 * build their PendingIntent with the same request code and target, so each new alarm replaces the
 * last.
 */
package com.ralrazo.Control;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ralrazo.Widget.TimeService;
import com.ralrazo.Widget.WidgetUtils;

import java.util.Calendar;

public class AlarmScheduler {

    private static AlarmScheduler instance = null;

    /**
     * Builds the service PendingIntent and leaves out the "alarm_time" extra when alarmTime is
     * zero or negative. PendingIntent matching ignores extras, so the extra-less intent built for
     * cancelAlarm still matches one built with a time.
     */
    private PendingIntent createAlarmIntent(final Context context, final long alarmTime) {
        final Intent intent = new Intent(context, TimeService.class);
        intent.putExtra("action_type", 80);
        if (alarmTime > 0L) {
            intent.putExtra("alarm_time", alarmTime);
        }
        return PendingIntent.getService(context, 5680, intent, 0x8000000 | PendingIntent.FLAG_IMMUTABLE);
    }
  
    public static AlarmScheduler getInstance() {
        if (instance == null) {
            instance = new AlarmScheduler();
        }
        return instance;
    }

    /**
     * Does nothing for a null operation or for a time not after now, so a past boundary never
     * fires at once.
     */
    private void setAlarm(final Context context, final long triggerAtMillis, final PendingIntent operation) {
        if (operation != null) {
            if (triggerAtMillis > System.currentTimeMillis()) {
                final AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
            }
        }
    }

    /**
     * Example: at 10:15 it returns today 19:30:05, at 20:00 tomorrow 07:30:05, and at 06:00 today
     * 07:30:05. Exactly 7:30 counts as daytime and exactly 19:30 as evening. Milliseconds are
     * carried over from the current time.
     */
    private long computeNextAlarmTime() {
        System.out.println("getNextAarmTime");
        final Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(System.currentTimeMillis());
        //当前小时
        final int hour = instance.get(Calendar.HOUR_OF_DAY);
        final int minute = instance.get(Calendar.MINUTE);
        instance.set(Calendar.SECOND, 5);
        //时间在早上7:30之前或晚上19:30之后
        if ((hour <= 7 && (hour != 7 || minute < 30)) || (hour >= 19 && (hour != 19 || minute >= 30))) {
            //时间在早上7:30之前
            if (hour < 7 || (hour == 7 && minute < 30)) {
                //还是在设置成当天的7:30
                instance.set(Calendar.HOUR_OF_DAY, 7);
                instance.set(Calendar.MINUTE, 30);
            } else {
                //19：30之后点 调整到第二天
                instance.add(Calendar.DAY_OF_MONTH, 1);
                //并修改到7:30
                instance.set(Calendar.HOUR_OF_DAY, 7);
                instance.set(Calendar.MINUTE, 30);
            }
        } else {
            //设置到晚上7:30
            instance.set(Calendar.HOUR_OF_DAY, 19);
            instance.set(Calendar.MINUTE, 30);
        }
        return instance.getTimeInMillis();
    }


    /**
     * Cancelling first keeps at most one alarm pending, even once the preference is switched off.
     * Any exception is printed and swallowed, so the caller gets no signal of failure.
     */
    final void rescheduleAlarm(final Context context) {
        try {
            //取消掉之前设置的后台定时更新
            cancelAlarm(context);

            final SharedPreferences settings = getSettings(context);
            //通过配置判断是否启动了天气自动更新功能
            if (settings.getBoolean("weather_notify", true)) {
                //计算出下次闹钟启动的时间
                final long nextTime = computeNextAlarmTime();
                //设置闹钟，到时启动TimeService
                setAlarm(context, nextTime, createAlarmIntent(context, nextTime));
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    private SharedPreferences getSettings(final Context context) {
        return WidgetUtils.getPrefs(context, "calendarSet");
    }

    private void cancelAlarm(final Context context) {
        ((AlarmManager) context.getSystemService("alarm"))
                .cancel(createAlarmIntent(context, 0L));
    }

    /**
     * Returns at once, and each call starts a new thread for the cancel and reschedule.
     */
    public void scheduleInBackground(final Context context) {
        new Thread(new AlarmTask(this, context)).start();
    }
}
