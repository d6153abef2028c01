/*
 * Positive-button handler of the confirmation dialog: passes the stored account's type, as a
 * string, and its name to the list screen's bindAccountWith, then closes the dialog.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

import com.nd.commplatform.entry.NdThirdAccountTypeInfo;

final class UnbindConfirmListener implements DialogInterface.OnClickListener {
	final PlatformItemClickListener owner;
	final NdThirdAccountTypeInfo info;

	UnbindConfirmListener(PlatformItemClickListener owner, NdThirdAccountTypeInfo info) {
		this.owner = owner;
		this.info = info;
	}

	public void onClick(DialogInterface dialog, int which) {
		owner.owner.bindAccountWith("" + info.getAccountType(), info.getAccountName());
		dialog.cancel();
	}
}
