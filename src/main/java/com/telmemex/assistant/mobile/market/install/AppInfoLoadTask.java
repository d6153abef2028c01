/*
 * Fills in file size and display label for every LocalApp in a shared list on a background thread,
 * then posts event 15 on EventBus from the main thread.
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.Context;
import android.os.AsyncTask;

import com.telmemex.assistant.mobile.market.bean.LocalApp;
import com.telmemex.assistant.mobile.market.config.EventBus;

import java.util.Iterator;
import java.util.List;

class AppInfoLoadTask extends AsyncTask<String, Void, String> {
	private final List apps;
	private final Context context;

	AppInfoLoadTask(List apps, Context context) {
		this.apps = apps;
		this.context = context;
	}

	protected String loadInBackground(String... params) {
		try {
			// The list stays locked for the whole pass, so code that locks the same list waits
			// until iteration ends. The result is always null.
			synchronized (apps) {
				for (Iterator iterator = apps.iterator(); iterator.hasNext();) {
					LocalApp app = (LocalApp) iterator.next();
					InstalledAppCache.loadSizeAndLabel(app,
							this.context);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return null;
	}

	protected void finishLoading(String result) {
		EventBus.post(15);
		super.onPostExecute(result);
	}

	/**
	 * doInBackground and onPostExecute only delegate: the loading runs on the worker thread and
	 * the event is posted on the main thread.
	 */
	protected String doInBackground(String... params) {
		return loadInBackground(params);
	}

	protected void onPostExecute(String result) {
		finishLoading(result);
	}
}
