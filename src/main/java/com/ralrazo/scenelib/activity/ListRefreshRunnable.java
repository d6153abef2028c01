/*
 * Runnable whose only action is to switch the activity's pull-to-refresh list into its refreshing
 * state.
 */
package com.ralrazo.scenelib.activity;

class ListRefreshRunnable implements Runnable {
	final UserSceneActivity activity;
	ListRefreshRunnable(UserSceneActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.listView.setRefreshing();
	}
}
