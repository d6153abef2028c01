/*
 * Login listener for the post screens: when login ends it hides the login manager's progress
 * indicator, and only when user info came back does it call retryAfterLogin for the activity.
 */
package com.ralrazo.scenelib.activity;

import com.ralrazo.share.LoginManager;
import com.nd.rj.common.login.NdMiscCallbackListener.IProcessListener;
import com.nd.rj.common.login.entity.UserInfo;

class PostLoginListener implements IProcessListener {
	final BasePostSceneActivity activity;
	private final LoginManager accountManager;

	PostLoginListener(BasePostSceneActivity activity,
			LoginManager accountManager) {
		this.activity = activity;
		this.accountManager = accountManager;
	}

	@Override
	public void onBeforeFinishLoginProcess(UserInfo info) {

	}

	@Override
	public void onFinishLoginProcess(UserInfo info) {
		accountManager.dismissProgress();
		if (info != null)
			BasePostSceneActivity.retryAfterLogin(activity);
	}
}
