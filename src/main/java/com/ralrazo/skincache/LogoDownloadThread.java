/*
 * Downloads the logo from the given URL into LOADING_DIR on a background thread, naming the file
 * after the URL's last segment and encoding only that segment, as LoadingDownloadThread does. The
 * result of StartSync is ignored and no message is posted, so nothing waits for or reacts to this
 * download.
 */
package com.ralrazo.skincache;

import com.nd.android.update.DownloadModule;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class LogoDownloadThread extends Thread {
	final LoadingManager manager;
	private final String logoUrl;

	LogoDownloadThread(LoadingManager manager, String url) {
		this.manager = manager;
		logoUrl = url;
	}

	public void run() {
		DownloadModule downloadModule = new DownloadModule(manager.context);
		downloadModule.setSoftName("logo");
		downloadModule.setDownloadDirPath(LoadingManager.LOADING_DIR);
		downloadModule.setDownloadFileName(logoUrl.substring(logoUrl.lastIndexOf("/") + 1));
		try {
			downloadModule.setSoftUrl(logoUrl.substring(0, logoUrl.lastIndexOf("/")) + 
					"/" + URLEncoder.encode(logoUrl.substring(logoUrl.lastIndexOf("/") + 1), "utf-8"));
		} catch (UnsupportedEncodingException e1) {
			downloadModule.setSoftUrl(logoUrl);
			e1.printStackTrace();
		}
		downloadModule.setIgonreIfExist(true);
		downloadModule.setShowNotify(false);
		downloadModule.StartSync(null);
	}
}
