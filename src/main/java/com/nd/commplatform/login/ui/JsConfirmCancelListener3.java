/*
 * Cancel button handler for the JavaScript confirm dialog in LoginWebChromeClient; cancelling the
 * JsResult makes the page's confirm call return false.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

	final class JsConfirmCancelListener3 implements
			DialogInterface.OnClickListener {
		final LoginWebChromeClient owner;
		final JsResult result;
		
		JsConfirmCancelListener3(LoginWebChromeClient owner, JsResult result) {
			this.owner = owner;
			this.result = result;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			result.cancel();
		}
}
