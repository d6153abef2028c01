/*
 * Worker-thread task: ClientIdLoader.load runs to completion first, and only then is message 1
 * posted, so the handler calls requestData after the load.
 */
package com.baidu.ufosdk.ui;

/** Gets the client id off the main thread, then tells the FAQ screen to request its page. */
class FaqLoadRunnable implements Runnable {
	private final FeedbackFaqActivity activity;

	FaqLoadRunnable(FeedbackFaqActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ClientIdLoader.load(activity.getApplicationContext());
		activity.handler.obtainMessage(1).sendToTarget();
	}
}
