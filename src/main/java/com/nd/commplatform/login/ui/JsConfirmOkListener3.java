package com.nd.commplatform.login.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * OK handler for the JavaScript confirm dialog; confirming the JsResult makes the page's confirm
 * call return true.
 */
final class JsConfirmOkListener3 implements DialogInterface.OnClickListener {
	final CustomWebChromeClient owner;
	final JsResult result;

	JsConfirmOkListener3(CustomWebChromeClient owner, JsResult result) {
		this.owner = owner;
		this.result = result;
	}

	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
