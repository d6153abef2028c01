/*
 * Loads the holiday list in the background and shows the progress bar and empty text while
 * loading. Afterwards it hands the list to the adapter, attaches the adapter to the list view and
 * hides both indicators.
 */
package com.ralrazo.UI.tools;

import android.view.View;

import com.nd.calendar.util.ProgressTask;

class HolidayDetailLoadTask extends ProgressTask {
	final UIHolidayDetailAty activity;

	HolidayDetailLoadTask(UIHolidayDetailAty activity) {
		this.activity = activity;
	}

	@Override
	protected int doInBackground() {
		activity.holidayList = activity.getHolidayList();
		// The result code is not read by onPostExecute.
		return 0;
	}

	@Override
	protected void onPostExecute(int result) {
		// Skips all UI updates if the activity is already finishing when loading completes.
		if (!activity.isFinishing()) {
			activity.adapter.setData(activity.holidayList);
			// When the adapter holds exactly one entry, the range notice is added before the
			// adapter is attached to the list.
			if (activity.adapter.getDataCount() == 1) {
				activity.addRangeNotice();
			}
			activity.listView.setAdapter(activity.adapter);
			activity.progressBar.setVisibility(View.GONE);
			activity.emptyText.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.emptyText.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onProgressUpdate(int progress) {
	}
}
