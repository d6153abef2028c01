/*
 * Schedules and cancels a repeating daily broadcast that goes to the class named in the
 * constructor and carries alarmAction. scheduleDaily and cancelAlarm each rebuild the same
 * PendingIntent, so a helper made later with the same class name can cancel an alarm that another
 * helper set.
 */
package com.ralrazo.Widget.calendar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class AlarmManagerHelper {

	//闹钟的标志性Action
	public static String alarmAction = "com.ralrazo.Widget.calendar.AlarmManagerHelper"; 
	/**指定需要发出闹钟的哪个类，后面通过反射去映射一下*/
	private String targetClassName;
	
	//用AlarmManager提供的方法必须要求PendingIntent作为参数，而PendingIntent.getBroadcast 又需要Intent参数，
	//所以要通过反射得到Intent。
	private Calendar calendar;
	
	public AlarmManagerHelper(String className) {
		this.targetClassName = className;
		
		this.calendar = Calendar.getInstance();
	}
	//PendingIntent：虽然看上去跟Intent一样，但其实它代表的是一个动作，可以看成是Intent的一种封装。
	//将有意图Intent指定的动作，封装成PendingIntent保存到AlarmManager里，到了一定的时间，AlarmManager类将发起对PengdingIntent里Intent的广播；我们再在这个Intent的过滤器里添加到对Intent的响应，
	//这样，就实现在特定事件对事件的自动处理了。
	/**利用targetClassName生成闹钟意图*/
	private PendingIntent buildPendingIntent(Context context) throws ClassNotFoundException {
		// Class.forName resolves the target. If that class is missing, the caller swallows the
		// exception and neither schedules nor cancels anything. Target class, action and request
		// code 0 fix the PendingIntent's identity, and that identity is what lets cancelAlarm
		// match the scheduled alarm.
		Intent intent = new Intent(context, Class.forName(targetClassName));
		intent.setAction(alarmAction);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		return pendingIntent;	
			}
	
	public void scheduleDaily(Context context) {
		try {
			// Moves the constructor's timestamp to 00:00:00 of that day, leaving milliseconds as
			// they were. That start time is already past, so the alarm fires soon after scheduling
			// and then every INTERVAL_DAY.
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			alarmManager.setRepeating(AlarmManager.RTC, 
					calendar.getTimeInMillis(), 
					AlarmManager.INTERVAL_DAY, 
					buildPendingIntent(context));
			} catch (ClassNotFoundException e) {
			}
			
		}
	
	public void cancelAlarm(Context context) {
		try {
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			alarmManager.cancel(buildPendingIntent(context));
		} catch (ClassNotFoundException e) {
		}
		
	}
}
