/*
 * Shows the activity's progress bar while page loading is at 80 percent or less, and hides it
 * above 80.
 */
package com.ralrazo.UI.tools;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient {
	final UIElecSupplierWebviewAty activity;

	ProgressWebChromeClient(UIElecSupplierWebviewAty activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// E.g. progress 80 keeps the bar visible and 81 hides it. The check runs on every
		// callback, so a new load that starts low shows the bar again.
		if(newProgress > 80){
			activity.progressBar.setVisibility(View.GONE);
		}else {
			activity.progressBar.setVisibility(View.VISIBLE);
		}
		super.onProgressChanged(view, newProgress);
	}
}
