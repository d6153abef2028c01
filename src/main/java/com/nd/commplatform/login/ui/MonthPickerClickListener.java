/*
 * Opens a single-choice dialog listing the current month and the five before it, newest first,
 * with the owner's filter month preselected. Picking an item is handled by
 * MonthPickerItemListener.
 */
package com.nd.commplatform.login.ui;

import android.app.AlertDialog;
import android.view.View;

import java.util.Vector;

class MonthPickerClickListener implements View.OnClickListener {
	final MoreRechargesContent owner;

	MonthPickerClickListener(MoreRechargesContent owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		int yearEnder = owner.getFilterStart();
		int monthEnder = owner.getFilterEnd();
		int yearNow = StringChecker.getCurrentYear();
		int monthNow = StringChecker.getCurrentMonth();
		int i = 0;
		int current = 0;
		Vector monthList = new Vector();
		int monthThen = monthNow;
		int yearThen = yearNow;
		while (i < 6) {
			String yearMonth = owner.getContext().getString(
					StringRes.hc, yearThen, monthThen + 1);

			monthList.add(yearMonth);
			// Months are 0-based here and shown as monthThen + 1; if no item matches the filter,
			// item 0 stays selected.
			if (yearEnder == yearThen && monthEnder == monthThen) {
				current = i;
			}
			monthThen--;
			// Stepping back from month 0 wraps to month 11 of the previous year, so the list can
			// span two years.
			if (monthThen < 0) {
				monthThen = 11;
				yearThen--;
			}
			i++;
		}

		String[] items = (String[]) monthList.toArray(new String[monthList
				.size()]);
		MonthPickerItemListener listener = new MonthPickerItemListener(this, monthNow, yearNow);
		new AlertDialog.Builder(owner.getContext()).setSingleChoiceItems(
				items, current, listener).setNegativeButton(
				StringRes.ha, new CancelDialogListener(this)).show().setCanceledOnTouchOutside(false);
	}
}
