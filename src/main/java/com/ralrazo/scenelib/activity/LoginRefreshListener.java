/*
 * Login callback for the user scene screen. It dismisses the account manager's progress indicator
 * whatever the result. After a successful login it removes the list's footer view and reloads the
 * user from the activity's current intent.
 */
package com.ralrazo.scenelib.activity;

import android.widget.ListView;

import com.nd.rj.common.login.NdMiscCallbackListener;
import com.nd.rj.common.login.entity.UserInfo;

class LoginRefreshListener implements NdMiscCallbackListener.IProcessListener{
	final UserSceneActivity activity;
	LoginRefreshListener(UserSceneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBeforeFinishLoginProcess(UserInfo userInfo) {}

	@Override
	public void onFinishLoginProcess(UserInfo userInfo) {
		activity.accountManager.dismissProgress();
		if(userInfo != null) {
			((ListView) activity.listView.getRefreshableView()).removeFooterView(activity.footerView);
			activity.loadUserFromIntent(activity.getIntent());
		}
	}
}
