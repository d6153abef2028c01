/*
 * Completion callback that finishes the activity held by the submit-dialog listener that created
 * it.
 */
package com.ralrazo.scenelib.activity;

class ExitCallback implements PostCallback {
	final PostSubmitClickListener parentListener;

	ExitCallback(PostSubmitClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onComplete() {
		parentListener.activity.finish();
	}
}
