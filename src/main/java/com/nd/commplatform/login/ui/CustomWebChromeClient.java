/*
 * Chrome client for the WebView in WebViewContent. It shows JavaScript alert and confirm calls as
 * native dialogs whose buttons settle the JsResult, and toggles the owner's progress bar while a
 * page loads. It also leaves the current content when the page closes its window.
 */
package com.nd.commplatform.login.ui;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CustomWebChromeClient extends WebChromeClient {
	final WebViewContent owner;

	CustomWebChromeClient(WebViewContent owner) {
		this.owner = owner;
	}

	public void onCloseWindow(WebView window) {
		ContentManager.exit();
	}

	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		JsAlertOkListener2 listener = new JsAlertOkListener2(this, result);
		AlertDialog alertDialog = new AlertDialog.Builder(
				owner.getContext()).setMessage(message)
				.setPositiveButton(android.R.string.ok, listener)
				.setCancelable(false).create();
		alertDialog.show();
		// The dialog is not cancelable, so it can only close through OK, which confirms the
		// result; returning true stops WebView from showing its own dialog.
		return true;
	}

	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
		builder.setMessage(message);
		builder.setPositiveButton(android.R.string.ok, new JsConfirmOkListener3(this, result));
		builder.setNeutralButton(android.R.string.cancel, new JsConfirmCancelListener(this, result));
		builder.setCancelable(false);
		builder.show().setCanceledOnTouchOutside(false);
		return true;
	}

	public void onProgressChanged(WebView view, int newProgress) {
		// Progress from 0 to 99 shows the bar; 100, or any value outside that range, hides it.
		if (newProgress >= 0 && newProgress < 100) {
			owner.progressBar.setVisibility(View.VISIBLE);
		} else {
			owner.progressBar.setVisibility(View.GONE);
		}
	}
}
