/*
 * Login callback for the account screen that hides the account manager's progress and, on success,
 * shows the user name and opens personal info.
 */
package com.ralrazo.UI.setting;

import com.nd.rj.common.login.NdMiscCallbackListener.IProcessListener;
import com.nd.rj.common.login.entity.UserInfo;

/** 登录完成回调监听 */
class AccountLoginFinishListener implements IProcessListener{
	
	final UISettingAccountMngAty activity ;
	
	AccountLoginFinishListener( final UISettingAccountMngAty activity ){
		this.activity = activity ;
	}
	
	@Override
	public void onBeforeFinishLoginProcess(UserInfo userinfo) {
		
	}
	
	@Override
	public void onFinishLoginProcess(UserInfo userinfo) {
		activity.accountManager.dismissProgress();
		
		// A null userinfo changes nothing beyond hiding the progress.
		if (userinfo != null) {
			activity.nickNameText.setText(userinfo.getUserName());
			activity.openPersonInfo();
		}
	}
}
