/*
 * Starts its own handler thread on construction and schedules message 3 after timeoutMillis; stop
 * quits that thread, so after stop the timeout message is never handled.
 */
package com.nd.commplatform.login.ui;

import android.os.HandlerThread;

import com.nd.commplatform.NdCallbackListener;

/**
 * Waits on its own thread for a service's answer; when the time runs out first (message 3 on
 * its handler) it stops and tells the listener -2.
 */
class ServiceHost {
	final NdCallbackListener listener;
	private final HandlerThread thread;

	ServiceHost(NdCallbackListener listener, long timeoutMillis) {
		this.listener = listener;
		thread = new HandlerThread("ServiceHost");
		thread.start();
		new ServiceHandler(this, thread.getLooper()).sendEmptyMessageDelayed(3, timeoutMillis);
	}

	void stop() {
		thread.quit();
	}
}
