/*
 * Runnable that shows the alarm activity's time picker when it runs.
 */
package com.ralrazo.UI.Alarm;

class RefreshRunnable implements Runnable {
	final UIAlarmSetAty activity;
	RefreshRunnable(UIAlarmSetAty act) {
		activity=act;
	}
	@Override
	public void run() {
		activity.showTimePicker();
	}
}
