/*
 * Same pattern as the other update listener: each IUpdateCallback stage becomes a toast, shown
 * through a main-looper Handler with owner.appContext, so callers on any thread are fine.
 */
package com.ralrazo.share;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.nd.android.smartupdate.IUpdateCallback;

/**
 * Progress of the app's own update (the update callback): tells the user how the new version's download and install go.
 */
class WeatherClickListener implements IUpdateCallback {
	final UpdateChecker owner;
	/**
	 * Fixed to the main looper when the listener is created, whatever thread creates it.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	WeatherClickListener(UpdateChecker owner) {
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
		tell("正在下载新版本…");
	}

	/**
	 * Progress updates produce no message; only the stage changes below do.
	 */
	public void onDownloadProgress(long downloadedSize, long totalSize) {
	}

	public void onDownloadSuccess() {
		tell("新版本下载完成");
	}

	public void onFail() {
		tell("更新失败，请稍后再试");
	}

	public void onInstallStart() {
		tell("正在安装新版本…");
	}

	public void onInstallSuccess() {
		tell("新版本安装完成");
	}
}
