package com.nd.android.update;

/**
 * The download of DownloadModule.Start, off the main thread; its end goes to the module's
 * handler, with an intent that opens the downloaded file.
 */
class DownloadRunnable implements Runnable {

	final DownloadModule module;

	DownloadRunnable(DownloadModule module) {
		this.module = module;
	}

	@Override
	public void run() {
		boolean ok = false;
		try {
			ok = module.PreDownload() && module.downloadFile(module.softUrl, module.downloadFile) > 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (ok) {
			module.downloadHandler.obtainMessage(DownloadModule.DOWNLOAD_COMPLETE,
					DownloadService.openFileIntent(module.mContext, module.downloadFile)).sendToTarget();
		} else {
			module.downloadHandler.sendEmptyMessage(DownloadModule.DOWNLOAD_FAIL);
		}
	}
}
