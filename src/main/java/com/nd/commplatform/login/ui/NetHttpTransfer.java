/*
 * Every request receives an id, and its listener, connection, error text, length, reply headers
 * and future are kept in concurrent maps under that id. The send methods either hand execute a
 * Runnable through submit or build a GetDataTask or PostDataTask; those tasks use the helpers from
 * openConnection to getResultData or readResultToFile. Every event goes through post, which moves
 * it to the main thread and looks the listener up only then. Callers read getErrorMessage,
 * getContentLength or getResponseHeaders after the events, then call release for a finished
 * request or cancel for one still running.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs NetworkClient's requests over HttpURLConnection on a worker pool. Each request gets an id;
 * its reply lands in the caller's BinaryPayload (or a local file for a download) and its
 * listeners hear the outcome on the main thread. The params map gives extra request headers.
 * GetDataTask, PostDataTask and the file tasks run their request through the members below.
 */
class NetHttpTransfer {
	/**
	 * Static, so ids are unique across every instance. They start at 1 and wrap to negative values
	 * after Integer.MAX_VALUE.
	 */
	private static int nextId = 1;
	/**
	 * At most three requests run at once; later ones wait in the pool's queue until a thread is
	 * free.
	 */
	private final ExecutorService pool = Executors.newFixedThreadPool(3);
	/**
	 * Bound to the main looper, so listeners are called on the UI thread and never on a worker.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * A request sent with a null listener has no entry here, so its events are dropped when they
	 * are delivered.
	 */
	private final Map<Integer, EmptyResultListener> listeners = new ConcurrentHashMap<Integer, EmptyResultListener>();
	/** The open connection of each request; the tasks register theirs here. */
	static final Map<Integer, HttpURLConnection> connections = new ConcurrentHashMap<Integer, HttpURLConnection>();
	/**
	 * Filled only by doHeaderField; getResponseHeaders prefers it over asking the live connection.
	 */
	private final Map<Integer, Map<String, List<String>>> headerFields = new ConcurrentHashMap<Integer, Map<String, List<String>>>();
	/**
	 * Holds text such as "404 Not Found", an exception's message, or a bare code.
	 */
	private final Map<Integer, String> errors = new ConcurrentHashMap<Integer, String>();
	/**
	 * HttpURLConnection reports -1 when the reply has no length, and that -1 is stored here as is.
	 */
	private final Map<Integer, Long> lengths = new ConcurrentHashMap<Integer, Long>();
	/**
	 * Futures are kept so cancel can interrupt a running request; release, cancel and
	 * closeConnection remove them.
	 */
	private final Map<Integer, Future<?>> tasks = new ConcurrentHashMap<Integer, Future<?>>();
	/**
	 * Requested chunk size; every buffer built from it is capped at 65536 bytes.
	 */
	private long bufferSize = 8192;

	int sendRequest(String url, BinaryPayload payload, HashMap params,
			EmptyResultListener listener, Context context) {
		int id = register(listener);
		// Unlike submit, this hands GetDataTask the listener and payload directly, and the task
		// drives the request.
		tasks.put(id, pool.submit(new GetDataTask(this, id, context, url, params, listener, payload)));
		return id;
	}

	int sendRequestWithUrl(String baseUrl, String method, BinaryPayload payload, HashMap params,
			EmptyResultListener listener, Context context) {
		return submit("GET", baseUrl + method, null, null, payload, null, params, listener);
	}

	int sendRequestWithParams(String baseUrl, String method, HashMap params,
			EmptyResultListener listener, Context context) {
		// No payload is passed, so execute reads the body but keeps it nowhere, and only the
		// events report the result.
		return submit("GET", baseUrl + method, null, null, null, null, params, listener);
	}

	/** Downloads url into the file localPath; append resumes a partial file. */
	int sendFlaggedRequest(String url, String localPath, boolean append, HashMap params,
			EmptyResultListener listener, Context context) {
		File file = new File(localPath);
		// Headers are copied, so adding Range never changes the caller's map.
		HashMap headers = params == null ? new HashMap() : new HashMap(params);
		if (append && file.exists()) {
			// Resuming from the current size: a file of 1500 bytes asks for "bytes=1500-".
			headers.put("Range", "bytes=" + file.length() + "-");
		} else {
			// Nothing to resume from, so execute writes the file from the start.
			append = false;
		}
		// Index 0 holds the File and index 1 the append flag; execute reads them back by position.
		return submit("GET", url, null, null, null, new Object[] {file, append}, headers, listener);
	}

