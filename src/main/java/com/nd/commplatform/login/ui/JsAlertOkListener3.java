/*
 * OK button handler for the JavaScript alert dialog built in LoginWebChromeClient; confirming the
 * JsResult lets the page's alert call return.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsAlertOkListener3 implements DialogInterface.OnClickListener {
	final LoginWebChromeClient owner;
	final JsResult result;

	JsAlertOkListener3(LoginWebChromeClient owner, JsResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
