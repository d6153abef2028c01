/*
 * Loads the tip page off the UI thread. doInBackground requests detailUrl with isfamily=1 added
 * and parses the body straight into activity.tipData. onPostExecute then stops the refresh
 * animation and calls showData only if parsing produced data.
 */
package com.ralrazo.UI.detail.tip;

import android.os.AsyncTask;

import com.ralrazo.UI.detail.util.DetailParser;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.communication.http.UrlParse;

class TipLoadTask extends AsyncTask {
	final DetailTipAty activity;
	
	TipLoadTask(DetailTipAty act) {
		activity = act;
	}
	
	protected Integer fetchTip(String... params) {
		UrlParse url = new UrlParse(activity.detailUrl);
		url.putValue("isfamily", "1");
		HttpToolKit toolKit = new HttpToolKit(activity);
		StringBuffer buffer = new StringBuffer();
		int ret = toolKit.DoGet(url.toString(), buffer);
		// Parsing runs whatever DoGet returned; the post-execute step guards against a null
		// tipData before showing anything.
		activity.tipData = DetailParser.parseWeatherPage(activity, buffer.toString());
		return ret;
	}
	
	protected void onTipLoaded(Integer result) {
		activity.refreshView.stopRefresh();
		if(activity.tipData != null) {
			activity.showData();
		}
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return fetchTip((String[])params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
	 onTipLoaded((Integer)result);
	}
	
}
