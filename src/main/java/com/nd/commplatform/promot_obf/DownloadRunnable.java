/*
 * Runs one download of a DownloadTask on a worker thread. It opens the output file at its resume
 * offset, sends a GET (with a Range header when the offset is past zero) and streams the body into
 * the file. Every outcome is posted as a Runnable to task.handler, so listeners run on that
 * handler's thread. The file is closed before each end event is posted.
 */
package com.nd.commplatform.promot_obf;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

/**
 * The worker of a DownloadTask: resumes the file from where it stopped (a Range request), writes
 * what arrives and reports start, percent, pause (when interrupted), failure and success on the
 * task's handler.
 */
class DownloadRunnable implements Runnable {
	private static final int BUFFER_SIZE = 8192;

	private final DownloadTask task;

	DownloadRunnable(DownloadTask task) {
		this.task = task;
	}

	/** 0 start, 1 percent, 2 pause, 3 failure, 4 success, each through its notifier on the task's handler. */
	private void post(int what, int percent, long cur, long total) {
		Runnable notifier;
		switch (what) {
		case 0: notifier = new StartNotifier(task); break;
		case 1: notifier = new ProgressNotifier(task, percent, cur, total); break;
		case 2: notifier = new CancelNotifier(task); break;
		// Failure has no notifier class of its own; it calls task.listener.onFail directly and
		// skips a null listener.
		case 3: notifier = new Runnable() {
				public void run() {
					if (task.listener != null) {
						task.listener.onFail();
					}
				}
			}; break;
		default: notifier = new FinishNotifier(task); break;
		}
		task.handler.post(notifier);
	}

	@Override
	public void run() {
		long offset = task.openFileForResume();
		// A negative offset means the file could not be opened, so the download fails before any
		// start event.
		if (offset < 0) {
			task.closeFile();
			post(3, 0, 0, 0);
			return;
		}
		post(0, 0, 0, 0);
		HttpGet get = new HttpGet(task.url);
		// An offset of 0 sends no Range header, so the server returns the whole file.
		if (offset > 0) {
			get.setHeader("Range", "bytes=" + offset + "-");
		}
		try {
			HttpResponse response = DownloadTask.httpClient.execute(get);
			int status = response.getStatusLine().getStatusCode();
			// 206 is the partial reply to a Range request; any status other than 200 or 206 is a
			// failure.
			if (status != 200 && status != 206) {
				task.closeFile();
				post(3, 0, 0, 0);
				return;
			}
			if (status == 200 && offset > 0) {
				// the server sends the whole file again
				task.outputFile.setLength(0);
				// Truncating and rewinding drops the partial bytes, so the full body is not
				// appended after them.
				task.outputFile.seek(0);
				offset = 0;
			}
			HttpEntity entity = response.getEntity();
			// total counts the whole file. For example, with offset 1000 and a 4000-byte reply,
			// total is 5000 and cur starts at 1000, so after 1000 more bytes percent is 40. An
			// unknown length gives -1, and percent then stays 0.
			long total = entity.getContentLength() < 0 ? -1 : offset + entity.getContentLength();
			long cur = offset;
			int lastPercent = -1;
			InputStream in = entity.getContent();
			try {
				byte[] buf = new byte[BUFFER_SIZE];
				int n;
				while ((n = in.read(buf)) > 0) {
					// Interruption is checked once per chunk and ends the download as a pause,
					// keeping the bytes written so far.
					if (Thread.currentThread().isInterrupted()) {
						task.closeFile();
						post(2, 0, cur, total);
						return;
					}
					if (!task.writeBytes(buf, 0, n)) {
						task.closeFile();
						post(3, 0, cur, total);
						return;
					}
					cur += n;
					int percent = total > 0 ? (int) (cur * 100 / total) : 0;
					// Progress is posted only when the integer percent changes, so a download
					// produces at most about 101 progress posts.
					if (percent != lastPercent) {
						lastPercent = percent;
						post(1, percent, cur, total);
					}
				}
			} finally {
				in.close();
			}
			task.closeFile();
			// Success reports 100 even when total was unknown.
			post(4, 100, cur, total);
		} catch (Exception e) {
			e.printStackTrace();
			// An exception raised while the thread is interrupted counts as a pause; any other
			// exception counts as a failure.
			boolean paused = Thread.currentThread().isInterrupted();
			task.closeFile();
			post(paused ? 2 : 3, 0, 0, 0);
		}
	}
}
