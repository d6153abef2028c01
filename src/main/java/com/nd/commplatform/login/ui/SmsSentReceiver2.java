/*
 * Receives the sent-status broadcast for an SMS sent from WebViewContent and unregisters the
 * owner's smsSentReceiver on delivery. On success it loads the extras' ReturnUrl, resolved against
 * the base URL, in the WebView and, if the page had loaded, calls LoginErrorState.record. Every
 * other result shows the same toast.
 */
package com.nd.commplatform.login.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

final class SmsSentReceiver2 extends BroadcastReceiver {
	final WebViewContent owner;

	SmsSentReceiver2(WebViewContent owner) {
		this.owner = owner;
	}

	private void dispatchAction(Intent intent, Context context) {
		if ("com.android.sms.ndsns.MESSAGE_SENT".equals(intent
				.getAction())) {
			handleSmsSent(intent, context);
		}
	}

	private void handleSmsSent(Intent intent, Context context) {
		int resultCode = getResultCode();
		// Unregistering happens before the result is checked, so later broadcasts of this action
		// no longer reach that receiver, whatever the outcome.
		context.unregisterReceiver(owner.smsSentReceiver);
		// Any code other than RESULT_OK shows the same toast.
		if (resultCode == Activity.RESULT_OK) {
			String url;
			// The return URL is only loaded when the extras hold one and the owner has a
			// WebViewClient.
			if (owner.extras.get("ReturnUrl") != null
					&& owner.webViewClient != null) {
				url = (String) owner.extras.get("ReturnUrl");
				url = owner.resolveUrl(owner.baseUrl, url);
				owner.webView.loadUrl(url);
			}
			if (owner.pageLoaded) {
				LoginErrorState.record(2, -6004);
			}
		} else if (resultCode == SmsManager.RESULT_ERROR_RADIO_OFF
				|| resultCode == SmsManager.RESULT_ERROR_NO_SERVICE) {
			Toast.makeText(context,
					context.getString(StringRes.lp), Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(context,
					context.getString(StringRes.lp), Toast.LENGTH_LONG).show();
		}
	}

	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.android.sms.ndsns.MESSAGE_SENT")) {
			dispatchAction(intent, context);
		}
	}
}
