/*
 * Sends the scene id, with the first photo's id and liked value, through saveAccessToken. It then
 * gives the status and the buffer's text to onReportResult, unless the loader was cancelled.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import android.os.AsyncTask;

import com.ralrazo.scenelib.data.SceneManager;

class ReportStatusTask extends AsyncTask {

	final SceneDetailLoader owner;

	StringBuilder buffer;

	public ReportStatusTask(SceneDetailLoader loader) {
		buffer = new StringBuilder();
		owner = loader;
	}

	protected Integer reportInBackground(Void... params) {
		// owner.detail must be set and hold at least one photo before reportSceneStatus is called.
		return SceneManager.getInstance().saveAccessToken(owner.context, owner.scene.sceneId, owner.detail.photos[0].photoId, owner.detail.photos[0].liked, buffer);
	}

	protected void deliverReport(Integer status) {
		super.onPostExecute(status);
		if (owner.callback != null && !owner.cancelled)
			owner.callback.onReportResult(status.intValue(), buffer.toString());
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return reportInBackground((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverReport((Integer) result);
	}
}
