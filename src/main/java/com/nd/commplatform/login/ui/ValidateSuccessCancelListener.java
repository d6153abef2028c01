package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

/**
 * Runs when the validation-success dialog is cancelled, including through its OK button, and
 * leaves the content through ContentManager.exit.
 */
final class ValidateSuccessCancelListener implements DialogInterface.OnCancelListener {
	final ThirdAccountValidateCallback owner;

	ValidateSuccessCancelListener(ThirdAccountValidateCallback owner) {
		this.owner = owner;
	}

	public void onCancel(DialogInterface dialog) {
		ContentManager.exit();
	}
}