	int sendBinaryRequest(String url, byte[] data, BinaryPayload payload, HashMap params,
			EmptyResultListener listener, Context context) {
		// No content type is given, so execute sends the body as application/octet-stream.
		return submit("POST", url, data, null, payload, null, params, listener);
	}

	int sendBinaryRequestWithType(String url, byte[] data, String contentType, HashMap params,
			EmptyResultListener listener, Context context) {
		return submit("POST", url, data, contentType, null, null, params, listener);
	}

	int sendBinaryRequestWithParams(String url, byte[] body, HashMap params,
			EmptyResultListener listener, Context context) {
		int id = register(listener);
		// PostDataTask receives the body and listener directly and drives the request itself.
		tasks.put(id, pool.submit(new PostDataTask(this, body, id, listener, context, url, params)));
		return id;
	}

	int sendPostRequest(String url, byte[] body, BinaryPayload payload, HashMap params,
			EmptyResultListener listener, Context context) {
		// The content type comes from the payload; with no payload, execute falls back to
		// application/octet-stream.
		return submit("POST", url, body, payload == null ? null : payload.getContentType(), payload,
				null, params, listener);
	}

	int sendPutRequest(String url, byte[] body, BinaryPayload payload, HashMap params,
			EmptyResultListener listener, Context context) {
		return submit("PUT", url, body, payload == null ? null : payload.getContentType(), payload,
				null, params, listener);
	}

	void registerListener(int requestId, EmptyResultListener listener) {
		// A null listener unregisters the request, so events already queued for this id are
		// dropped at delivery.
		if (listener == null) {
			listeners.remove(requestId);
		} else {
			listeners.put(requestId, listener);
		}
	}

	void setBufferSize(long size) {
		// Sizes of zero or less are ignored: setBufferSize(0) keeps 8192, while
		// setBufferSize(100000) still yields 65536-byte buffers.
		if (size > 0) {
			bufferSize = size;
		}
	}

	void setCacheEnabled(boolean flag) {
		// setFollowRedirects is a static setting, so it applies to every HttpURLConnection in the
		// process, not only this transfer's.
		HttpURLConnection.setFollowRedirects(true);
	}

	void clear() {
		// ConcurrentHashMap iterators tolerate cancel removing entries during the loop.
		for (Integer id : tasks.keySet()) {
			cancel(id);
		}
		// Also drops listeners of finished requests that were never released, so none of their
		// pending events are delivered.
		listeners.clear();
		errors.clear();
		lengths.clear();
	}

	String getErrorMessage(int requestId) {
		return errors.get(requestId);
	}

	long getContentLength(int requestId) {
		Long l = lengths.get(requestId);
		// Gives 0 when nothing is recorded for the id, and -1 when the server sent no length.
		return l == null ? 0 : l;
	}

	HttpURLConnection getConnection(int requestId) {
		// Null once the request has been released or cancelled.
		return connections.get(requestId);
	}

	Map getResponseHeaders(int requestId) {
		// Headers kept by doHeaderField take precedence; otherwise they are read from the
		// connection while it is still registered.
		if (headerFields.containsKey(requestId)) {
			return headerFields.get(requestId);
		}
		HttpURLConnection c = connections.get(requestId);
		return c == null ? null : c.getHeaderFields();
	}

	/**
	 * For a finished request: disconnects it and drops every entry under the id, so later getters
	 * give null or 0.
	 */
	void release(int requestId) {
		HttpURLConnection c = connections.remove(requestId);
		if (c != null) {
			c.disconnect();
		}
		listeners.remove(requestId);
		errors.remove(requestId);
		lengths.remove(requestId);
		headerFields.remove(requestId);
		tasks.remove(requestId);
	}

