/*
 * Sends an HTTP POST off the UI thread for a WebPageLoader and handles the response back on the UI
 * thread. doInBackground returns the response, or null on failure. onPostExecute clears the
 * client's cookies, follows a 3xx by loading the Location URL, and otherwise hands the response to
 * handleRealPost.
 */
package com.nd.commplatform.login.ui;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

final class HttpPostTask extends AsyncTask {
	final WebPageLoader owner;
	/**
	 * Set in doInBackground and read again in onPostExecute, so both steps work with the same
	 * client.
	 */
	private DefaultHttpClient client;

	HttpPostTask(WebPageLoader owner) {
		this.owner = owner;
	}

	@Override
	protected Object doInBackground(Object... params) {

		// params has to hold the request first and the client second.
		HttpPost httpPost = (HttpPost) params[0];
		client = (DefaultHttpClient) params[1];

		try {
			return client.execute(httpPost);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The connection manager is shut down after every attempt (after the response is
		// handled on success), so the client cannot send again.
		client.getConnectionManager().shutdown();

		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		// A null result means the request failed, and nothing further is done.
		HttpResponse response = (HttpResponse) result;
		if (response != null) {
			int code = response.getStatusLine().getStatusCode();

			owner.clearHttpClientCookies(client);
			String codeStr = String.valueOf(code);
			// follow 3xx redirects through the location header
			if (codeStr.length() > 1 && codeStr.charAt(0) == '3') {
				String url = null;
				Header[] headers = response.getHeaders("location");
				if (headers != null && headers.length > 0)
					url = headers[0].getValue();
				if (url != null) {
					StringBuilder sb = new StringBuilder();
					// A Location starting with "http" (which covers "https") is used as is; any
					// other value is resolved against the current URL by calcNewLocationUrl.
					if (url.indexOf("http") == 0 || url.indexOf("https") == 0)
						sb.append(url);
					else
						sb.append(owner.calcNewLocationUrl(owner.getUrl(), url));
					// The redirect target is loaded instead of handling this response.
					owner.loadUrl(sb.toString());
					client.getConnectionManager().shutdown();
					return;
				}
			}
			// Also reached for a 3xx that has no usable Location header.
			owner.handleRealPost(response);
			client.getConnectionManager().shutdown();
		}
	}
}
