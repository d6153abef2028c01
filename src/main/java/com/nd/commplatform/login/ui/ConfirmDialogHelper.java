/*
 * Saves an account through the device's AccountStore, using the context the helper was built with.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

/**
 * Backs a confirm dialog about keeping an account on this device: its OK button saves the values
 * the dialog was built with, its other button only closes it.
 */
class ConfirmDialogHelper {
	final Context context;

	ConfirmDialogHelper(Context context) {
		this.context = context;
	}

	/**
	 * Puts the account first in the stored list; the password is kept only in mode 1. The extra
	 * value has no place in the store.
	 */
	void save(String name, String value, String extra, int mode) {
		// Any mode other than 1 sends null as the password; for example, mode 0 stores the name
		// alone.
		AccountStore.getInstance(context).save(name, mode == 1 ? value : null);
	}
}
