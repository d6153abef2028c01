/*
 * Callback for the third-party login request: it ends the page's waiting state, then loads the
 * returned address or shows the error.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

import org.json.JSONObject;

/**
 * The platform's authorisation page ("Url" of the reply) arrived: the web view opens it.
 */
final class ThirdPartyAuthCallback extends NdCallbackListener {
	final ThirdPartyLoginContent content;

	ThirdPartyAuthCallback(ThirdPartyLoginContent content) {
		this.content = content;
	}

	@Override
	public void callback(int code, Object data) {
		content.onVisibilityChanged(false);
		// A failed code, non-JSON data or a missing key all give an empty string, so nothing
		// loads.
		String url = code == 0 && data instanceof JSONObject ? ((JSONObject) data).optString("Url", "") : "";
		if (url.length() > 0) {
			content.webView.loadUrl(url);
		} else if (code != 0) {
			ErrorDialogHelper.showError(this, content.getContext(), code);
		}
	}
}
