/*
 * Fetches up to 20 photos for the loader's detail, using its title and first photo id with no max
 * id and a since id of 0. It reports the status and list to onListLoaded.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import com.ralrazo.scenelib.data.SceneManager;
import com.nd.calendar.util.ProgressTask;

import java.util.ArrayList;

class LoadListTask extends ProgressTask {

	final SceneDetailLoader owner;

	private ArrayList list;

	private StringBuilder buffer;

	LoadListTask(SceneDetailLoader loader) {
		owner = loader;
	}

	@Override
	protected int doInBackground() {
		int status = -1;
		// Without a detail holding a non-null first photo, no request is made, so status stays -1
		// and the callback gets the empty list.
		if (owner.detail != null && owner.detail.photos != null && owner.detail.photos.length > 0 && owner.detail.photos[0] != null) {
			status = SceneManager.getInstance().fetchPhotos(owner.context, list, owner.detail.title, owner.detail.photos[0].photoId, null, 0l, 20, buffer);
		}
		return status;
	}

	@Override
	protected void onPostExecute(int status) {
		if (owner.callback != null && !owner.cancelled)
			owner.callback.onListLoaded(status, list);
	}

	protected void onPreExecute() {
		list = new ArrayList();
		buffer = new StringBuilder();
	}

	@Override
	protected void onProgressUpdate(int progress) {
	}
}
