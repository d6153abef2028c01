package com.nd.calendar.communication.http;

import java.util.HashMap;

/**
 * Sends the parameters as a form POST.
 */
public class HttpPostMethod extends HttpMethod {
	private HashMap params;

	public HttpPostMethod(HashMap params) {
		this.params = params;
	}

	@Override
	public boolean request(HttpAppFunClient client, String url, HashMap headers, StringBuffer out) {
		return client.doPost(url, params, out);
	}
}
