/*
 * Chrome callbacks for CommonWebViewActivity. Load progress and page titles drive the activity's
 * progress bar, refresh button icon, loading flag, title view and title history. JavaScript alerts
 * become toasts, and geolocation requests become a confirm dialog. askLocation is static so that
 * JsChromeClient can reuse the same prompt. progressBar and refreshButton are used without null
 * checks, so they must be set before a page starts loading.
 */
package com.ralrazo.scenelib.activity.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.ralrazo.UI.R;

class ActivityChromeClient extends WebChromeClient {

	final CommonWebViewActivity activity;

	ActivityChromeClient(CommonWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		askLocation(this.activity, origin, callback);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	/** Asks the user whether the page may know the location, and answers the page with the choice. */
	static void askLocation(Context context, final String origin, final GeolocationPermissions.Callback callback) {
		// The dialog cannot be cancelled by back or an outside touch, so the page gets its answer
		// from one of the two buttons.
		new AlertDialog.Builder(context)
				.setMessage(origin + " 请求获取您的位置信息")
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, true, false); // 第二个参数是是否同意定位权限，第三个是是否保留该授权
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// A refusal is not retained either, so the same origin is asked again on
						// its next request.
						callback.invoke(origin, false, false);
					}
				})
				.show();
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		// This stays false if anything below throws, which leaves the alert to the WebView's
		// default handling.
		boolean ret = false;

		try {
			// The alert is confirmed at once, so the page's script carries on without waiting for
			// the toast.
			result.confirm();
			Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
			ret = true;
		} catch (Exception e) {
		}
		return ret;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {

		// At 100 the load is done: the bar is hidden, the refresh icon is restored and loading is
		// cleared. Below 100 the bar is shown and the stop icon set only on the first report,
		// while the bar is still hidden. Later reports such as 30 and then 60 only call
		// setProgress.
		if (newProgress == 100) {
			this.activity.progressBar.setVisibility(View.GONE);
			this.activity.refreshButton.setImageResource(R.drawable.webview_ic_refresh);
			this.activity.loading = false;
		} else {
			if (this.activity.progressBar.getVisibility() == View.GONE) {
				this.activity.progressBar.setVisibility(View.VISIBLE);
				this.activity.refreshButton.setImageResource(R.drawable.webview_ic_stop);
				this.activity.loading = true;
			}
			this.activity.progressBar.setProgress(newProgress);
		}

		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		// The title is pushed only when a title view exists, so the history stack and the shown
		// title stay in step.
		if (this.activity.titleView != null) {
			this.activity.history.push(title);
			this.activity.titleView.setText(title);
		}
	}
}
