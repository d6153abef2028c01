package com.nd.commplatform.login.ui;

/**
 * What NetHttpTransfer and its tasks tell a request's listeners: implemented by EmptyResultListener,
 * the listener group each request hands to NetworkClient.
 */
interface ListenerRegistry {
	/** The reply for requestId has arrived in full. */
	void fireDone(int requestId);

	/** The request ended with status: 0 on success, else the HTTP code. */
	void fireStatus(int requestId, int status);

	/** The request failed with an exception; status is the transfer's error code. */
	void fireFailure(int requestId, int status, Exception e);

	/** Transfer progress in percent. */
	void firePercent(int requestId, int percent);

	/** Transfer progress in bytes. */
	void fireBytes(int requestId, long loaded, long total);
}
