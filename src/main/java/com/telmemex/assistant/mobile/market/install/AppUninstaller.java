/*
 * Runs package-manager shell commands with root and passes their output lines to an
 * InstallOutputListener. uninstall builds a quoted pm uninstall command and hands it to
 * SignatureLoadTask, which runs it off the main thread and calls the listener when it finishes.
 * deliverResult is a blocking alternative that posts FailureNotifier or SuccessNotifier to a
 * Handler.
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.Context;
import android.os.Handler;

public class AppUninstaller {
	Context context;

	public AppUninstaller(Context context) {
		this.context = context;
	}

	/**
	 * Blocks while the command runs; a RootException and a null output both count as failure.
	 */
	void deliverResult(Handler handler, String cmdStr,
			InstallOutputListener listener) {
		String[] sources = null;
		try {
			sources = RootHelper.runCommandWithRoot(context, cmdStr);
		} catch (RootException e) {
			sources = null;
		}

		if (sources == null) {
			handler.post(new FailureNotifier(this, listener));
		} else {
			handler.post(new SuccessNotifier(this, listener, sources));
		}
	}

	private void fetchSignatures(String cmdStr, InstallOutputListener listener) {
		new SignatureLoadTask(this, cmdStr, listener)
				.execute(new String[0]);
	}

	/**
	 * The one-argument form also removes the app's data.
	 */
	public void uninstall(String packageName, InstallCallback2 callback) {
		uninstall(packageName, callback, true);
	}

	public void uninstall(String packageName, InstallCallback2 callback,
			boolean removeData) {
		String command;
		if (!removeData) {
			// -k keeps the app's data and cache directories
			command = "pm uninstall " + "-k ";
		} else {
			command = "pm uninstall ";
		}
		command += quoteArgument(packageName);
		fetchSignatures(command, new InstallResultParser(callback));
	}

	/**
	 * Wraps the argument in single quotes and turns each embedded quote into '\'' so the shell
	 * reads it literally, e.g. a'b becomes 'a'\''b'.
	 */
	private static String quoteArgument(String argument) {
		return "'" + argument.replace("'", "'\\''") + "'";
	}

	public void installPackage(String cmdStr, String argument,
			InstallCallback2 callback, boolean option) {
		Handler handler = new Handler();
		new SilentInstallTask(this, cmdStr, handler, argument,
				callback, option).execute(new String[0]);
	}
}
