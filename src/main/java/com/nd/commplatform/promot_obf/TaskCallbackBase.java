/*
 * Each send method packs its arguments into an Object[] and posts a Message whose what code
 * selects the callback. onMessage unpacks the same positions, so the sending and receiving sides
 * must agree on the order. onWarning has no message code and runs only when called directly.
 */
package com.nd.commplatform.promot_obf;

import android.os.Handler;
import android.os.Message;

/**
 * Base of a task's event callback. The task sends its events with the send methods; they arrive
 * as messages on the handler, whose thread passes each to onMessage and on to the matching
 * method. Subclasses override the events they care about.
 */
abstract class TaskCallbackBase {
	private static final int START = 1;
	private static final int PROGRESS = 2;
	private static final int FAILURE = 3;
	private static final int PAUSE = 4;
	private static final int FINISH = 5;

	private final Handler handler;

	TaskCallbackBase(Handler handler) {
		this.handler = handler;
	}

	void sendStart() {
		send(START, null);
	}

	void sendProgress(int index, long loaded, long total) {
		// The values are boxed because Message.obj carries a single Object; onMessage unboxes
		// index 0 as an Integer and indexes 1 and 2 as Longs.
		send(PROGRESS, new Object[] { Integer.valueOf(index), Long.valueOf(loaded), Long.valueOf(total) });
	}

	void sendFailure(Throwable e, String msg) {
		send(FAILURE, new Object[] { e, msg });
	}

	void sendPause() {
		send(PAUSE, null);
	}

	void sendFinish() {
		send(FINISH, null);
	}

	private void send(int what, Object obj) {
		// obtainMessage takes a pooled Message bound to this handler, and the handler's thread
		// handles the events in the order they were sent.
		handler.sendMessage(handler.obtainMessage(what, obj));
	}

	void onMessage(Message msg) {
		// args is null for start, pause and finish, whose cases never read it; an unknown what
		// code is ignored.
		Object[] args = (Object[]) msg.obj;
		switch (msg.what) {
		case START:
			onStart();
			break;
		case PROGRESS:
			onProgress(((Integer) args[0]).intValue(), ((Long) args[1]).longValue(), ((Long) args[2]).longValue());
			break;
		case FAILURE:
			onFailure((Throwable) args[0], (String) args[1]);
			break;
		case PAUSE:
			onPause();
			break;
		case FINISH:
			onFinish();
			break;
		}
	}

	public void onStart() {
	}

	public void onProgress(int index, long loaded, long total) {
	}

	public void onFailure(Throwable e, String msg) {
	}

	/** A problem the task carries on after. */
	public void onWarning(Throwable e, String msg) {
	}

	public void onPause() {
	}

	public void onFinish() {
	}
}
