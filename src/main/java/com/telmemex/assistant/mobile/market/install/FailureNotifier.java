/*
 * Runnable posted by AppUninstaller.deliverResult when the root command fails; it calls the
 * listener's onRootFailed on the Handler's thread.
 */
package com.telmemex.assistant.mobile.market.install;

class FailureNotifier implements Runnable {
	final AppUninstaller owner;
	private final InstallOutputListener callback;

	FailureNotifier(AppUninstaller owner,
			InstallOutputListener listener) {
		this.owner = owner;
		this.callback = listener;
	}

	public void run() {
		this.callback.onRootFailed();
	}
}
