/*
 * Runs a POST in the background, then on the UI thread copies the client's cookies into the owning
 * WebPayView. It either loads a single redirect target or hands the reply to loadResponseBody. The
 * HTTP client is shut down on every path except a null reply, which is already handled in
 * doInBackground.
 */
package com.nd.commplatform.login.ui;

import android.os.AsyncTask;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.IOException;

/**
 * The recharge page's POST, off the UI thread; on the UI thread one 3xx redirect is followed in
 * the web view (with the session's cookies), else the reply body is shown.
 */
final class PostRedirectTask extends AsyncTask<Object, Void, HttpResponse> {
	final WebPayView owner;
	private DefaultHttpClient httpClient;

	PostRedirectTask(WebPayView owner) {
		this.owner = owner;
	}

	@Override
	protected HttpResponse doInBackground(Object... task) {
		// task[0] must be the HttpPost and task[1] a DefaultHttpClient, or the casts throw.
		HttpPost httpPost = (HttpPost) task[0];
		httpClient = (DefaultHttpClient) task[1];
		try {
			return httpClient.execute(httpPost);
		} catch (IOException e) {
			// On an I/O failure the client is shut down here, and the null return makes
			// onPostExecute do nothing.
			httpClient.getConnectionManager().shutdown();
			return null;
		}
	}

	@Override
	protected void onPostExecute(HttpResponse response) {
		if (response == null) {
			return;
		}
		// Cookies are copied before any redirect so the web view's next load carries the session.
		owner.syncCookies(httpClient);
		String status = String.valueOf(response.getStatusLine().getStatusCode());
		Header[] headers = response.getHeaders("location");
		// A 3xx code is found by its first digit, for example 302 becomes "302", starting with
		// '3'.
		if (status.charAt(0) == '3' && headers != null && headers.length > 0) {
			String location = headers[0].getValue();
			// A location starting with "http" is used as is; one such as "/pay/done" is resolved
			// against currentUrl.
			owner.webView.loadUrl(location.indexOf("http") == 0 ? location
					: owner.resolveUrl(owner.currentUrl, location));
			httpClient.getConnectionManager().shutdown();
			return;
		}
		owner.loadResponseBody(response);
		httpClient.getConnectionManager().shutdown();
	}
}
