/*
 * Callback surface HttpPostTask uses to reach the page: it reads and sets the page address,
 * resolves a location against a base, and hands over cookies and the post reply.
 */
package com.nd.commplatform.login.ui;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The page HttpPostTask posts for: implemented by PaymentWebContent.
 */
interface WebPageLoader {
	/** Hands the client's cookies to the web view. */
	boolean clearHttpClientCookies(DefaultHttpClient client);

	/** location resolved against the page url base. */
	String calcNewLocationUrl(String base, String location);

	String getUrl();

	void loadUrl(String url);

	/** Shows the reply of the post in the page. */
	void handleRealPost(HttpResponse response);
}
