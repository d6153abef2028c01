/*
 * Count callback that ignores the loaded count and asks UserSceneActivity to refresh its badge.
 */
package com.ralrazo.scenelib.activity;

import com.ralrazo.scenelib.cache.CountCallback;

class SceneChangeAdapter implements CountCallback {
	final UserSceneActivity activity;
	SceneChangeAdapter(UserSceneActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCountLoaded(int count) {
		activity.updateBadge();
	}
}
