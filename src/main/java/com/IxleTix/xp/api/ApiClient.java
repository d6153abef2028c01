/*
 * Makes one blocking GET per request and turns the body into an ApiResponse, so it has to be
 * called off the main thread.
 */
package com.IxleTix.xp.api;

import com.IxleTix.xp.config.Config;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Sends list requests (GET) and reads their JSON answers. */
public class ApiClient {
	/** The answer, or null when there is none. */
	public ApiResponse request(ApiRequest request) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(request.toUrl()).openConnection();
			conn.setConnectTimeout(Config.timeoutMs);
			conn.setReadTimeout(Config.timeoutMs);
			// Any status but 200 yields null, as any exception does, so callers cannot tell a
			// server error from a dropped connection.
			if (conn.getResponseCode() != 200) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0;) {
				buf.write(b, 0, n);
			}
			in.close();
			// The whole body is decoded at once, so a UTF-8 character split across two 4096-byte
			// reads still comes out whole.
			return new ApiResponse(new JSONObject(new String(buf.toByteArray(), "UTF-8")));
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				// Runs on every path, the early null return included.
				conn.disconnect();
			}
		}
	}
}
