/*
 * Calls fetchFavorites for the given record's scene id in the background and passes the status to
 * onRemoved, unless the loader was cancelled.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.scenelib.model.SceneRecord;
import com.nd.calendar.util.ProgressTask;

class RemoveSceneTask extends ProgressTask {

	final SceneDetailLoader owner;
	SceneRecord scene;
	StringBuilder buffer;

	RemoveSceneTask(SceneDetailLoader loader, SceneRecord scene) {
		owner = loader;
		this.scene = scene;
	}

	@Override
	protected int doInBackground() {
		int status = 0;
		// A task already cancelled skips the call and reports 0.
		if (isCancelled())
			return status;
		return SceneManager.getInstance().fetchFavorites(owner.context, scene.sceneId, buffer);
	}

	@Override
	protected void onPostExecute(int status) {
		if (owner.callback != null && !owner.cancelled)
			owner.callback.onRemoved(status);
	}

	protected void onPreExecute() {
		// The buffer must exist before doInBackground passes it on.
		buffer = new StringBuilder();
	}

	@Override
	protected void onProgressUpdate(int values) {
	}
}
