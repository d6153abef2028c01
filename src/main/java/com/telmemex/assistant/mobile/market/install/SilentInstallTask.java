/*
 * Background task that installs an APK with "pm install -r", with doInBackground ignoring its
 * arguments. It first moves the APK to a new file in the soft tmp directory and builds a shell
 * command for that path. It then passes the command to owner.deliverResult along with a
 * RootInstallResultHandler that later restores or deletes the file.
 */
package com.telmemex.assistant.mobile.market.install;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;

import com.telmemex.assistant.mobile.market.bean.StorageDir;
import com.telmemex.assistant.mobile.market.util.FileUtil2;

import java.io.File;
import java.util.Random;

class SilentInstallTask extends AsyncTask {
	private final String apkPath;
	final AppUninstaller owner;
	private final Handler handler;
	private final String fileName;
	private final InstallCallback2 callback;
	private final boolean deleteOnSuccess;

	SilentInstallTask(AppUninstaller o, String p, Handler h, String f,
			InstallCallback2 c, boolean d) {
		owner = o;
		apkPath = p;
		handler = h;
		fileName = f;
		callback = c;
		deleteOnSuccess = d;
	}

	protected String install(String... params) {
		// Older platforms need twice the package size free in internal storage
		if ((android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.FROYO)
				&& (FileUtil2.getAvailableBytes(owner.context.getFilesDir()
						.getAbsolutePath()) < 2 * new File(apkPath).length())) {
			// Reports the storage failure on the handler's thread and leaves the APK in place.
			handler.post(new InstallFailureRunnable(this, callback));
			return null;
		}
		Random random = new Random();

		// Millis 123456 and random 42 give "12345642.apk" in the tmp dir; the delete clears any
		// file already at that name.
		String tmpPath = StorageDir.SOFT.getTmpDir() + System.currentTimeMillis()
				+ random.nextInt(1000) + ".apk";
		FileUtil2.deletePath(tmpPath);
		FileUtil2.renameFile(apkPath, tmpPath);
		StringBuilder cmd = new StringBuilder();
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.FROYO) {
			// Copy the package into internal storage, install it, then remove the copy
			String targetPath = owner.context.getFilesDir().getAbsolutePath()
					+ "/" + fileName + ".apk";

			cmd.append("cat ");
			cmd.append(shellQuote(tmpPath));
			cmd.append(" > ");
			cmd.append(shellQuote(targetPath));
			cmd.append(" && ");
			cmd.append("pm install -r ");
			cmd.append(shellQuote(targetPath));
			cmd.append(" && rm ");
			cmd.append(shellQuote(targetPath));
		} else {
			cmd.append("pm install -r ");
			cmd.append(shellQuote(tmpPath));
		}
		owner.deliverResult(handler, cmd.toString(), new RootInstallResultHandler(
				this, callback, deleteOnSuccess, tmpPath, apkPath));
		return null;
	}

	/**
	 * Wraps a path in single quotes for the shell and turns each ' into '\'' so a quote cannot end
	 * the argument: a'b becomes 'a'\''b'.
	 */
	private static String shellQuote(String value) {
		return "'" + value.replace("'", "'\\''") + "'";
	}

	@Override
	protected Object doInBackground(Object[] params)
	{
		return install((String[])params);
	}
}
