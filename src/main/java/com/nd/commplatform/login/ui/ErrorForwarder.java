/*
 * Turns a nonzero error on the owning DownloadTask's request into a callback with status -2 and
 * null data; zero codes and other requests are ignored.
 */
package com.nd.commplatform.login.ui;

final class ErrorForwarder implements EmptyResultListener.ErrorListener {
	final DownloadTask owner;

	ErrorForwarder(DownloadTask owner) {
		this.owner = owner;
	}

	@Override
	public void onError(int requestId, int errorCode) {
		if (0 != errorCode)
			if (requestId == owner.taskId && owner.callback != null)
				owner.callback.callback(-2, null);
	}
}
