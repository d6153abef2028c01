/*
 * Runnable that turns the post activity's submit button back on each time it runs.
 */
package com.ralrazo.scenelib.activity;

class EnableButtonRunnable implements Runnable {
	final ScenePostActivity activity;

	EnableButtonRunnable(ScenePostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.submitButton.setEnabled(true);
	}
}
