/*
 * Calls fetchSceneDetail off the UI thread with the loader's own detail object, the scene id and a
 * buffer. It then passes the status and that same buffer to onStatusLoaded, unless the loader was
 * cancelled.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import android.os.AsyncTask;

import com.ralrazo.scenelib.data.SceneManager;

class LoadStatusTask extends AsyncTask {

	final SceneDetailLoader owner;

	StringBuilder buffer;

	public LoadStatusTask(SceneDetailLoader loader) {
		buffer = new StringBuilder();
		owner = loader;
	}

	protected Integer loadStatusInBackground(Void... params) {
		return SceneManager.getInstance().fetchSceneDetail(owner.context, owner.detail, owner.scene.sceneId, buffer);
	}

	protected void deliverStatus(Integer status) {
		super.onPostExecute(status);
		if (owner.callback != null && !owner.cancelled)
			owner.callback.onStatusLoaded(status.intValue(), buffer);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// This cast requires execute to receive a Void[], as loadStatus passes.
		return loadStatusInBackground((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverStatus((Integer) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
