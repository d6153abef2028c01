/*
 * Receives the result of a virtual-currency balance query, stores it in the SessionManager on
 * success, and passes the outcome to an optional listener; callback casts the data and forwards to
 * onBalance.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdVirtualCurrencyBalance;

final class BalanceCallback extends NdCallbackListener {
	final SessionManager userSession;
	final NdCallbackListener listener;

	BalanceCallback(SessionManager userSession, NdCallbackListener listener) {
		this.userSession = userSession;
		this.listener = listener;
	}

	public void onBalance(int status, NdVirtualCurrencyBalance balance) {
		switch (status) {
		// On success the session's notZeroSession flag is refreshed from PlatformManager together
		// with the balance.
		case 0:
			userSession.notZeroSession = PlatformManager.getInstance().isNotZeroSession();
			userSession.balance = balance;
			if (listener != null)
				listener.callback(0, balance);
			break;
		// A failure leaves the session untouched and passes the original status through unchanged.
		default:
			if (listener != null)
				listener.callback(status, balance);
			break;
		}
	}

	@Override
	public void callback(int status, Object data) {
		this.onBalance(status, (NdVirtualCurrencyBalance) data);
	}
	
}
