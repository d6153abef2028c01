/*
 * Receives login flow callbacks for the more screen: nothing happens before the flow finishes;
 * when it finishes, the activity's login progress is dismissed, and only a non-null user info
 * opens the account management screen.
 */
package com.ralrazo.UI.more;

import android.content.Intent;

import com.ralrazo.UI.setting.UISettingAccountMngAty;
import com.nd.rj.common.login.NdMiscCallbackListener.IProcessListener;
import com.nd.rj.common.login.entity.UserInfo;

/** 登录流程监听器 */
class LoginProcessListener implements IProcessListener {

	final UIMoreAty activity;

	LoginProcessListener(UIMoreAty activity) {
		this.activity = activity;
	}

	@Override
	public void onBeforeFinishLoginProcess(UserInfo userInfo) { }

	@Override
	public void onFinishLoginProcess(UserInfo userInfo) {
		activity.loginManager.dismissProgress();
		if (userInfo != null) {
			Intent intent = new Intent(activity, UISettingAccountMngAty.class);
			activity.startActivity(intent);
		}
	}

}
