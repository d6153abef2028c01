/*
 * OK button handler for the JavaScript confirm dialog in LoginWebChromeClient; confirming the
 * JsResult makes the page's confirm call return true.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmOkListener4 implements
		DialogInterface.OnClickListener {
	final LoginWebChromeClient owner;
	final JsResult result;
	
	JsConfirmOkListener4(LoginWebChromeClient owner, JsResult result) {
		this.owner = owner;
		this.result = result;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
