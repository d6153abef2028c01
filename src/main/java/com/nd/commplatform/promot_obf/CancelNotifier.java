/*
 * Runnable that calls the owning download task's listener onPause, if a listener is set.
 */
package com.nd.commplatform.promot_obf;

final class CancelNotifier implements Runnable {
	final DownloadTask owner;

	CancelNotifier(DownloadTask task) {
		this.owner = task;
	}

	@Override
	public void run() {
		if (this.owner.listener != null) {
			this.owner.listener.onPause();
		}

	}
}
