/*
 * Turns the progress of one HTTP request into callbacks. The request thread calls the send
 * methods, and each event becomes a Message whose what code and Object[] args handleMessage
 * unpacks. When the constructing thread has a looper, the messages queue on ResponseMessageHandler
 * and reach the callbacks there in order. Otherwise send calls handleMessage directly on the
 * sender's thread. Subclasses override only the on methods they need.
 */
package com.nd.commplatform.promot_obf;

import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.util.EntityUtils;

/**
 * Receives the events of one AsyncHttpRequest: start, the body in chunks, failure and finish. The
 * events reach the callbacks on the thread that created the handler when it has a looper, else on
 * the request's thread.
 */
public class AsyncResponseHandler {
	private static final int START_MESSAGE = 0;
	private static final int DATA_MESSAGE = 1;
	private static final int FAILURE_MESSAGE = 2;
	private static final int FINISH_MESSAGE = 3;

	private ResponseMessageHandler handler;

	public AsyncResponseHandler() {
		// Looper.myLooper is non-null only on a looper thread; without one, handler stays null and
		// every event is delivered synchronously.
		if (Looper.myLooper() != null) {
			handler = new ResponseMessageHandler(this);
		}
	}

	/** The body starts: contentLength bytes (0 when not known yet) in charset (null when not given). */
	public void onStart(int contentLength, String charset) {
	}

	/** The next size bytes of the body. */
	public void onData(byte[] data, int size) {
	}

	/** The request failed; content is the server's reply text when it sent one. */
	public void onFailure(Throwable error, String content) {
	}

	/** The request is over, after success or failure. */
	public void onFinish() {
	}

	void sendStartMessage() {
		// This start comes before any response exists, so it carries length 0 and no charset.
		send(START_MESSAGE, new Object[] {0, null});
	}

	/**
	 * A status of 300 or more is a failure carrying the reply text; otherwise the body is passed on
	 * in chunks after a start with its length and charset.
	 */
	void sendResponseMessage(HttpResponse response) throws IOException {
		StatusLine status = response.getStatusLine();
		HttpEntity entity = response.getEntity();
		if (status.getStatusCode() >= 300) {
			// The error body is read whole into a string so that the failure can carry the
			// server's reply text.
			String content = entity == null ? null : EntityUtils.toString(entity);
			sendFailureMessage(new HttpResponseException(status.getStatusCode(),
					status.getReasonPhrase()), content);
			return;
		}
		// A success with no entity sends neither a start event nor any data events.
		if (entity == null) {
			return;
		}
		// An unknown length (-1) is clamped to 0, which matches the onStart contract; the value is
		// then cast to int.
		send(START_MESSAGE, new Object[] {(int) Math.max(0, entity.getContentLength()),
				EntityUtils.getContentCharSet(entity)});
		InputStream in = entity.getContent();
		try {
			byte[] buffer = new byte[4096];
			// The loop ends when read returns 0 or -1.
			for (int n; (n = in.read(buffer)) > 0;) {
				// Each chunk is a fresh copy because the next read reuses the buffer while earlier
				// messages may still be queued.
				byte[] chunk = new byte[n];
				System.arraycopy(buffer, 0, chunk, 0, n);
				send(DATA_MESSAGE, new Object[] {chunk, n});
			}
		} finally {
			// The stream is closed even when a read throws.
			in.close();
		}
	}

	void sendFailureMessage(Throwable error, String content) {
		send(FAILURE_MESSAGE, new Object[] {error, content});
	}

	void sendFinishMessage() {
		send(FINISH_MESSAGE, null);
	}

	void handleMessage(Message msg) {
		// Finish carries null args, and its case never reads them.
		Object[] args = (Object[]) msg.obj;
		switch (msg.what) {
		case START_MESSAGE:
			onStart((Integer) args[0], (String) args[1]);
			break;
		case DATA_MESSAGE:
			onData((byte[]) args[0], (Integer) args[1]);
			break;
		case FAILURE_MESSAGE:
			onFailure((Throwable) args[0], (String) args[1]);
			break;
		case FINISH_MESSAGE:
			onFinish();
			break;
		}
	}

	private void send(int what, Object[] args) {
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(what, args));
		} else {
			Message msg = Message.obtain();
			msg.what = what;
			msg.obj = args;
			// With no looper, this delivery is synchronous on the calling thread.
			handleMessage(msg);
		}
	}
}
