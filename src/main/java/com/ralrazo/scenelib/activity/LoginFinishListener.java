/*
 * Login-process callback that dismisses the login progress indicator. When login produced a user,
 * it then opens SceneUserSettingAty from the stored context. A null user leaves only the progress
 * dismissal.
 */
package com.ralrazo.scenelib.activity;

import android.content.Context;
import android.content.Intent;

import com.ralrazo.share.LoginManager;
import com.nd.rj.common.login.NdMiscCallbackListener;
import com.nd.rj.common.login.entity.UserInfo;

class LoginFinishListener implements NdMiscCallbackListener.IProcessListener{
	private final Context context;
	private final LoginManager loginPresenter;
	
	LoginFinishListener(LoginManager loginPresenter, Context context){
		this.loginPresenter = loginPresenter;
		this.context = context;
	}

	@Override
	public void onBeforeFinishLoginProcess(UserInfo userInfo) {}

	@Override
	public void onFinishLoginProcess(UserInfo userInfo) {
		loginPresenter.dismissProgress();
		if(userInfo != null) {
			Intent intent = new Intent(context, SceneUserSettingAty.class);
			// Starting an activity from a context that is not an Activity requires
			// FLAG_ACTIVITY_NEW_TASK, which is not set here, so the context passed in should be an
			// Activity.
			context.startActivity(intent);
		}
	}
}
