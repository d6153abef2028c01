/*
 * Completion callback that tells the post activity to publish once the preceding step calls back.
 */
package com.ralrazo.scenelib.activity;

class ScenePostCallbackImpl implements PostCallback {
	final ScenePostActivity activity;

	ScenePostCallbackImpl(ScenePostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		activity.publish();
	}
}
