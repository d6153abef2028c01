/*
 * Runs a SceneManager call off the UI thread for whichever scene was current when the task was
 * built, then acts on the result back on the UI thread. The raw AsyncTask overrides only cast and
 * forward to the typed helpers.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.scenelib.db.SceneDao;
import com.ralrazo.scenelib.model.SceneInfo;
import com.torlenor.weather.R;

class DeleteSceneTask extends AsyncTask {

	final SceneDetailActivity owner;

	SceneInfo scene;
	StringBuilder message;

	public DeleteSceneTask(SceneDetailActivity activity) {
		owner = activity;
		// The scene is captured here, on the caller's thread, so swiping to another page or
		// finishing the activity afterwards doesn't change which scene the task works on.
		scene = owner.pageAdapter.getScene(owner.viewPager.getCurrentItem());

		message = new StringBuilder();
	}

	protected Integer deleteScene(Void... params) {
		int status = 0;
		if (!isCancelled()) {
			status = SceneManager.getInstance().fetchSceneByKey(owner.activityContext, scene.sceneId, message);
		}
		return Integer.valueOf(status);
	}

	protected void onDeleted(Integer status) {
		super.onPostExecute(status);
		// Only status 0 removes the local row, shows the toast and broadcasts
		// "com.ralrazo.scene.delete" with the scene.
		if (status == 0) {
			SceneDao.deleteById(scene.sceneId);
			Toast.makeText(owner.activityContext, R.string.scene_delete_success, Toast.LENGTH_LONG).show();
			Intent intent = new Intent("com.ralrazo.scene.delete");
			intent.putExtra("PARAM_SCENE", scene);
			owner.activityContext.sendBroadcast(intent);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// This cast needs execute to be called with a Void[], as DeleteConfirmListener does.
		return deleteScene((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onDeleted((Integer) result);
	}
}
