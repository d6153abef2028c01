/*
 * Handler that turns download events, sent from any thread through the notify methods, into
 * listener calls on the handler's looper thread. The message codes are 1 for error or stop, 2 for
 * start, 3 for progress and 4 for complete. Payloads travel as Object arrays, whose order each
 * notify method and handleMessage must agree on.
 */
package com.nd.commplatform.promot_obf;

import android.os.Handler;
import android.os.Message;

final class DownloadEventHandler extends Handler {
	final DownloadTask3 worker;

	DownloadEventHandler(DownloadTask3 task) {
		this.worker = task;
	}

	public void notifyStart() {
		this.sendMessage(this.obtainMessage(2, (Object) null));
	}

	public void notifyError(Throwable error, String content) {

		this.sendMessage(this.obtainMessage(1, new Object[] { error, content }));
	}

	/**
	 * Progress is boxed as index, loaded and total in that order, matching the casts in case 3.
	 */
	public void notifyProgress(int index, long loaded, long total) {
		this.sendMessage(this.obtainMessage(3, new Object[] {
				Integer.valueOf(index), Long.valueOf(loaded), Long.valueOf(total) }));
	}

	public void notifyComplete() {
		this.sendMessage(this.obtainMessage(4, (Object) null));
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		Object[] args;
		switch (message.what) {
		case 1:
			args = (Object[]) message.obj;
			if (this.worker.listener != null) {
				// Code 1 reports onError only when the task is marked failed; otherwise the same
				// message is delivered as onStop.
				if (this.worker.failed) {
					this.worker.listener.onError((Throwable) args[0],
							(String) args[1]);
				} else {
					this.worker.listener.onStop();
				}
			}
			break;
		case 2:
			if (this.worker.listener != null) {
				this.worker.listener.onStart();
			}
			break;
		case 3:
			args = (Object[]) message.obj;
			if (this.worker.listener != null) {
				this.worker.listener.onProgress(
						((Integer) args[0]).intValue(),
						((Long) args[1]).longValue(),
						((Long) args[2]).longValue());
			}
			break;
		case 4:
			if (this.worker.listener != null) {
				this.worker.listener.onComplete();
			}
		}

	}
}
