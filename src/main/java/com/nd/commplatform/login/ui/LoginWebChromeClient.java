/*
 * Chrome client for the third-party login web view. Closing the window goes back, JavaScript
 * alerts and confirms appear as native dialogs, and page progress drives the owner's progress bar.
 */
package com.nd.commplatform.login.ui;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LoginWebChromeClient extends WebChromeClient {
	final ThirdPartyLoginContent owner;

	LoginWebChromeClient(ThirdPartyLoginContent owner) {
		this.owner = owner;
	}

	@Override
	public void onCloseWindow(WebView window) {
		ContentManager.goBack((LoginResult) null);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		new AlertDialog.Builder(owner.getContext()).setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new JsAlertOkListener3(this, result)).setCancelable(
						false).create().show();
		// Returning true tells the WebView the alert is handled here, so the OK listener must
		// settle the JsResult.
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			final JsResult result) {
		AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(
				owner.getContext());
		dlgBuilder.setMessage(message);
		dlgBuilder.setPositiveButton(android.R.string.ok,
				new JsConfirmOkListener4(this, result));
		dlgBuilder.setNeutralButton(android.R.string.cancel,
				new JsConfirmCancelListener3(this, result));
		// With back-key and outside-touch cancelling both off, only the two buttons can settle the
		// result.
		dlgBuilder.setCancelable(false);
		dlgBuilder.show().setCanceledOnTouchOutside(false);
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Shows the bar for 0 to 99; hides it at 100 or any out-of-range value.
		if (0 <= newProgress && newProgress < 100) {
			owner.progressBar.setVisibility(View.VISIBLE);
		} else {
			owner.progressBar.setVisibility(View.GONE);
		}
	}
}
