/*
 * Relays a finished download. A what-1 message goes to the notification handler first, then the
 * client callback's onDownloadSuccess runs. A null handler or callback is skipped, and
 * UpdateCallbackStub posts this runnable onto its main handler.
 */
package com.nd.android.smartupdate;

import android.os.Handler;
import android.os.Message;

import com.nd.android.smartupdate.util.LogUtil;

class DownloadSuccessRunnable implements Runnable {

	final UpdateCallbackStub parent;
	private final Handler handler;
	private final IUpdateCallback callback;
	
	DownloadSuccessRunnable(UpdateCallbackStub parent, Handler handler, IUpdateCallback cb) {
		this.parent = parent;
		this.handler = handler;
		this.callback = cb;
	}

	@Override
	public void run() {
		LogUtil.d("升级下载成功");
		if (handler != null) {
			Message msg = handler.obtainMessage();
			msg.what = 1;
			handler.sendMessage(msg);
		}
		if (callback != null) {
			callback.onDownloadSuccess();
		}
	}
}
