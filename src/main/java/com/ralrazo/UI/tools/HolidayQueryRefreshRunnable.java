/*
 * Runnable that reruns the holiday query activity's search whenever it is executed.
 */
package com.ralrazo.UI.tools;

class HolidayQueryRefreshRunnable implements Runnable {
	final UIHolidayQueryAty activity;

	HolidayQueryRefreshRunnable(UIHolidayQueryAty activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.search();
	}
}
