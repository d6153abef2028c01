/*
 * Holds the alarm dialog it was built with and finishes that activity on any broadcast it is
 * registered for, whatever the intent carries.
 */
package com.ralrazo.UI.Alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Closes the alarm pop-up when the alarm stops ("com.ralrazo.action.STOP_ALARM"). */
class ScreenStopReceiver extends BroadcastReceiver {
	final DialogAlarmActivity activity;

	ScreenStopReceiver(DialogAlarmActivity act) {
		activity = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
