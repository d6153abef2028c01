/*
 * Turns the picked index into a year and month by counting back from the month the list starts at,
 * then sets that as the owner's filter and closes the dialog.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

final class MonthPickerItemListener implements DialogInterface.OnClickListener {
	final MonthPickerClickListener owner;
	final int startMonth;
	final int startYear;

	MonthPickerItemListener(MonthPickerClickListener owner, int startMonth, int startYear) {
		this.owner = owner;
		this.startMonth = startMonth;
		this.startYear = startYear;
	}

	public void onClick(DialogInterface dialog, int which) {

		int currentMonth = startMonth - which;
		int currentYear = startYear;
		// E.g. start month 1 and index 4 give -3, which becomes month 9 of the year before.
		while (currentMonth < 0) {
			currentYear--;
			currentMonth += 12;
		}
		owner.owner.setFilter(currentYear, currentMonth);
		dialog.cancel();
	}
}
