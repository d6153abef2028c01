package com.nd.commplatform.login.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs NetworkClient's requests over HttpURLConnection on a worker pool. Each request gets an id;
 * its reply lands in the caller's BinaryPayload (or a local file for a download) and its
 * listeners hear the outcome on the main thread. The params map gives extra request headers.
 */
class NetworkDelegate {
	private static int nextId = 1;
	private final ExecutorService pool = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<Integer, EmptyResultListener> listeners = new ConcurrentHashMap<Integer, EmptyResultListener>();
	private final Map<Integer, HttpURLConnection> connections = new ConcurrentHashMap<Integer, HttpURLConnection>();
	private final Map<Integer, String> errors = new ConcurrentHashMap<Integer, String>();
	private final Map<Integer, Long> lengths = new ConcurrentHashMap<Integer, Long>();
	private final Map<Integer, Future<?>> tasks = new ConcurrentHashMap<Integer, Future<?>>();
	private long bufferSize = 8192;

	int sendRequest(String url, BinaryPayload payload, HashMap params,
			EmptyResultListener listener, Context context) {
		return submit("GET", url, null, null, payload, null, params, listener);
	}

	int sendRequestWithUrl(String baseUrl, String method, BinaryPayload payload, HashMap params,
			EmptyResultListener listener, Context context) {
		return submit("GET", baseUrl + method, null, null, payload, null, params, listener);
	}

	int sendRequestWithParams(String baseUrl, String method, HashMap params,
			EmptyResultListener listener, Context context) {
		return submit("GET", baseUrl + method, null, null, null, null, params, listener);
	}

	/** Downloads url into the file localPath; append resumes a partial file. */
	int sendFlaggedRequest(String url, String localPath, boolean append, HashMap params,
			EmptyResultListener listener, Context context) {
		File file = new File(localPath);
		HashMap headers = params == null ? new HashMap() : new HashMap(params);
		if (append && file.exists()) {
			headers.put("Range", "bytes=" + file.length() + "-");
		} else {
			append = false;
		}
		return submit("GET", url, null, null, null, new Object[] {file, append}, headers, listener);
	}

	int sendBinaryRequest(String url, byte[] data, BinaryPayload payload, HashMap params,
			EmptyResultListener listener, Context context) {
		return submit("POST", url, data, null, payload, null, params, listener);
	}

	int sendBinaryRequestWithType(String url, byte[] data, String contentType, HashMap params,
			EmptyResultListener listener, Context context) {
		return submit("POST", url, data, contentType, null, null, params, listener);
	}

	int sendBinaryRequestWithParams(String url, byte[] body, HashMap params,
			EmptyResultListener listener, Context context) {
		return submit("POST", url, body, null, null, null, params, listener);
	}

	int sendPostRequest(String url, byte[] body, BinaryPayload payload, HashMap params,
			EmptyResultListener listener, Context context) {
		return submit("POST", url, body, payload == null ? null : payload.getContentType(), payload,
				null, params, listener);
	}

	int sendPutRequest(String url, byte[] body, BinaryPayload payload, HashMap params,
			EmptyResultListener listener, Context context) {
		return submit("PUT", url, body, payload == null ? null : payload.getContentType(), payload,
				null, params, listener);
	}

	void registerListener(int requestId, EmptyResultListener listener) {
		if (listener == null) {
			listeners.remove(requestId);
		} else {
			listeners.put(requestId, listener);
		}
	}

	void setBufferSize(long size) {
		if (size > 0) {
			bufferSize = size;
		}
	}

	void setCacheEnabled(boolean flag) {
		HttpURLConnection.setFollowRedirects(true);
	}

	void clear() {
		for (Integer id : tasks.keySet()) {
			cancel(id);
		}
		listeners.clear();
		errors.clear();
		lengths.clear();
	}

	String getErrorMessage(int requestId) {
		return errors.get(requestId);
	}

	long getContentLength(int requestId) {
		Long l = lengths.get(requestId);
		return l == null ? 0 : l;
	}

	HttpURLConnection getConnection(int requestId) {
		return connections.get(requestId);
	}

