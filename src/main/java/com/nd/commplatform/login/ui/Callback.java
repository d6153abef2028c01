/*
 * Each call carries the task id, which tells apart the events of different downloads.
 */
package com.nd.commplatform.login.ui;

/**
 * Follows one download: the bytes so far, the server's response code and the end.
 */
interface Callback {
	void onProgress(int taskId, long loaded, long total);

	void onResponse(int taskId, int httpCode);

	void onComplete(int taskId, int state);
}
