package com.nd.commplatform.login.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * OK handler for the JavaScript alert dialog; confirming the JsResult lets the page continue past
 * its alert call.
 */
final class JsAlertOkListener2 implements DialogInterface.OnClickListener {
	final CustomWebChromeClient owner;
	final JsResult result;

	JsAlertOkListener2(CustomWebChromeClient owner, JsResult result) {
		this.owner = owner;
		this.result = result;
	}

	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
