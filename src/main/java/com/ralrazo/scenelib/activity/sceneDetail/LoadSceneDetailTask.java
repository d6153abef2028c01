/*
 * Loads the first page of up to 20 photos for the loader's detail. Only if that returns status 0,
 * it fills a Dimensions object through fetchCommentSetting, keyed by the scene's createTime. Both
 * objects and the last status go to onDetailLoaded.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.scenelib.model.Dimensions;
import com.ralrazo.scenelib.model.ItemList;
import com.nd.calendar.util.ProgressTask;

class LoadSceneDetailTask extends ProgressTask {

	final SceneDetailLoader owner;

	private ItemList detail;

	private Dimensions extra;

	private StringBuilder buffer;

	LoadSceneDetailTask(SceneDetailLoader loader) {
		owner = loader;
	}

	@Override
	protected int doInBackground() {
		int status = 0;

		try {
			// Requires owner.detail.photos to be non-empty; a failure there is caught below.
			status = SceneManager.getInstance().fetchPhotos(owner.context, detail, owner.detail.title, owner.detail.photos[0].photoId, null, 0l, 20, buffer);
			if (status == 0) {
				status = SceneManager.getInstance().fetchCommentSetting(owner.context, extra, owner.scene.createTime, buffer);

			}
		} catch (Exception e) {
			// 出错时返回0
			status = 0;
		}
		// After an exception the status is 0, and detail and extra hold whatever was filled before
		// the exception.
		return status;
	}

	@Override
	protected void onPostExecute(int status) {
		if (owner.callback != null && !owner.cancelled)
			owner.callback.onDetailLoaded(status, detail, extra);

	}

	protected void onPreExecute() {
		detail = new ItemList();
		extra = new Dimensions();
		buffer = new StringBuilder();
	}

	@Override
	protected void onProgressUpdate(int values) {
	}
}
