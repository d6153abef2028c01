/*
 * Wraps one AsyncTask, Worker, and forwards its callbacks to overridable methods with plain int
 * values. Each ProgressTask holds a single Worker, and an AsyncTask runs only once, so execute
 * works once per instance and every run needs a new ProgressTask.
 */
package com.nd.calendar.util;

import android.os.AsyncTask;

/**
 * A background task with int results and int progress: doInBackground runs on a worker thread,
 * onPreExecute, onProgressUpdate and onPostExecute on the main thread.
 */
public abstract class ProgressTask {

	private final Worker task = new Worker();

	private class Worker extends AsyncTask<Void, Integer, Integer> {
		@Override
		protected void onPreExecute() {
			ProgressTask.this.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... params) {
			return ProgressTask.this.doInBackground();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// Only the first value of each progress batch is passed on.
			ProgressTask.this.onProgressUpdate(values[0]);
		}

		@Override
		protected void onPostExecute(Integer result) {
			ProgressTask.this.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			ProgressTask.this.onCancelled();
		}

		void progress(int value) {
			// AsyncTask's publishProgress is protected, so the outer class reaches it through this
			// method.
			publishProgress(value);
		}
	}

	protected abstract int doInBackground();

	protected void onPreExecute() {
	}

	protected void onProgressUpdate(int progress) {
	}

	protected void onPostExecute(int result) {
	}

	protected void onCancelled() {
	}

	public void execute() {
		task.execute();
	}

	public boolean cancel() {
		// true interrupts a running doInBackground; after a cancel, onCancelled runs instead of
		// onPostExecute.
		return task.cancel(true);
	}

	public boolean cancel(boolean mayInterrupt) {
		return task.cancel(mayInterrupt);
	}

	public boolean isCancelled() {
		return task.isCancelled();
	}

	/** Hands a progress value to onProgressUpdate on the main thread. */
	public void publishProgress(int value) {
		task.progress(value);
	}
}
