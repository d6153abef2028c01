/*
 * Runs an HTTP POST off the UI thread, then hands the result back to WebViewContent on the UI
 * thread. doInBackground expects the request and a DefaultHttpClient as its two arguments.
 * onPostExecute copies the client's cookies to the owner, loads the location of a 3xx response in
 * the WebView, and otherwise passes the response to readResponse. The connection manager is shut
 * down once the response is handled, or right away after a failed request.
 */
package com.nd.commplatform.login.ui;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

final class HttpRedirectTask extends AsyncTask {
	final WebViewContent owner;
	private DefaultHttpClient httpClient;

	HttpRedirectTask(WebViewContent owner) {
		this.owner = owner;
	}

	protected Object doInBackground(Object... task) {
		HttpPost httpPost = (HttpPost) task[0];
		httpClient = (DefaultHttpClient) task[1];

		try {
			HttpResponse response = httpClient.execute(httpPost);
			return response;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
		// Runs after an error, when null is returned; a response is shut down once it is handled.
		httpClient.getConnectionManager().shutdown();

		return null;

	}

	protected void onPostExecute(Object result) {
		HttpResponse response = (HttpResponse) result;
		if (response != null) {
			int statusCode = response.getStatusLine().getStatusCode();
			owner.syncCookies(httpClient);
			// A status counts as a redirect when its decimal form has more than one digit and
			// starts with 3, e.g. 302; the target comes from the first location header.
			if (String.valueOf(statusCode).length() > 1
					&& String.valueOf(statusCode).charAt(0) == '3') {
				String location = null;
				Header[] headers = response.getHeaders("location");
				if (headers != null && headers.length > 0) {
					location = headers[0].getValue();
				}

				if (location != null) {
					StringBuilder builder = new StringBuilder();
					if (location.indexOf("http") == 0
							|| location.indexOf("https") == 0) {
						builder.append(location);
					} else {
						String url = owner.resolveUrl(
								owner.baseUrl, location);
						builder.append(url);
					}
					owner.webView.loadUrl(builder.toString());
					httpClient.getConnectionManager().shutdown();
					return;
				}
			}

			owner.readResponse(response);
			httpClient.getConnectionManager().shutdown();
		}
	}
}
