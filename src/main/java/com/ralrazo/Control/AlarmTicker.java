/*
 * Schedules one-shot RTC alarms that start TimeService with action_type 100 and update_action 2.
 * One alarm fires at the start of the next minute and the other thirty minutes from now. Both
 * methods pass the same cached PendingIntent, so AlarmManager.set replaces whichever alarm of the
 * two is still pending rather than keeping both.
 */
package com.ralrazo.Control;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ralrazo.Widget.TimeService;

import java.util.Calendar;

public class AlarmTicker 
{
	public static void scheduleMinuteTick(Context context)
	{
		long now = System.currentTimeMillis();	//当前时间
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(now);
		int sec = calendar.get(Calendar.SECOND);		
		
		// Rounds up to the next minute boundary. At 12:00:45.300, sec is 45, so 15 s are added,
		// giving 12:01:00.300; the milliseconds are kept. When sec is 0, a full 60 s is added.
		now = now + (60 - sec) * 1000;		
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC does not wake a sleeping device; a missed time is delivered when the device next
		// wakes.
		alarmManager.set(AlarmManager.RTC, now, getTickIntent(context));
		
		Log.e("AlarmTimeTicker", "set alarm timeticker");
	}
	
	public static void scheduleSleepTick(Context context)
	{
        long now = System.currentTimeMillis() + 1800000L;  //1800000 毫秒也就是向后推30分钟

        // "alarm" is the value of Context.ALARM_SERVICE, so this is the same service as in the
        // minute tick.
        AlarmManager alarmManager = (AlarmManager)context.getSystemService("alarm");
        // RTC is the same alarm type as the minute tick.
        alarmManager.set(AlarmManager.RTC, now, getTickIntent(context));
        Log.e("AlarmTimeTicker", "set sleep timeticker");
	}
		
	/**
	 * Built on the first call and reused for the life of the process, even when a later call
	 * passes a different context.
	 */
	private static PendingIntent tickPengindIntent = null;
	private static PendingIntent getTickIntent(Context context)
	{
		if(tickPengindIntent == null)
		{
			Intent intent = new Intent(context, TimeService.class);
			intent.putExtra("action_type", 100);
			intent.putExtra("update_action", 2);		
			// Uses request code 0 and no flags.
			tickPengindIntent = PendingIntent.getService(context, 0, intent, 0);
		}
		return tickPengindIntent;
	}

	
}
