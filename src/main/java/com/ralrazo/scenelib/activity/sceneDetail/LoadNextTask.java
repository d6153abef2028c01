/*
 * Fetches the next page of up to 20 photos between the given since and max ids, for the loader's
 * detail title and first photo id. It delivers the status and list to onNextLoaded.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import com.ralrazo.scenelib.data.SceneManager;
import com.nd.calendar.util.ProgressTask;

import java.util.ArrayList;

class LoadNextTask extends ProgressTask {

	final SceneDetailLoader owner;

	private ArrayList list;
	private StringBuilder buffer;

	private long maxId;
	private long sinceId;

	public LoadNextTask(SceneDetailLoader loader, long sinceId, long maxId) {
		owner = loader;
		this.maxId = maxId;
		this.sinceId = sinceId;
	}

	@Override
	protected int doInBackground() {
		int status = -1;
		// When detail is null or has no photos, status stays -1 and the list stays empty.
		if (owner.detail != null && owner.detail.photos != null && owner.detail.photos.length > 0) {
			// maxId travels as a decimal string, so 1024 becomes "1024", while sinceId is passed
			// as a long.
			status = SceneManager.getInstance().fetchPhotos(owner.context, list, owner.detail.title, owner.detail.photos[0].photoId, String.valueOf(maxId), sinceId, 20, buffer);
		}
		return status;
	}

	@Override
	protected void onPostExecute(int status) {
		if (owner.callback != null && !owner.cancelled)
			owner.callback.onNextLoaded(status, list);
	}

	protected void onPreExecute() {
		list = new ArrayList();
		buffer = new StringBuilder();
	}

	@Override
	protected void onProgressUpdate(int progress) {

	}
}
