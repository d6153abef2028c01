/*
 * Runs a shell command with root on a background thread and gives the output lines to an
 * InstallOutputListener on the main thread. AppUninstaller supplies the command, which is stored
 * in packagePath.
 */
package com.telmemex.assistant.mobile.market.install;

import android.os.AsyncTask;

class SignatureLoadTask extends AsyncTask<String, Void, String[]> {
	final AppUninstaller owner;
	private final InstallOutputListener callback;
	private final String packagePath;

	SignatureLoadTask(AppUninstaller owner, String packagePath,
			InstallOutputListener callback) {
		this.owner = owner;
		this.packagePath = packagePath;
		this.callback = callback;
	}

	protected String[] resolveInBackground(String[] args) {
		String[] result = null;
		try {
			result = RootHelper.runCommandWithRoot(owner.context,
					this.packagePath);
		} catch (RootException e) {
			result = null;
		}
		return result;
	}

	/**
	 * A null result, including one caused by a RootException, goes to onRootFailed; otherwise the
	 * lines go to onResult.
	 */
	protected void deliverResult(String[] resolves) {
		if (resolves == null) {
			callback.onRootFailed();
		} else {
			callback.onResult(resolves);
		}
		super.onPostExecute(resolves);
	}

	protected String[] doInBackground(String[] args) {
		return resolveInBackground(args);
	}

	protected void onPostExecute(String[] resolves) {
		deliverResult(resolves);
	}
}
