/*
 * Chrome callbacks for WebViewActivityForJS, mirroring ActivityChromeClient. Load progress drives
 * the progress bar, the refresh icon and the loading flag, which onClick reads to choose between
 * stop and reload. Titles are shown and pushed onto titleHistory for goBack to pop. Alerts become
 * toasts, and geolocation requests reuse ActivityChromeClient.askLocation.
 */
package com.ralrazo.scenelib.activity.web;

import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.ralrazo.UI.R;

class JsChromeClient extends WebChromeClient {

	final WebViewActivityForJS activity;
	
	JsChromeClient(WebViewActivityForJS activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		ActivityChromeClient.askLocation(this.activity, origin, callback);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {

		// This stays false if anything below throws, which leaves the alert to the WebView's
		// default handling.
		boolean ret = false;

		try {
			result.confirm();
			Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
			ret = true;
		} catch (Exception e) {
		}
		return ret;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {

		if (newProgress == 100) {
			this.activity.progressBar.setVisibility(View.GONE);
			this.activity.refreshButton
					.setImageResource(R.drawable.webview_ic_refresh);
			this.activity.loading = false;
		} else {
			// The hidden bar marks the start of a load, so only the first report below 100 swaps
			// in the stop icon and sets loading.
			if (this.activity.progressBar.getVisibility() == View.GONE) {
				this.activity.progressBar.setVisibility(View.VISIBLE);
				this.activity.refreshButton
						.setImageResource(R.drawable.webview_ic_stop);
				this.activity.loading = true;
			}
			this.activity.progressBar.setProgress(newProgress);
		}

		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		if (this.activity.titleView != null) {
			this.activity.titleHistory.push(title);
			this.activity.titleView.setText(title);
		}
	}
}
