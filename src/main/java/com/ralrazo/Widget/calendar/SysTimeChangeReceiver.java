/*
 * lastDay is static, so it survives from one broadcast to the next within the same process. The
 * first broadcast after a start only records the day; that first broadcast refreshes only if it is
 * not a minute tick.
 */
package com.ralrazo.Widget.calendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Registered by WeekCalWidgetService: a clock, date or time-zone change rebuilds the week and
 * month widgets from today; a minute tick does so only once the day has turned.
 */
public class SysTimeChangeReceiver extends BroadcastReceiver {

	private static int lastDay = -1;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null)
			return;
		int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		// Compares the day of the year, so 31 December (365) to 1 January (1) still counts as a
		// turn; -1 means no day has been recorded yet.
		boolean dayTurned = lastDay != -1 && lastDay != today;
		lastDay = today;
		if (!Intent.ACTION_TIME_TICK.equals(intent.getAction()) || dayTurned) {
			CalWidgetProvider.refreshAllWidgets(context, true);
		}
	}
}
