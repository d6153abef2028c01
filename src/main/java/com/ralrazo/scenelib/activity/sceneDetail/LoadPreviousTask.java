/*
 * Fetches an earlier page of up to 20 photos into a fresh ItemList, bounded by the since and max
 * ids given at construction, and hands status and list to onPreviousLoaded. The ItemList and
 * buffer are made in onPreExecute, which must run before doInBackground.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.scenelib.model.ItemList;
import com.nd.calendar.util.ProgressTask;

class LoadPreviousTask extends ProgressTask {

	final SceneDetailLoader owner;

	private ItemList detail;
	private StringBuilder buffer;
	private long sinceId;
	private long maxId;

	public LoadPreviousTask(SceneDetailLoader loader, long sinceId, long maxId) {
		owner = loader;
		this.sinceId = sinceId;
		this.maxId = maxId;
	}

	@Override
	protected int doInBackground() {
		int status = -1;
		// If detail is null or has no photos, status is -1 and the callback receives the empty
		// ItemList.
		if (owner.detail != null && owner.detail.photos != null && owner.detail.photos.length > 0) {
			status = SceneManager.getInstance().fetchPhotos(owner.context, detail, owner.detail.title, owner.detail.photos[0].photoId, String.valueOf(maxId), sinceId, 20, buffer);
		}
		return status;
	}

	@Override
	protected void onPostExecute(int status) {
		if (owner.callback != null && !owner.cancelled)
			owner.callback.onPreviousLoaded(status, detail);
	}

	protected void onPreExecute() {
		detail = new ItemList();
		buffer = new StringBuilder();
	}

	@Override
	protected void onProgressUpdate(int progress) {
	}
}
