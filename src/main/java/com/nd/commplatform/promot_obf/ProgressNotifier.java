/*
 * Runnable that hands the index, loaded and total values captured at construction to the owning
 * task's listener onPercent, if a listener is set.
 */
package com.nd.commplatform.promot_obf;

final class ProgressNotifier implements Runnable {
	private int index;
	private long loaded;
	private long total;
	final DownloadTask owner;

	public ProgressNotifier(DownloadTask task, int index, long loaded, long total) {
		this.owner = task;
		this.index = index;
		this.loaded = loaded;
		this.total = total;
	}

	@Override
	public void run() {
		if (this.owner.listener != null) {
			this.owner.listener.onPercent(this.index, this.loaded, this.total);
		}

	}
}
