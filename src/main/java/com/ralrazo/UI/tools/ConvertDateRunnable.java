/*
 * Pushes the activity's current Gregorian date into its calendar panel, passing 0 as the first
 * argument of setDate.
 */
package com.ralrazo.UI.tools;

class ConvertDateRunnable implements Runnable {
	final UIGregorianLunarSwitchAty activity;
	
	ConvertDateRunnable(UIGregorianLunarSwitchAty activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.calendarPanel.setDate(0, activity.gregorianDate);
	}
}
