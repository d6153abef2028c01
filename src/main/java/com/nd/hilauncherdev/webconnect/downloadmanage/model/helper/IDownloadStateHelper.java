package com.nd.hilauncherdev.webconnect.downloadmanage.model.helper;

/**
 * What a kind of download shows in the download lists.
 */
public interface IDownloadStateHelper {

	/** The icon shown for an item that has none of its own ("drawable:NAME" or a file path). */
	String getItemDefIconPath();
}
