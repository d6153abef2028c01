/*
 * Registers itself as the task's progress and state listener in the constructor, replacing
 * whatever listeners the task had, so one task drives one dialog. Byte counts go on to a
 * DownloadProgressListener that holds this dialog, and the percent callback is ignored. A state
 * change goes to the same callback, and then the dialog is dismissed.
 */
package com.nd.commplatform.login.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows a download's progress (sizes and a bar, through DownloadProgressListener) with a cancel
 * button; it closes when the file is in.
 */
class DownloadDialog extends Dialog implements DownloadTask.ProgressListener, DownloadTask.StateListener {

	/** Hears the cancel button, before the dialog closes. */
	interface CancelListener {
		void onCancel();
	}

	final Context context;
	final TextView progressText;
	final ProgressBar progressBar;
	final Button cancelButton;
	CancelListener cancelListener;
	/**
	 * A field initializer, so it is built with this dialog before the constructor body runs.
	 */
	private final Callback callback = new DownloadProgressListener(this);

	DownloadDialog(Context context, DownloadTask task, CancelListener cancelListener) {
		super(context);
		this.context = context;
		this.cancelListener = cancelListener;
		setContentView(LayoutRes.ndProgressbar);
		progressText = (TextView) findViewById(IdRes.ndSoftwaredownloadpercentTxt);
		progressBar = (ProgressBar) findViewById(IdRes.ndProgressBarHorizontal);
		cancelButton = (Button) findViewById(IdRes.ndCancleDownload);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		// Overwrites the task's listener fields, so an earlier dialog on the same task stops
		// hearing it.
		task.progressListener = this;
		task.stateListener = this;
	}

	@Override
	public void onProgress(int taskId, int percent) {
		// the byte counts drive the bar
	}

	@Override
	public void onByteProgress(int taskId, long loaded, long total) {
		callback.onProgress(taskId, loaded, total);
	}

	@Override
	public void onStateChanged(int taskId, int state) {
		callback.onComplete(taskId, state);
		// Dismisses whatever the state value is, so the first state change closes the dialog.
		dismiss();
	}
}
