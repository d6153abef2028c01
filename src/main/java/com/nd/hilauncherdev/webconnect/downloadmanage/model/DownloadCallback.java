/*
 * Listener notified about one download task, identified by actId, as it starts, progresses,
 * completes, fails or receives an HTTP status code.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

public interface DownloadCallback {
	public void onBeginDownload(String actId, String filePath, int fileSize);
	
	public void onDownloadCompleted(String actId, String downloadPath, String downloadFile);
	
	public void onDownloadFailed(String actId, String msg);
	
	public void onDownloadWorking(String actId, String downloadFile, int downloadLength);
	
	public void onHttpReqeust(String actId, String url, int statuscode);
}
