/*
 * start builds one listener set holding five forwarders, all bound to this task, and sends the
 * request. The id that NetworkClient returns becomes taskId, which cancel later passes back.
 * updateState marks the task done, releases the request and reports success.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

/**
 * Downloads one file through NetworkClient. Its progress goes to progressListener; once the file
 * is in, callback hears 0 with the file path and stateListener the new state. On an error
 * callback hears -2.
 */
class DownloadTask {

	/** Hears a download's progress, in percent and in bytes. */
	interface ProgressListener {
		void onProgress(int taskId, int percent);

		void onByteProgress(int taskId, long loaded, long total);
	}

	/** Hears the task's state when the file is in. */
	interface StateListener {
		void onStateChanged(int taskId, int state);
	}

	/**
	 * currentState moves from 0 to 1 only in updateState, and nothing sets it back.
	 */
	static final int STATE_RUNNING = 0;
	static final int STATE_DONE = 1;

	private final String url;
	private final String savePath;
	final NdCallbackListener callback;
	ProgressListener progressListener;
	StateListener stateListener;
	int taskId;
	int currentState = STATE_RUNNING;

	DownloadTask(String url, String savePath, NdCallbackListener callback) {
		this.url = url;
		this.savePath = savePath;
		this.callback = callback;
	}

	int start(Context context) {
		EmptyResultListener listeners = new EmptyResultListener();
		listeners.add(new ProgressForwarder(this));
		listeners.add(new ByteProgressForwarder(this));
		listeners.add(new DownloadProgressForwarder(this));
		listeners.add(new ErrorForwarder(this));
		listeners.add(new ErrorCallbackAdapter(this));
		// savePath goes with the request as its target file. A second start overwrites taskId, so
		// cancel then reaches only the newest request.
		taskId = NetworkClient.getInstance().sendFlaggedRequest(url, savePath, false, null, listeners, context);
		return taskId;
	}

	void cancel() {
		// Before start, taskId is still 0, and that 0 is what gets passed.
		NetworkClient.getInstance().cancel(taskId);
	}

	/** The file is in. */
	void updateState(int requestId) {
		currentState = STATE_DONE;
		// The request is released before the callback runs.
		NetworkClient.getInstance().release(requestId);
		if (callback != null) {
			// Code 0 with the path is the success report. A null callback skips it, but the state
			// still changes to done.
			callback.callback(0, savePath);
		}
	}
}
