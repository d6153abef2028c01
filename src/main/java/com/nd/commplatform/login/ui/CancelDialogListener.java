/*
 * Negative-button handler for the month picker dialog; cancelling closes it without touching the
 * owner's filter.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final MonthPickerClickListener owner;

	CancelDialogListener(MonthPickerClickListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
