/*
 * Turns each IUpdateCallback step into a short toast, using the owning UpdateChecker's appContext.
 * Every message goes through tell, which posts to a main-looper Handler, so the callbacks may
 * arrive on any thread. Download progress produces no message; only the start, completion, failure
 * and install steps are announced.
 */
package com.ralrazo.share;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.nd.android.smartupdate.IUpdateCallback;

/**
 * Progress of the updater (install91AndUpdate's interface callback): tells the user how its download and install go.
 */
class BkClickListener implements IUpdateCallback {
	final UpdateChecker owner;
	/**
	 * Bound to the main looper when the listener is created, so toasts run on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	BkClickListener(UpdateChecker owner) {
		this.owner = owner;
	}

	private void tell(final String message) {
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(owner.appContext, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void onDownloadStart(long totalSize) {
		tell("正在下载升级助手…");
	}

	public void onDownloadProgress(long downloadedSize, long totalSize) {
	}

	public void onDownloadSuccess() {
		tell("升级助手下载完成");
	}

	public void onFail() {
		tell("升级助手下载失败");
	}

	public void onInstallStart() {
		tell("正在安装升级助手…");
	}

	public void onInstallSuccess() {
		tell("升级助手安装完成");
	}
}
