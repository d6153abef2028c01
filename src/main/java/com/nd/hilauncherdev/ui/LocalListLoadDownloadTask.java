/*
 * Runs on the local list's Handler and reloads the download list only when the first result flag
 * is true; a null or empty flag array counts as false.
 */
package com.nd.hilauncherdev.ui;

class LocalListLoadDownloadTask implements Runnable {
	final LocalListDownloadCallback callback;
	private final Boolean[] para;

	LocalListLoadDownloadTask(LocalListDownloadCallback callback,
			Boolean[] para) {
		this.callback = callback;
		this.para = para;
	}

	@Override
	public void run() {
		Boolean mark = false;
		if (para != null && para.length > 0)
			mark = para[0];
		if (mark)
			this.callback.list.loadDownloadList();
	}
}
