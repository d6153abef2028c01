/*
 * Decides whether the HTTP client may resend a request after an IOException. Checks run in a fixed
 * order: the execution count limit first, then a dropped connection (retry), then an SSL handshake
 * failure (no retry), and finally whether the request carries a body.
 */
package com.nd.hilauncherdev.shop.api6.net;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * http重试处理
 *
 */
class ThemeHttpRetryHandler implements HttpRequestRetryHandler {
	
	final ThemeHttpCommon themeHttp;
	
	ThemeHttpRetryHandler(ThemeHttpCommon themeHttp) {
		this.themeHttp = themeHttp;
	}

	@Override
	public boolean retryRequest(IOException ex, int executionCount, HttpContext context) {
		// Runs before every other check, so the cases below are reached only when executionCount
		// is below 1.
		if (executionCount >= 1) {
			// Do not retry if over max retry count
			return false;
		}

		if (ex instanceof NoHttpResponseException) {
			// Retry if the server dropped connection on us
			return true;
		}
		if (ex instanceof SSLHandshakeException) {
			// Do not retry on SSL handshake exception
			return false;
		}
		// Requests that carry an entity, such as POSTs, count as non-idempotent and are not
		// resent. All other requests are resent.
		HttpRequest request = (HttpRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);
		boolean idempotent = !(request instanceof HttpEntityEnclosingRequest);
		if (idempotent) {
			// Retry if the request is considered idempotent
			return true;
		}
		return false;
	}

}
