/*
 * Sends one POST per call to a fixed URL and turns the answer into a ServerResultHeader.
 * getResponseAsCsResultPost creates a fresh header in csResult, builds a client with its own
 * timeouts, hands this object to both the retry handler and the response handler, and stores the
 * returned body in the header. getCommonServerResult and intHeader read the code, format and
 * message headers into that csResult.
 */
package com.nd.hilauncherdev.shop.api6.net;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * POSTs a request to the theme server: the global values go as headers, the order data as the
 * body. The server's result code, message and body format come back in the answer's headers.
 */
public class ThemeHttpCommon {

	private static final String TAG = "ThemeHttpCommon";

	private final String url;
	final String encoding = ThemeNetOptApi.CHARSET_UTF_8;
	ServerResultHeader csResult;

	public ThemeHttpCommon(String url) {
		this.url = url;
	}

	/**
	 * Encodes for a URL query in UTF-8, turning spaces into '+', so "a b&c" becomes "a+b%26c";
	 * null gives "" and an encoding failure returns the value unchanged.
	 */
	public static String utf8URLencode(String value) {
		if (value == null) {
			return "";
		}
		try {
			return URLEncoder.encode(value, ThemeNetOptApi.CHARSET_UTF_8);
		} catch (Exception e) {
			return value;
		}
	}

	/** Reads a little-endian short, as GZIPInputStream.GZIP_MAGIC is written. */
	static int getShort(byte[] buffer, int offset) {
		// Example: bytes 0x34 then 0x12 give 0x1234; masking with 0xff keeps negative bytes from
		// spreading sign bits into the result.
		return (buffer[offset] & 0xff) | ((buffer[offset + 1] & 0xff) << 8);
	}

	static String parse(HttpEntity entity, InputStream in, String encoding) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		// Decodes once, after all bytes are collected, so a multi-byte character split across two
		// 4096-byte reads still decodes correctly.
		return new String(out.toByteArray(), encoding);
	}

	/** Fills csResult from the answer's headers. */
	void getCommonServerResult(HttpResponse response) {
		// A missing or non-numeric code header leaves -1, which isRequestOK treats as failure; a
		// missing format header leaves 0.
		csResult.setResultCode(intHeader(response, ThemeNetOptApi.RESULT_CODE, -1));
		csResult.setBodyEncryptType(intHeader(response, ThemeNetOptApi.BODY_ENCRYPT_TYPE, 0));
		Header message = response.getFirstHeader(ThemeNetOptApi.RESULT_MESSAGE);
		if (message != null) {
			csResult.setResultMessage(message.getValue());
		}
	}

	private static int intHeader(HttpResponse response, String name, int def) {
		Header header = response.getFirstHeader(name);
		if (header == null) {
			return def;
		}
		try {
			return Integer.parseInt(header.getValue().trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/**
	 * @return the answer's header with its body, or null when the server can't be reached
	 */
	public ServerResultHeader getResponseAsCsResultPost(Map<String, String> params, String orderData) {
		csResult = new ServerResultHeader();
		HttpParams httpParams = new BasicHttpParams();
		// Waits up to 15 s to connect and 30 s between reads.
		HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
		HttpConnectionParams.setSoTimeout(httpParams, 30000);
		DefaultHttpClient client = new DefaultHttpClient(httpParams);
		client.setHttpRequestRetryHandler(new ThemeHttpRetryHandler(this));
		try {
			HttpPost post = new HttpPost(url);
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					// Each global value becomes a request header; a null value is sent as an empty
					// header rather than skipped.
					post.addHeader(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
				}
			}
			post.setEntity(new StringEntity(orderData == null ? "" : orderData, encoding));
			String body = (String) client.execute(post, new ThemeHttpResponseHandler(this));
			csResult.setResponseJson(body);
			return csResult;
		} catch (Exception e) {
			Log.e(TAG, "post " + url + ": " + e);
			// Null marks any failed exchange, such as a timeout or unreachable host, as distinct
			// from a header carrying a non-zero code.
			return null;
		} finally {
			// Shuts down the per-call client on success and failure alike, releasing its
			// connection.
			client.getConnectionManager().shutdown();
		}
	}
}
