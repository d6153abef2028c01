/*
 * Relays the start of a download on whichever thread runs it. It first posts a what-0 message,
 * whose obj is the boxed 0, to the notification handler, and then gives the client callback the
 * total size. A null handler or callback is skipped.
 */
package com.nd.android.smartupdate;

import android.os.Handler;
import android.os.Message;

import com.nd.android.smartupdate.util.LogUtil;

class DownloadStartRunnable implements Runnable {

	final UpdateCallbackStub parent;
	private final IUpdateCallback callback;
	private final long totalSize;
	private final Handler handler;
	
	DownloadStartRunnable(UpdateCallbackStub parent, Handler handler, IUpdateCallback cb, long totalSize) {
		this.parent = parent;
		this.handler = handler;
		this.callback = cb;
		this.totalSize = totalSize;
	}

	@Override
	public void run() {
		LogUtil.d("升级下载开始");
		if (handler != null) {
			Message msg = handler.obtainMessage();
			msg.what = 0;
			msg.obj = 0;
			handler.sendMessage(msg);
		}
		if (callback != null) {
			callback.onDownloadStart(totalSize);
		}
	}
}
