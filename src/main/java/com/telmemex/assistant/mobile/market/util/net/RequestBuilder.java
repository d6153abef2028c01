package com.telmemex.assistant.mobile.market.util.net;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request URL: base, path and ordered query parameters. Values are kept as given (callers encode
 * them where needed); parse splits a URL back into the same parts.
 */
public class RequestBuilder {
	private String base = "";
	private String path = "";
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public RequestBuilder() {
	}

	public RequestBuilder(String url) {
		parse(url);
	}

	public RequestBuilder parse(String url) {
		base = "";
		path = "";
		params.clear();
		if (url == null) {
			return this;
		}
		int q = url.indexOf('?');
		base = q < 0 ? url : url.substring(0, q);
		if (q >= 0) {
			for (String pair : url.substring(q + 1).split("&")) {
				if (pair.length() == 0) {
					continue;
				}
				int eq = pair.indexOf('=');
				params.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
			}
		}
		return this;
	}

	public RequestBuilder setUrl(String url) {
		return parse(url);
	}

	public RequestBuilder setBase(String url) {
		return setUrl(url);
	}

	public RequestBuilder setBaseUrl(String url) {
		return setUrl(url);
	}

	public RequestBuilder setPath(String p) {
		path = p == null ? "" : p;
		return this;
	}

	/** Appends a path segment. */
	public RequestBuilder path(String p) {
		if (path.length() > 0 && !path.endsWith("/") && !p.startsWith("/")) {
			path += "/";
		}
		path += p;
		return this;
	}

	public RequestBuilder putParam(String key, String value) {
		params.put(key, value);
		return this;
	}

	public RequestBuilder addParam(String key, String value) {
		return putParam(key, value);
	}

	public RequestBuilder param(String key, String value) {
		return putParam(key, value);
	}

	public RequestBuilder put(String key, String value) {
		return putParam(key, value);
	}

	public RequestBuilder putIntParam(String key, int value) {
		return putParam(key, String.valueOf(value));
	}

	public RequestBuilder addIntParam(String key, int value) {
		return putParam(key, String.valueOf(value));
	}

	public RequestBuilder addInt(String key, int value) {
		return putParam(key, String.valueOf(value));
	}

	public void setAct(String act) {
		params.put("act", act);
	}

	public String getParam(String key) {
		return params.get(key);
	}

	public String get(String key) {
		return params.get(key);
	}

	public String getValue(String key) {
		return params.get(key);
	}

	public String getString(String key) {
		return params.get(key);
	}

	public String getParamValue(String key) {
		return params.get(key);
	}

	/** The value URL-decoded, for names and other text. */
	public String getTextValue(String key) {
		String v = params.get(key);
		try {
			return v == null ? null : URLDecoder.decode(v, "UTF-8");
		} catch (Exception e) {
			return v;
		}
	}

	public int getInt(String key, int def) {
		try {
			return Integer.parseInt(params.get(key));
		} catch (Exception e) {
			return def;
		}
	}

	public boolean hasParam(String key) {
		return params.containsKey(key);
	}

	public boolean has(String key) {
		return params.containsKey(key);
	}

	public void removeParam(String key) {
		params.remove(key);
	}

	public String build() {
		return toString();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(base);
		if (path.length() > 0) {
			if (!base.endsWith("/") && !path.startsWith("/")) {
				sb.append('/');
			}
			sb.append(path);
		}
		char sep = sb.indexOf("?") < 0 ? '?' : '&';
		for (Map.Entry<String, String> e : params.entrySet()) {
			sb.append(sep).append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
			sep = '&';
		}
		return sb.toString();
	}
}
