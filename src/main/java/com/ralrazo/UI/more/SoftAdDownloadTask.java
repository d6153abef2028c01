/*
 * Background task that downloads soft ad info and writes its state into the page: it sets loading
 * and shows the progress bar first, then returns 1 on download success and 0 otherwise.
 */
package com.ralrazo.UI.more;

import android.view.View;

import com.ralrazo.CommData.AppConfig;
import com.nd.calendar.util.ProgressTask;
import com.nd.calendar.util.SysHelpFun;

class SoftAdDownloadTask extends ProgressTask {

	final SoftRecommendPage page;

	SoftAdDownloadTask(SoftRecommendPage page) {
		this.page = page;
	}

	@Override
	protected int doInBackground() {
		int softInfoId = page.softManager.getUserModule().GetSoftAdAppInfoId();
		int appId = AppConfig.getAppIdValue();
		return page.softManager.getHttpModule().DownSoftAdInfo(appId, softInfoId,
				SysHelpFun.getAppVersionValue(page.context)) ? 1 : 0;
	}

	@Override
	protected void onPostExecute(int result) {
		// Only success refreshes the list, but the date is saved and loading cleared either way,
		// so a failed attempt still counts as today's request.
		if (result == 1) {
			page.refreshSoftList();
		}
		page.saveRecommendDate();
		page.progressBar.setVisibility(View.GONE);
		page.loading = false;
	}

	@Override
	protected void onPreExecute() {
		page.loading = true;
		page.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onProgressUpdate(int progress) {

	}

}