	void cancel(int requestId) {
		Future<?> f = tasks.remove(requestId);
		if (f != null) {
			// Interrupts the worker if the request is running, or keeps it from starting if it is
			// still queued.
			f.cancel(true);
		}
		HttpURLConnection c = connections.remove(requestId);
		if (c != null) {
			// The connection is disconnected as well, because a blocking socket read does not
			// react to thread interruption.
			c.disconnect();
		}
		// Events already posted for this id are dropped at delivery, since post looks the listener
		// up only then.
		listeners.remove(requestId);
	}

	/**
	 * A synchronized static method, so the shared counter is guarded across threads and instances
	 * alike.
	 */
	private synchronized static int newId() {
		return nextId++;
	}

	private int register(EmptyResultListener listener) {
		int id = newId();
		// An id is issued even when there is no listener; that request's events are then dropped.
		if (listener != null) {
			listeners.put(id, listener);
		}
		return id;
	}

	private int submit(final String method, final String url, final byte[] body,
			final String contentType, final BinaryPayload reply, final Object[] toFile,
			final HashMap headers, EmptyResultListener listener) {
		// The listener is registered before the task is submitted, so no event can be posted
		// before it exists.
		final int id = register(listener);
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
			// Registered at once, so cancel can disconnect even before the status line arrives.
			connections.put(id, conn);
			conn.setConnectTimeout(NetworkTimeouts.CONNECT_TIMEOUT_MS);
			conn.setReadTimeout(NetworkTimeouts.READ_TIMEOUT_MS);
			conn.setRequestMethod(method);
			if (headers != null) {
				for (Iterator it = headers.entrySet().iterator(); it.hasNext();) {
					Map.Entry e = (Map.Entry) it.next();
					// Keys and values are sent as String.valueOf: the Integer 5 becomes "5" and a
					// null value becomes "null".
					conn.setRequestProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
				}
			}
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type",
						contentType != null ? contentType : "application/octet-stream");
				// The body is written and closed before getResponseCode, which sends the request
				// and waits for the status line.
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			final int code = conn.getResponseCode();
			// For any 4xx or 5xx status, the error text is, for example, "404 Not Found" and the
			// status event carries 404. No body is read and no done event follows.
			if (code >= 400) {
				errors.put(id, code + " " + conn.getResponseMessage());
				post(id, new Dispatch() {
					public void run(ListenerRegistry l) {
						l.fireStatus(id, code);
					}
				});
				return;
			}
			// The stored length is -1 when the server sends none, and percentages below then stay
			// at 0.
			final long total = conn.getContentLength();
			lengths.put(id, total);
			InputStream in = conn.getInputStream();
			OutputStream sink;
			ByteArrayOutputStream mem = null;
			if (toFile != null) {
				File file = (File) toFile[0];
				if (file.getParentFile() != null) {
					// The mkdirs result is not checked; a directory that cannot be made surfaces
					// as an exception from FileOutputStream, and so as a failure event.
					file.getParentFile().mkdirs();
				}
				// Appends only when asked and the server answered 206 with a partial body. A 200
				// reply carries the whole file, so the file is rewritten from byte 0 instead of
				// being doubled: with 1500 bytes on disk, a 206 appends after byte 1500 and a 200
				// starts over.
				sink = new FileOutputStream(file, (Boolean) toFile[1] && code == 206);
			} else {
				sink = mem = new ByteArrayOutputStream();
			}
			// With the default 8192 the buffer is 8192 bytes; any larger requested size is cut to
			// 65536.
			byte[] buf = new byte[(int) Math.min(bufferSize, 65536)];
			long loaded = 0;
			int lastPercent = -1;
			// read returns -1 at the end of the stream, which ends the loop.
			for (int n; (n = in.read(buf)) > 0;) {
				sink.write(buf, 0, n);
				loaded += n;
				// A final copy, because the posted event must keep this chunk's count while loaded
				// keeps growing.
				final long done = loaded;
				// A whole-number percent computed in long arithmetic: 1000 of 4000 bytes gives 25,
				// and an unknown total of -1 gives 0 throughout.
				final int percent = total > 0 ? (int) (loaded * 100 / total) : 0;
				// Progress is posted only for downloads, and only when the whole percent changes,
				// so a download posts about one event per percent rather than one per chunk.
				if (toFile != null && percent != lastPercent) {
					lastPercent = percent;
					post(id, new Dispatch() {
						public void run(ListenerRegistry l) {
							l.firePercent(id, percent);
							l.fireBytes(id, done, total);
						}
					});
				}
			}
			// Closed before done is posted, so the file or buffer is complete when the listener
			// hears done.
			sink.close();
			in.close();
			// Only in-memory replies go into the payload, together with the reply's Content-Type
			// header.
			if (reply != null && mem != null) {
				reply.setData(mem.toByteArray());
				reply.setContentType(conn.getContentType());
			}
			post(id, new Dispatch() {
				public void run(ListenerRegistry l) {
					l.fireDone(id);
				}
			});
		} catch (final Exception e) {
			// Any exception, such as a timeout, a bad URL or a file error, ends here. A null
			// message is stored as the text "null" and the failure event carries status -1.
			errors.put(id, String.valueOf(e.getMessage()));
			post(id, new Dispatch() {
				public void run(ListenerRegistry l) {
					l.fireFailure(id, -1, e);
				}
			});
		}
	}

	/**
	 * Opens the connection for a task's request with the shared timeouts and the extra headers;
	 * a bad url is reported as a failure (-2) and gives null.
	 */
	HttpURLConnection openConnection(Context context, String url, HashMap headers, int requestId,
			ListenerRegistry listener) {
		try {
			// openConnection only builds the connection object; nothing is sent until it connects.
			// Unlike execute, this method does not put the connection in connections.
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(NetworkTimeouts.CONNECT_TIMEOUT_MS);
			conn.setReadTimeout(NetworkTimeouts.READ_TIMEOUT_MS);
			if (headers != null) {
				for (Iterator it = headers.entrySet().iterator(); it.hasNext();) {
					Map.Entry e = (Map.Entry) it.next();
					conn.setRequestProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
				}
			}
			return conn;
		} catch (IOException e) {
			// A malformed URL is an IOException too, so it is reported here as -2 and null is
			// returned.
			doError(requestId, e, -2, listener);
			return null;
		}
	}

	/** Sends the request and gives the HTTP status. */
	int doGetProtocol(int requestId, HttpURLConnection conn, String where, ListenerRegistry listener)
			throws IOException {
		// Sends the request if it has not gone yet and blocks until the status line arrives.
		return conn.getResponseCode();
	}

	/**
	 * For a 3xx status with a location, opens the follow-up connection (same method and request
	 * properties) and registers it under requestId; otherwise gives conn back.
	 */
	HttpURLConnection handleRedirect(Context context, String url, HttpURLConnection conn, int retCode,
			int requestId, ListenerRegistry listener, String method, Map<String, List<String>> reqPro)
			throws IOException {
		String location = conn.getHeaderField("Location");
		// Only a 3xx status with a Location header redirects: 302 / 100 is 3, while 200 / 100 is
		// 2, which keeps conn.
		if (retCode / 100 != 3 || location == null) {
			return conn;
		}
		String next = new URL(new URL(url), location).toString();
		HttpURLConnection redirected = openConnection(context, next, null, requestId, listener);
		if (redirected == null) {
			// openConnection has already reported the -2 failure, so the old connection is handed
			// back.
			return conn;
		}
		for (Map.Entry<String, List<String>> e : reqPro.entrySet()) {
			for (String v : e.getValue()) {
				// Each value is added separately, so headers with several values keep all of them
				// on the new request.
				redirected.addRequestProperty(e.getKey(), v);
			}
		}
		redirected.setRequestMethod(method);
		conn.disconnect();
		// The old connection is closed and replaced under the id, so cancel and release reach the
		// new one. Only one hop is followed per call.
		connections.put(requestId, redirected);
		return redirected;
	}

	/** Keeps the reply headers for getResponseHeaders. */
	void doHeaderField(int requestId, Map<String, List<String>> fields) {
		// Null fields are not stored, so getResponseHeaders falls back to the live connection.
		if (fields != null) {
			headerFields.put(requestId, fields);
		}
	}

	/**
	 * Reads the reply body into callback and reports the request done; a status of 400 or more
	 * is reported as the request's status without reading.
	 */
	void getResultData(int retCode, HttpURLConnection conn, int requestId, PendingRequest callback,
			long totalLen, String where, ListenerRegistry listener) throws IOException {
		if (retCode >= 400) {
			// Reports retCode itself as the status event, without reading the body.
			notifyCallback(1, requestId, retCode, null, 0, listener);
			return;
		}
		lengths.put(requestId, totalLen);
		ByteArrayOutputStream mem = new ByteArrayOutputStream();
		InputStream in = conn.getInputStream();
		// Progress is off here, so reading the reply posts no percent events.
		copy(in, mem, requestId, totalLen, false, listener);
		in.close();
		// Without a callback, the body is read and then discarded.
		if (callback != null) {
			callback.setData(mem.toByteArray());
			callback.setContentType(conn.getContentType());
		}
		// Posted after the data is set, so the listener sees the data when done arrives.
		post(requestId, new Dispatch() {
			public void run(ListenerRegistry l) {
				l.fireDone(requestId);
			}
		});
	}

	void doError(int requestId, Exception e, int code, ListenerRegistry listener) {
		notifyCallback(-1, requestId, code, e, 0, listener);
	}

	/**
	 * kind 1: the reply's HTTP status arrived (below 400 reported as status 0, else as itself);
	 * kind -1: the request failed with code and error.
	 */
	void notifyCallback(int kind, final int requestId, final int code, Throwable error, long value,
			ListenerRegistry listener) {
		if (kind == 1) {
			// Statuses below 400 count as success: 304 becomes status 0, while 404 stays 404 and
			// stores the error text "404".
			final int status = code >= 400 ? code : 0;
			if (status != 0) {
				errors.put(requestId, String.valueOf(code));
			}
			post(requestId, new Dispatch() {
				public void run(ListenerRegistry l) {
					l.fireStatus(requestId, status);
				}
			});
		} else {
			// The error's message is stored, or the bare code when there is no error: doError with
			// code -4 and a null error stores "-4".
			errors.put(requestId, String.valueOf(error == null ? code : error.getMessage()));
			// A Throwable that is not an Exception, such as an Error, is wrapped so fireFailure
			// always receives an Exception.
			final Exception e = error instanceof Exception ? (Exception) error : new Exception(error);
			post(requestId, new Dispatch() {
				public void run(ListenerRegistry l) {
					l.fireFailure(requestId, code, e);
				}
			});
		}
	}

	/** Ends a task's request: closes stream (if any) and the connection. */
	void closeConnection(HttpURLConnection conn, int requestId, Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				// A close error is printed and ignored, so the disconnect below still runs.
				e.printStackTrace();
			}
		}
		if (conn != null) {
			conn.disconnect();
		}
		// Only the future is dropped; the listener and the other entries stay until release.
		tasks.remove(requestId);
	}

	/** Writes the whole of in to the request body, reporting upload progress when asked. */
	void sendStreamToServer(OutputStream out, InputStream in, int requestId, long totalLen,
			String where, boolean progress, ListenerRegistry listener) throws IOException {
		// Progress is posted per chunk when asked. copy flushes, and the close then ends the
		// request body.
		copy(in, out, requestId, totalLen, progress, listener);
		out.close();
	}

	/** As sendStreamToServer, for a chunked upload: each chunk is flushed as it is written. */
	void writeStreamToServer(OutputStream out, InputStream in, int requestId, long totalLen,
			String where, boolean progress, ListenerRegistry listener) throws IOException {
		// A fixed 1024-byte buffer whatever bufferSize is; the flush after each write sends every
		// chunk as soon as it is written.
		byte[] buf = new byte[1024];
		long done = 0;
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
			out.flush();
			done += n;
			if (progress) {
				progress(requestId, done, totalLen);
			}
		}
		out.close();
	}

	/** The local file a reply is saved to: fileName, or the url's last segment when it is empty. */
	String getFilePath(String url, String fileName) {
		String name = fileName;
		if (name == null || name.length() == 0) {
			name = Uri.parse(url).getLastPathSegment();
		}
		File file = new File(name);
		if (!file.isAbsolute()) {
			// A relative name goes under the "ndcommplatform" folder of external storage, so
			// "a.apk" becomes that folder's "a.apk".
			file = new File(new File(Environment.getExternalStorageDirectory(), "ndcommplatform"), name);
		}
		return file.getPath();
	}

	/**
	 * Prepares the file at path (emptied when overwrite) and gives the length already there, or -1
	 * (reported as a failure, -4) when it can't be made.
	 */
	long getContentLength(String path, boolean overwrite, int requestId, String where,
			ListenerRegistry listener) {
		File file = new File(path);
		try {
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			// With overwrite the old file is deleted and recreated empty, so 0 is returned;
			// without it, 1500 bytes on disk return 1500 as the resume offset.
			if (overwrite && file.exists() && !file.delete()) {
				throw new IOException("cannot replace " + path);
			}
			if (!file.exists() && !file.createNewFile()) {
				throw new IOException("cannot create " + path);
			}
			return file.length();
		} catch (IOException e) {
			doError(requestId, e, -4, listener);
			return -1;
		}
	}

	/** Opens path for writing at its end; null (reported as -4) when it can't be opened. */
	RandomAccessFile seekFile(String path, int requestId, String where, ListenerRegistry listener) {
		try {
			// Mode "rw" creates the file if it is missing.
			RandomAccessFile fp = new RandomAccessFile(path, "rw");
			fp.seek(fp.length());
			return fp;
		} catch (IOException e) {
			doError(requestId, e, -4, listener);
			return null;
		}
	}

	/** Writes the reply body into fp from offset on, then reports the request done. */
	void readResultToFile(String path, RandomAccessFile fp, HttpURLConnection conn, long offset,
			final int requestId, String where, ListenerRegistry listener) throws IOException {
		try {
			fp.seek(offset);
			// Truncates at offset, so bytes past it from an earlier attempt are cut before the new
			// data: a 2000-byte file with offset 1500 is cut to 1500 and then written.
			fp.setLength(offset);
			// The reply's own length, not the file's, so percentages count only the bytes of this
			// reply.
			long total = conn.getContentLength();
			lengths.put(requestId, total);
			InputStream in = conn.getInputStream();
			byte[] buf = new byte[(int) Math.min(bufferSize, 65536)];
			long done = 0;
			for (int n; (n = in.read(buf)) > 0;) {
				fp.write(buf, 0, n);
				done += n;
				// Progress is posted for every chunk, unlike the percent-change check in execute.
				progress(requestId, done, total);
			}
			in.close();
		} finally {
			// The file is closed even when reading fails; the exception then reaches the caller
			// and no done event is posted.
			fp.close();
		}
		post(requestId, new Dispatch() {
			public void run(ListenerRegistry l) {
				l.fireDone(requestId);
			}
		});
	}

	private void copy(InputStream in, OutputStream out, int requestId, long total, boolean progress,
			ListenerRegistry listener) throws IOException {
		// Shared by getResultData and sendStreamToServer; the buffer follows the same 65536-byte
		// cap.
		byte[] buf = new byte[(int) Math.min(bufferSize, 65536)];
		long done = 0;
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
			done += n;
			if (progress) {
				progress(requestId, done, total);
			}
		}
		// Flushes without closing; the caller closes the stream.
		out.flush();
	}

	private void progress(final int requestId, final long done, final long total) {
		// Long arithmetic avoids overflow on large files: 512 of 2048 bytes gives 25, and a total
		// of 0 or less gives 0.
		final int percent = total > 0 ? (int) (done * 100 / total) : 0;
		post(requestId, new Dispatch() {
			public void run(ListenerRegistry l) {
				l.firePercent(requestId, percent);
				l.fireBytes(requestId, done, total);
			}
		});
	}

	/**
	 * A deferred event, run against whichever listener is registered when it is delivered.
	 */
	private interface Dispatch {
		void run(ListenerRegistry l);
	}

	/** Looks the listener up when the event is delivered, so a re-registration silences it. */
	private void post(final int id, final Dispatch d) {
		// The Handler runs posts in order on the main thread, so one request's events arrive in
		// the order they were posted.
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Looked up at delivery time, so cancel, release, clear or a re-registration in
				// the meantime decides who hears the event.
				ListenerRegistry l = listeners.get(id);
				if (l != null) {
					d.run(l);
				}
			}
		});
	}
}
