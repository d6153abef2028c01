/*
 * Downloads the image of the first pending loading item on a background thread and reports the
 * outcome to the manager's handler as message 0 on success or 1 on failure. The file goes under
 * LOADING_DIR, named after the URL's last path segment. The item stays in the queue;
 * LoadingHandler removes it.
 */
package com.ralrazo.skincache;

import com.ralrazo.CommData.LoadingInfo;
import com.nd.android.update.DownloadModule;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class LoadingDownloadThread extends Thread {

	final LoadingManager manager;

	LoadingDownloadThread(LoadingManager manager) {
		this.manager = manager;
	}

	public void run() {
		// An empty queue sends no message, so the download chain stops here and only the flag is
		// cleared.
		if (manager.pendingItems.size() <= 0) {
			manager.downloading = false;
			return;
		}

		LoadingInfo info = (LoadingInfo) manager.pendingItems.get(0);
		DownloadModule downloadModule = new DownloadModule(manager.context);
		downloadModule.setSoftName(info.softName);
		downloadModule.setDownloadDirPath(LoadingManager.LOADING_DIR);
		downloadModule.setDownloadFileName(info.imgUrl.substring(info.imgUrl
				.lastIndexOf("/") + 1));
		try {
			downloadModule
					.setSoftUrl(info.imgUrl.substring(0, info.imgUrl
							.lastIndexOf("/"))
							+ "/"
							+ URLEncoder.encode(info.imgUrl.substring(info.imgUrl
									.lastIndexOf("/") + 1), "utf-8"));
		} catch (UnsupportedEncodingException e1) {
			downloadModule.setSoftUrl(info.imgUrl);
			e1.printStackTrace();
		}
		downloadModule.setIgonreIfExist(true);
		downloadModule.setShowNotify(false);
		boolean downloadResult = downloadModule.StartSync(null);
		if (downloadResult) {
			manager.handler.sendEmptyMessage(0);
		} else {
			manager.handler.sendEmptyMessage(1);
		}
	}
}
