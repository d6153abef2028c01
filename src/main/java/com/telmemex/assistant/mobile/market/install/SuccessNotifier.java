/*
 * Runnable that AppUninstaller.deliverResult posts to a Handler; it passes the root command's
 * output lines to the listener's onResult on that Handler's thread.
 */
package com.telmemex.assistant.mobile.market.install;

class SuccessNotifier implements Runnable {
	final AppUninstaller owner;
	private final InstallOutputListener callback;
	private final String[] signatures;

	SuccessNotifier(AppUninstaller owner,
			InstallOutputListener listener,
			String[] output) {
		this.owner = owner;
		this.callback = listener;
		this.signatures = output;
	}

	public void run() {
		this.callback.onResult(this.signatures);
	}
}
