/*
 * Copies the download service's current tasks into the list, then posts a LocalListRefreshTask to
 * the list's Handler so every tab is refreshed there.
 */
package com.nd.hilauncherdev.ui;

class LocalListDownloadTask implements Runnable {
	final ThemeShopV6LocalList list;

	LocalListDownloadTask(ThemeShopV6LocalList list) {
		this.list = list;
	}

	@Override
	public void run() {
		list.copyDonwloadInfo(this.list.mDownloadService.getDownloadTasks());
		list.mHandler.post(new LocalListRefreshTask(this));

	}
}
