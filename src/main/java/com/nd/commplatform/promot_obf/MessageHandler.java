/*
 * Delivers messages on the given looper to the owning download task's callback, dropping each one
 * once the task's cancelled flag is set.
 */
package com.nd.commplatform.promot_obf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MessageHandler extends Handler {
	final DownloadTask3 owner;

	MessageHandler(DownloadTask3 task, Looper looper) {
		super(looper);
		this.owner = task;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(!owner.cancelled) {
			owner.taskCallback.onMessage(msg);
		}
	}
}
