/*
 * Runnable that ApkDownTread posts to its Handler, so the "start" toast is built on the handler's
 * thread using the thread's ctx.
 */
package com.nd.hilauncherdev.shop.api6;

import android.widget.Toast;

class DownloadStartToast implements Runnable {

	final ApkDownTread apkDownTread;

	DownloadStartToast(ApkDownTread apktd) {
		this.apkDownTread = apktd;
	}

	@Override
	public void run() {
		Toast.makeText(apkDownTread.ctx,
				"开始下载", Toast.LENGTH_SHORT)
				.show();
	}
}
