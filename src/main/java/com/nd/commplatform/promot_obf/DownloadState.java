/*
 * Lifecycle states of a download task, as compared by the download manager.
 */
package com.nd.commplatform.promot_obf;

public enum DownloadState {
	Queue,
	Go,
	Fail,
	Pause,
	Finish
}
