/*
 * Login callback that hides the account manager's progress and, when a user is returned, shows the
 * user name and opens password management instead of personal info.
 */
package com.ralrazo.UI.setting;

import com.nd.rj.common.login.NdMiscCallbackListener.IProcessListener;
import com.nd.rj.common.login.entity.UserInfo;

/** 登录完成回调监听, 不跳转到个人信息页 */
class AccountLoginRefreshListener implements IProcessListener{
	final UISettingAccountMngAty activity ;
	
	AccountLoginRefreshListener( final UISettingAccountMngAty activity ){
		this.activity = activity ;
	}
	
	@Override
	public void onBeforeFinishLoginProcess(UserInfo userinfo) {
		
	}
	
	@Override
	public void onFinishLoginProcess(UserInfo userinfo) {
		activity.accountManager.dismissProgress();
		// A null userinfo means no name update and no navigation.
		if (userinfo != null) {
			activity.nickNameText.setText(userinfo.getUserName());
			activity.openPassManage();
		}
		
	}
	
	
}
