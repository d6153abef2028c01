/*
 * Forwards progress events for its owning DownloadTask: events for any other requestId are
 * ignored, and matching ones refresh and report the owner's state.
 */
package com.nd.commplatform.login.ui;

final class DownloadProgressForwarder implements EmptyResultListener.ProgressListener {
	final DownloadTask owner;

	DownloadProgressForwarder(DownloadTask owner) {
		this.owner = owner;
	}

	@Override
	public void onProgress(int requestId, int progress) {
		if (requestId == owner.taskId) {
			// progress itself is not passed on; what is reported is owner.currentState after
			// updateState.
			owner.updateState(requestId);
			if (owner.stateListener != null)
				owner.stateListener.onStateChanged(requestId, owner.currentState);
		}
	}

}
