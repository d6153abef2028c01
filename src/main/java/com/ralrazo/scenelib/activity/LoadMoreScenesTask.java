/*
 * Background page load that appends the next batch of up to 30 scenes to the user scene list.
 * onPreExecute marks the activity as loading more, decides whether the shown user is the logged-in
 * one, and creates a fresh result list. The fetch runs off the main thread, using the activity's
 * lastSceneTime as the paging cursor. onPostExecute clears the loading flag, moves the cursor,
 * updates hasMore and appends the results to the adapter.
 */
package com.ralrazo.scenelib.activity;

import android.os.AsyncTask;

import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.scenelib.model.SceneInfo;

import java.util.ArrayList;

class LoadMoreScenesTask extends AsyncTask<Void, Void, Integer> {
	final UserSceneActivity activity;
	boolean isSelf;
	ArrayList scenes;
	StringBuilder buffer = new StringBuilder();
	LoadMoreScenesTask(UserSceneActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingMore = true;
		isSelf = activity.userId == activity.accountManager.getUid();
		scenes = new ArrayList();
	}

	protected Integer loadScenes(Void... params) {
		// Fills scenes in place, and onScenesLoaded treats a return of 0 as success. The flag
		// passed before the buffer is false here, while RefreshScenesTask passes true.
		return SceneManager.getInstance().fetchUserScenes(activity.activityContext, scenes, activity.userId, activity.lastSceneTime, 30, isSelf, false, buffer);
	}

	protected void onScenesLoaded(Integer result) {
		super.onPostExecute(result);
		// When the activity is closing, every update is skipped, including resetting loadingMore.
		if (activity.isFinishing())
			return;
		activity.loadingMore = false;
		if (result == 0) {
			int count = scenes.size();
			if (count > 0) {
				activity.hasMore = (count != 0);
				activity.lastSceneTime = ((SceneInfo)scenes.get(count - 1)).updateTime;
			}
			else {
				activity.hasMore = false;
				// On an empty page the cursor falls back to the time of the last scene already
				// held by the adapter, or 0 if it holds none.
				activity.lastSceneTime = activity.sceneAdapter.getLastTime();
			}

			// The last-time hint appears only once paging has run out.
			if(!activity.hasMore)
				activity.showLastTime(isSelf, activity.lastSceneTime);

			activity.sceneAdapter.addScenes(scenes);
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		onScenesLoaded(result);
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return loadScenes(params);
	}
}
