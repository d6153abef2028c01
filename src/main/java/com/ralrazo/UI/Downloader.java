/*
 * Single-method contract for starting a download task, implemented by DesktopAppDownloader.
 */
package com.ralrazo.UI;

/**
 * 下载任务
 **/
public interface Downloader {
	void download();
}
