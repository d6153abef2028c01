/*
 * Callback telling a listener that the download task list changed, with no details.
 */
package com.nd.commplatform.promot_obf;

public interface DownloadObserver {
	void onTasksChanged();
}
