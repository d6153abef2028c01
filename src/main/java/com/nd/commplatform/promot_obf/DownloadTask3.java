/*
 * Wraps a DownloadTask for one url and file path. Each event it hears as a DownloadListener2 goes
 * to two receivers: events (DownloadEventHandler) and taskCallback, an AdsTaskCallback fed through
 * a MessageHandler on the main looper. start cancels any running download and, unless a resume was
 * requested, deletes the file before starting again. Pause and failure both reach events as
 * errors, and the failed flag tells them apart.
 */
package com.nd.commplatform.promot_obf;

import android.os.Looper;

import java.io.File;

/**
 * Downloads one game-centre file through DownloadTask. Its events go two ways: listener hears
 * them through DownloadEventHandler, and taskCallback (AdsTaskCallback) through MessageHandler on
 * the main thread, which passes them on to progressListener. Create it on a thread with a looper.
 */
public class DownloadTask3 implements DownloadListener2 {

	/** Hears start, progress, a stop or an error, and completion. */
	public interface Listener {
		void onStart();

		void onProgress(int percent, long loaded, long total);

		void onStop();

		void onError(Throwable error, String message);

		void onComplete();
	}

	/** Hears progress, warnings, a pause and the finish, through taskCallback. */
	public interface ProgressListener {
		void onProgress(int percent, long loaded, long total);

		void onWarning(Throwable error, String message);

		void onPause();

		void onFinish();
	}

	private final String url;
	private final String filePath;
	final Listener listener;
	final ProgressListener progressListener;
	final TaskCallbackBase taskCallback;
	private final DownloadEventHandler events;
	/**
	 * Every start reuses this one DownloadTask, and init rebinds it each time.
	 */
	private final DownloadTask downloader = new DownloadTask();
	/** Whether the last end was a failure rather than a stop. */
	boolean failed;
	/** Set by stopTask; messages still queued for taskCallback are dropped. */
	boolean cancelled;
	/** Whether start keeps a partial file and resumes it, else it starts afresh. */
	private boolean resume;

	public DownloadTask3(String url, String filePath, Listener listener, ProgressListener progressListener) {
		this.url = url;
		this.filePath = filePath;
		this.listener = listener;
		this.progressListener = progressListener;
		events = new DownloadEventHandler(this);
		taskCallback = new AdsTaskCallback(this, new MessageHandler(this, Looper.getMainLooper()));
	}

	public void start() {
		// The flags are cleared first so that a new run carries no cancel or failure state from
		// the last one.
		cancelled = false;
		failed = false;
		// Cancelling first stops any run still in progress before init rebinds the same
		// downloader.
		downloader.cancel(true);
		if (!resume) {
			new File(filePath).delete();
		}
		downloader.init(url, filePath, 0, this);
		downloader.start();
	}

	void stopTask() {
		cancelled = true;
		downloader.cancel(true);
	}

	void requestResume(boolean resume) {
		this.resume = resume;
	}

	@Override
	public void onStart() {
		events.notifyStart();
		taskCallback.sendStart();
	}

	@Override
	public void onPercent(int percent, long cur, long total) {
		events.notifyProgress(percent, cur, total);
		taskCallback.sendProgress(percent, cur, total);
	}

	@Override
	public void onPause() {
		failed = false;
		// A pause reaches events as an error with no cause and no message; failed is false here,
		// whereas a failure sets it and carries the url.
		events.notifyError(null, null);
		taskCallback.sendPause();
	}

	@Override
	public void onFail() {
		failed = true;
		events.notifyError(null, url);
		taskCallback.sendFailure(null, url);
	}

	@Override
	public void onSuccess() {
		events.notifyComplete();
		taskCallback.sendFinish();
	}
}
