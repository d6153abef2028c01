/*
 * Stores the token on the scene manager on whichever thread runs it. It then moves to the UI
 * thread to start the count task, whose callback updates the badge.
 */
package com.ralrazo.UI;

import com.ralrazo.scenelib.cache.CountCallback;
import com.ralrazo.scenelib.cache.MsgCountTask;
import com.ralrazo.scenelib.cache.SceneManager;
import com.nd.rj.common.login.entity.UserInfo;

/**
 * Resumes the signed-in user's scene session with the stored token, then asks the scene server
 * for the unread message count and shows it on the Scene tab.
 */
class SceneLoginTask implements Runnable {
	final UIMainActivity activity;
	private final UserInfo user;
	private final String token;

	SceneLoginTask(UIMainActivity activity, UserInfo user, String token) {
		this.activity = activity;
		this.user = user;
		this.token = token;
	}

	@Override
	public void run() {
		SceneManager.getInstance().setToken(token);
		// MsgCountTask is created and executed on the UI thread. Its listener is attached before
		// execute, and the count it reports goes to setCountBadge.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				MsgCountTask task = new MsgCountTask(activity);
				task.setListener(new CountCallback() {
					public void onCountLoaded(int count) {
						activity.setCountBadge(count);
					}
				});
				task.execute();
			}
		});
	}
}
