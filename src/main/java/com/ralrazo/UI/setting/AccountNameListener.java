/*
 * Callback that only copies the returned user's name into the nickname field, with no progress
 * handling or navigation.
 */
package com.ralrazo.UI.setting;

import com.nd.rj.common.login.NdMiscCallbackListener.IProcessListener;
import com.nd.rj.common.login.entity.UserInfo;

/** 获取名字回调监听 */
class AccountNameListener implements IProcessListener {
	
	final UISettingAccountMngAty activity ;
	
	AccountNameListener( final UISettingAccountMngAty activity ){
		this.activity = activity ;
	}
	
	@Override
	public void onBeforeFinishLoginProcess(UserInfo userinfo) {
		return;
	}
	
	@Override
	public void onFinishLoginProcess(UserInfo userinfo) {
		// A null userinfo leaves the existing nickname text in place.
		if (userinfo != null) {
			activity.nickNameText.setText(userinfo.getUserName());
		}
		
	}
}
