/*
 * Copies a picked time into the alarm activity and recomputes the remaining time.
 */
package com.ralrazo.UI.Alarm;

class TimeSetActivityListener implements TimeChangeListener {
	final UIAlarmSetAty activity;
	TimeSetActivityListener(UIAlarmSetAty act) {
		activity=act;
	}
	
	@Override
	public void onTimeChanged(int hourOfDay, int minute) {
		activity.hour = hourOfDay;
		activity.minute = minute;
		// Called only after both fields hold the new time.
		activity.updateRemainTime();
	}
}
