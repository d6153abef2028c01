/*
 * Forwards download events from the base callback to the host task's progress listener, stops the
 * host on failure, and once a run has finished asks the host to resume whenever a later start is
 * reported.
 */
package com.nd.commplatform.promot_obf;

import android.os.Handler;

final class AdsTaskCallback extends TaskCallbackBase {
	final DownloadTask3 host;
	
	public AdsTaskCallback(DownloadTask3 task, Handler handler) {
		super(handler);
		this.host = task;
	}

	/**
	 * Set by onFinish; from then on every onStart calls requestResume(true) on the host, and
	 * nothing here clears it again.
	 */
	private boolean resumePending = false;
	
	@Override
	public void onProgress(final int percent, final long loaded, final long total) {
		super.onProgress(percent, loaded, total);
		host.progressListener.onProgress(percent, loaded, total);
	}
	
	@Override
	public void onFailure(Throwable e, String msg) {
		super.onFailure(e, msg);
		host.stopTask();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		if(resumePending) {
			host.requestResume(true);
		}
	}
	
	@Override
	public void onWarning(Throwable e, String msg) {
		super.onWarning(e, msg);
		host.progressListener.onWarning(e, msg);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		host.progressListener.onPause();
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
		host.progressListener.onFinish();
		
		resumePending = true;
	}
	
}
