/*
 * Worker-thread task that only calls ClientIdLoader.load with the application context; it posts no
 * message when it is done.
 */
package com.baidu.ufosdk.ui;

/** Gets the client id off the main thread for the annotation screen. */
class FeedbackDrawConfigLoadRunnable implements Runnable {
	private final FeedbackDrawActivity activity;

	FeedbackDrawConfigLoadRunnable(FeedbackDrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ClientIdLoader.load(activity.getApplicationContext());
	}
}
