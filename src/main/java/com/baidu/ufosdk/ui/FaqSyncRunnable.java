/*
 * Only posts message 2, so the FAQ page itself is loaded on the main thread by the handler.
 */
package com.baidu.ufosdk.ui;

/** With the client id known: loads the FAQ page again when the screen comes back. */
class FaqSyncRunnable implements Runnable {
	private final FeedbackFaqActivity activity;

	FaqSyncRunnable(FeedbackFaqActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.obtainMessage(2).sendToTarget();
	}
}
