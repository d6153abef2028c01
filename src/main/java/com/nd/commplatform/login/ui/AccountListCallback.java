/*
 * On a successful list result, starts a guest login if no recent accounts are loaded yet, and
 * fills the account fields from a non-null list; other codes are ignored.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

import java.util.ArrayList;

final class AccountListCallback extends NdCallbackListener {
	final AccountLoginContent owner;

	AccountListCallback(AccountLoginContent content) {
		owner = content;
	}

	public void onListResult(int code, ArrayList obj) {
		if (code == 0) {
			if (owner.recentAccounts == null) {
				owner.performGuestLogin();
			}
			if (obj != null) {
				owner.fillAccountFields(obj);
			}
		}
	}

	@Override
	public void callback(int code, Object obj) {
		onListResult(code, (ArrayList) obj);
	}
}
