package com.nd.calendar.communication.http;

import java.util.HashMap;

/**
 * How DefaultAsynTask sends its request through an HttpAppFunClient; without one it sends a GET.
 */
public abstract class HttpMethod {
	/**
	 * headers may be null. The reply body is appended to out; true when the server answered 200.
	 */
	public abstract boolean request(HttpAppFunClient client, String url, HashMap headers, StringBuffer out);
}
