/*
 * Runnable that calls the owning download task's listener onSuccess, if a listener is set.
 */
package com.nd.commplatform.promot_obf;

final class FinishNotifier implements Runnable {
	final DownloadTask owner;

	FinishNotifier(DownloadTask task) {
		this.owner = task;
	}

	@Override
	public void run() {
		if (this.owner.listener != null) {
			this.owner.listener.onSuccess();
		}

	}
}
