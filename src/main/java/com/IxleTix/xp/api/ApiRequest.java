/*
 * Turns the parameter map from CacheConfig.defaultParams into the GET URL that ApiClient opens.
 */
package com.IxleTix.xp.api;

import java.net.URLEncoder;
import java.util.Map;

/** A list request: the server URL (the "url" entry of the parameters) and its query parameters. */
public class ApiRequest {
	final String url;
	final Map params;

	public ApiRequest(Map params) {
		// Takes "url" out of the caller's map, so that map must be mutable and lacks it
		// afterwards. A missing entry becomes the text "null".
		this.url = String.valueOf(params.remove("url"));
		this.params = params;
	}

	/** The URL with its parameters. */
	public String toUrl() {
		StringBuilder sb = new StringBuilder(url);
		// For example, base path/list with sort=0 and keyword "a b" gives
		// path/list?sort=0&keyword=a+b. A base that already holds '?' continues with '&'.
		char sep = url.indexOf('?') < 0 ? '?' : '&';
		for (Object o : params.entrySet()) {
			Map.Entry e = (Map.Entry) o;
			sb.append(sep).append(e.getKey()).append('=');
			try {
				sb.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
			} catch (Exception ex) {
				sb.append(e.getValue());
			}
			sep = '&';
		}
		return sb.toString();
	}
}