	Map getResponseHeaders(int requestId) {
		HttpURLConnection c = connections.get(requestId);
		return c == null ? null : c.getHeaderFields();
	}

	void release(int requestId) {
		HttpURLConnection c = connections.remove(requestId);
		if (c != null) {
			c.disconnect();
		}
		listeners.remove(requestId);
		errors.remove(requestId);
		lengths.remove(requestId);
		tasks.remove(requestId);
	}

	void cancel(int requestId) {
		Future<?> f = tasks.remove(requestId);
		if (f != null) {
			f.cancel(true);
		}
		listeners.remove(requestId);
	}

	private synchronized static int newId() {
		return nextId++;
	}

	private int submit(final String method, final String url, final byte[] body,
			final String contentType, final BinaryPayload reply, final Object[] toFile,
			final HashMap headers, EmptyResultListener listener) {
		final int id = newId();
		if (listener != null) {
			listeners.put(id, listener);
		}
		tasks.put(id, pool.submit(new Runnable() {
			@Override
			public void run() {
				execute(id, method, url, body, contentType, reply, toFile, headers);
			}
		}));
		return id;
	}

	private void execute(final int id, String method, String url, byte[] body, String contentType,
			BinaryPayload reply, Object[] toFile, HashMap headers) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			connections.put(id, conn);
			conn.setConnectTimeout(NetworkTimeouts.CONNECT_TIMEOUT_MS);
			conn.setReadTimeout(NetworkTimeouts.READ_TIMEOUT_MS);
			conn.setRequestMethod(method);
			if (headers != null) {
				for (Iterator it = headers.entrySet().iterator(); it.hasNext();) {
					Map.Entry e = (Map.Entry) it.next();
					conn.setRequestProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
				}
			}
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type",
						contentType != null ? contentType : "application/octet-stream");
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			final int code = conn.getResponseCode();
			if (code >= 400) {
				errors.put(id, code + " " + conn.getResponseMessage());
				post(id, new Dispatch() {
					public void run(EmptyResultListener l) {
						l.fireStatus(id, code);
					}
				});
				return;
			}
			final long total = conn.getContentLength();
			lengths.put(id, total);
			InputStream in = conn.getInputStream();
			OutputStream sink;
			ByteArrayOutputStream mem = null;
			if (toFile != null) {
				File file = (File) toFile[0];
				if (file.getParentFile() != null) {
					file.getParentFile().mkdirs();
				}
				sink = new FileOutputStream(file, (Boolean) toFile[1] && code == 206);
			} else {
				sink = mem = new ByteArrayOutputStream();
			}
			byte[] buf = new byte[(int) Math.min(bufferSize, 65536)];
			long loaded = 0;
			int lastPercent = -1;
			for (int n; (n = in.read(buf)) > 0;) {
				sink.write(buf, 0, n);
				loaded += n;
				final long done = loaded;
				final int percent = total > 0 ? (int) (loaded * 100 / total) : 0;
				if (toFile != null && percent != lastPercent) {
					lastPercent = percent;
					post(id, new Dispatch() {
						public void run(EmptyResultListener l) {
							l.firePercent(id, percent);
							l.fireBytes(id, done, total);
						}
					});
				}
			}
			sink.close();
			in.close();
			if (reply != null && mem != null) {
				reply.setData(mem.toByteArray());
				reply.setContentType(conn.getContentType());
			}
			post(id, new Dispatch() {
				public void run(EmptyResultListener l) {
					l.fireDone(id);
				}
			});
		} catch (final Exception e) {
			errors.put(id, String.valueOf(e.getMessage()));
			post(id, new Dispatch() {
				public void run(EmptyResultListener l) {
					l.fireFailure(id, -1, e);
				}
			});
		}
	}

	private interface Dispatch {
		void run(EmptyResultListener l);
	}

	/** Looks the listener up when the event is delivered, so a re-registration silences it. */
	private void post(final int id, final Dispatch d) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				EmptyResultListener l = listeners.get(id);
				if (l != null) {
					d.run(l);
				}
			}
		});
	}
}
