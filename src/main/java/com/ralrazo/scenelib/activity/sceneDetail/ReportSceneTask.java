/*
 * Calls deleteSceneById for the given record's scene id in the background. It passes the status
 * and the same record to onSceneReported, unless the loader was cancelled.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.scenelib.model.SceneRecord;
import com.nd.calendar.util.ProgressTask;

class ReportSceneTask extends ProgressTask {

	final SceneDetailLoader owner;

	SceneRecord scene;
	StringBuilder buffer;

	ReportSceneTask(SceneDetailLoader loader, SceneRecord scene) {
		owner = loader;
		this.scene = scene;
	}

	@Override
	protected int doInBackground() {
		int status = 0;
		// If the task is already cancelled, no request is made and 0 is returned.
		if (isCancelled())
			return status;

		return SceneManager.getInstance().deleteSceneById(owner.context, scene.sceneId, buffer);
	}

	@Override
	protected void onPostExecute(int status) {
		if (owner.callback != null && !owner.cancelled)
			owner.callback.onSceneReported(status, scene);
	}

	protected void onPreExecute() {
		buffer = new StringBuilder();
	}

	protected void onProgressUpdate(int values) {
	}
}
