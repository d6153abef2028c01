/*
 * Full refresh of the user scene list: it fetches the first 30 scenes from time 0, replaces the
 * adapter's data and resets the paging cursor. onPreExecute decides whether the shown user is the
 * logged-in one and sets loadingMore. onScenesLoaded clears loadingMore at its end, unless the
 * task was cancelled. For the user's own list, the time the request started is saved in shared
 * preferences.
 */
package com.ralrazo.scenelib.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.scenelib.model.SceneInfo;

import java.util.ArrayList;

class RefreshScenesTask extends AsyncTask<Void, Void, Integer> {
	long startTime;
	final UserSceneActivity activity;
	boolean isSelf;
	ArrayList scenes;
	StringBuilder buffer = new StringBuilder();

	RefreshScenesTask(UserSceneActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		isSelf = activity.userId == activity.accountManager.getUid();
		activity.loadingMore = true;
		scenes = new ArrayList();
	}

	protected Integer loadScenes(Void... params) {
		// Recorded just before the request, so the saved value marks when the refresh began rather
		// than when it finished.
		startTime = System.currentTimeMillis();
		return SceneManager.getInstance().fetchUserScenes(activity, scenes, activity.userId, 0, 30, isSelf, true, buffer);
	}

	protected void onScenesLoaded(Integer result) {
		super.onPostExecute(result);
		if (isCancelled())
			return;
		if (isSelf) {
			// MODE_MULTI_PROCESS lets other processes that read SCENE_UPDATE_TIME pick up the new
			// value. commit writes synchronously on the main thread.
			activity.getSharedPreferences("SCENE_UPDATE_TIME", Context.MODE_MULTI_PROCESS).edit().putLong("user", startTime).commit();
		}
		// The pull-to-refresh indicator is stopped even when the fetch failed, and in that case
		// the adapter is left untouched.
		activity.listView.onRefreshComplete();
		if (result == 0) {
			int count = scenes.size();
			if (count > 0) {
				activity.hasMore = (count != 0);
				activity.lastSceneTime = ((SceneInfo)scenes.get(count - 1)).updateTime;
				// A short first page also shows the last-time hint. For example, 3 scenes shows it
				// and 30 do not.
				if(count < 5) {
					activity.showLastTime(isSelf, activity.lastSceneTime);
				}
			}
			else {
				activity.hasMore = false;
				// With no scenes, the adapter shows its empty hint text, even on another user's
				// list.
				activity.sceneAdapter.setShowEmptyHint(true);
			}
			activity.sceneAdapter.setScenes(scenes);
			activity.sceneAdapter.notifyDataSetChanged();
		}

		activity.loadingMore = false;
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
