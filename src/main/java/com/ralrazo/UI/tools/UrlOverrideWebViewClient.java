/*
 * Keeps navigation inside the same WebView. Each requested URL is loaded into it, and returning
 * true reports that the load has been handled.
 */
package com.ralrazo.UI.tools;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlOverrideWebViewClient extends WebViewClient {
	final UIElecSupplierWebviewAty activity;
	
	UrlOverrideWebViewClient(UIElecSupplierWebviewAty activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
