/*
 * Loads the list view's cached data off the UI thread, then on the UI thread replaces null
 * last-modified stamps with empty strings, hands the cached ads to the banner, refreshes the
 * adapter's installed flags and reports that cached data is loaded.
 */
package com.nd.commplatform.promot_obf;

import android.os.AsyncTask;

import com.nd.commplatform.widget.NdGameListView;

public final class AdsRefreshTask extends AsyncTask {
    final NdGameListView listView;

	public AdsRefreshTask(NdGameListView ndGameListView) {
		listView = ndGameListView;
	}

	protected Void refreshAds(Void... params) {
		// update
		NdGameListView.loadCachedData(listView);
		return null;
	}

	protected void onAdsRefreshed(Void result) {
		super.onPostExecute(result);
		// update
		final boolean isUpdateInterrupted = Thread.currentThread()
				.isInterrupted();
		// The UI update is skipped when the current thread is flagged as interrupted.
		if (false == isUpdateInterrupted) {
			// modify
			if (null == NdGameListView.getAppLastModified(listView)) {
				// Empty stamps let ListChangeCallback call equals on the stored stamp against a
				// server stamp without a null check.
				NdGameListView.setAppLastModified(listView, "");
			}

			if (null == NdGameListView.getAdsLastModified(listView)) {
				NdGameListView.setAdsLastModified(listView, "");
			}

			NdGameListView.getAdsView(listView).setAds(NdGameListView.getAdsList(listView));
			NdGameListView.getAdapter(listView).loadInstalledFlags();
			NdGameListView.onCachedDataLoaded(listView);
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return refreshAds((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onAdsRefreshed((Void)result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
