/*
 * Web view client for third-party login. Each page start is checked for a redirect: the platform's
 * redirect URL, or a URL carrying oauth_verifier or access_token. On a match the redirect's query
 * string goes to PlatformManager.loginThirdAccount with a ThirdAccountLoginCallback2. A redirect
 * carrying both error= and denied goes back instead. Load errors replace the owner's content with
 * the web_error layout showing the description, and SSL errors cancel the load.
 */
package com.nd.commplatform.login.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.MalformedURLException;
import java.net.URL;

class LoginWebViewClient extends WebViewClient {
	final ThirdPartyLoginContent content;

	LoginWebViewClient(ThirdPartyLoginContent content) {
		this.content = content;
	}

	/**
	 * Returns true when the URL was taken as a redirect, though onPageStarted ignores the value.
	 * It reads platformConfig, which ThirdPlatformConfigCallback sets before the first page loads.
	 */
	private boolean handleRedirect(WebView view, String url) {
		boolean result = false;

		if (url.startsWith(content.platformConfig.getRedirectUrl())
				|| url.indexOf("oauth_verifier") >= 0
				|| url.indexOf("access_token") >= 0) {
			// Loading stops before anything else, so the redirect target page is not shown.
			content.webView.stopLoading();

			// Example: a redirect whose URL contains error=access_denied matches both checks and
			// goes back without logging in.
			if (url.indexOf("error=") >= 0 && url.indexOf("denied") >= 0) {
				ContentManager.goBack((LoginResult) null);
				result = true;
			} else {
				try {
					URL u = new URL(url);
					String query = u.getQuery();
					// A missing or empty query is sent as the empty string.
					if (TextUtils.isEmpty(query)) {
						query = "";
					}
					ThirdAccountLoginCallback2 callback = new ThirdAccountLoginCallback2(
							this);
					// The callback is registered on the content before the call, and visibility is
					// switched off and back on around it.
					content.addCallbackAny(callback);
					content.onVisibilityChanged(false);
					PlatformManager.getInstance().loginThirdAccount(content.platform.getType(),
							query, content.getContext(), callback);
					content.onVisibilityChanged(true);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
				result = true;
			}
		}
		return result;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		view.requestFocus();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		handleRedirect(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Removes the web view and everything else first, so the error layout fills the content
		// area.
		content.removeAllViews();
		View v = LayoutInflater.from(content.getContext()).inflate(
				SdkRes.LayoutRes.web_error, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		content.addView(v, lp);
		TextView t = (TextView) content.findViewById(SdkRes.IdRes.error_message);
		t.setText(description);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}
}
