package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

/**
 * OK handler of the validation-success dialog; cancelling it runs the cancel listener, which exits
 * the content.
 */
final class ValidateSuccessOkListener implements DialogInterface.OnClickListener {
	final ThirdAccountValidateCallback owner;

	ValidateSuccessOkListener(ThirdAccountValidateCallback owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
