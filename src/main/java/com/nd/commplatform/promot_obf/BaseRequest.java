/*
 * Sends one JSON request over HTTP and hands the outcome back on the main thread. Callers should
 * set action, type and listener before execute: execute reads action and type when it builds the
 * envelope, and the worker reads action again when parsing. The cancelled flag is volatile, so a
 * cancel from any thread is seen by the delivery check on the main thread.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request to the game centre's service: the subclass builds the payload and parses the reply's
 * data. execute posts {"AppId", "Action", "Type", "Data": payload} as JSON to ApiConfig.url on a
 * worker thread; the reply {"ResultCode", "Data"} reaches the listener on the main thread (status
 * ResultCode, or -1 when the service cannot be reached or answers something unreadable). A
 * cancelled request tells its listener nothing.
 */
public abstract class BaseRequest {
	private static final int TIMEOUT_MS = 15 * 1000;

	private final Context context;
	private final int requestId;
	private int action;
	private byte type;
	private ResponseListener listener;
	private volatile boolean cancelled;

	protected BaseRequest(Context context, int requestId) {
		this.context = context;
		this.requestId = requestId;
	}

	protected abstract JSONObject buildPayload() throws JSONException;

	protected abstract Object parseResult(int action, JSONObject json);

	public Context getContext() {
		return context;
	}

	public int getRequestId() {
		return requestId;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public void setListener(ResponseListener listener) {
		this.listener = listener;
	}

	public void cancel() {
		cancelled = true;
	}

	public void execute() {
		final JSONObject request = new JSONObject();
		try {
			request.put("AppId", ApiConfig.appId);
			request.put("Action", action);
			request.put("Type", type);
			request.put("Data", buildPayload());
		} catch (JSONException e) {
			e.printStackTrace();
			deliver(-1, null);
			return;
		}
		AsyncExecutor.execute(new Runnable() {
			public void run() {
				int status = -1;
				Object result = null;
				try {
					JSONObject reply = new JSONObject(post(request.toString()));
					status = reply.optInt("ResultCode", -1);
					// Only code 0 is parsed; any other code reaches the listener with a null
					// result.
					if (status == 0) {
						JSONObject data = reply.optJSONObject("Data");
						// A missing or non-object Data becomes an empty object, so subclasses
						// never receive null.
						result = parseResult(action, data == null ? new JSONObject() : data);
					}
				} catch (Exception e) {
					e.printStackTrace();
					status = -1;
					result = null;
				}
				deliver(status, result);
			}
		});
	}

	private static String post(String body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(ApiConfig.url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// Codes of 400 and above read the error stream, so an error body can still carry a
			// ResultCode. A null stream yields an empty string, which fails JSON parsing and
			// becomes -1.
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while (in != null && (n = in.read(b)) > 0) {
				buf.write(b, 0, n);
			}
			return buf.toString("UTF-8");
		} finally {
			// Runs even when writing or reading throws, so the connection is always released.
			conn.disconnect();
		}
	}

	private void deliver(final int status, final Object result) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@SuppressWarnings("unchecked")
			public void run() {
				// Cancellation is checked only when the posted task runs. A cancel that comes
				// after the reply but before this runs still suppresses the callback.
				if (!cancelled && listener != null) {
					listener.onResponse(BaseRequest.this, status, result);
				}
			}
		});
	}
}
