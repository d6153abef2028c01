/*
 * Download-result callback for the local list: it hands the result flags to the list's Handler as
 * a LocalListLoadDownloadTask, so any reload runs on that Handler's thread.
 */
package com.nd.hilauncherdev.ui;

import com.nd.hilauncherdev.webconnect.downloadmanage.model.CommonCallBack;

class LocalListDownloadCallback implements CommonCallBack {
	final ThemeShopV6LocalList list;

	LocalListDownloadCallback(ThemeShopV6LocalList list) {
		this.list = list;
	}

	public void notifyResult(Boolean... para) {
		list.mHandler.post(new LocalListLoadDownloadTask(this, para));

	}

	@Override
	public void invoke(Object... para) {
		// The cast needs the caller to pass a Boolean array; any other array type throws
		// ClassCastException here.
		notifyResult((Boolean[]) para);
	}
}
