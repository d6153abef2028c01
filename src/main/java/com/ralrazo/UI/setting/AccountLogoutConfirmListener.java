package com.ralrazo.UI.setting;

import android.content.DialogInterface;

import com.ralrazo.share.LoginManager;

/**
 * Confirming logout clears every stored user and starts a fresh login.
 */
class AccountLogoutConfirmListener implements android.content.DialogInterface.OnClickListener{

	final UISettingAccountMngAty activity ;
	
	AccountLogoutConfirmListener( final UISettingAccountMngAty activity ){
		this.activity = activity ;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.cancel();
		LoginManager.getInstance(activity).clearAllUsers(activity);
		activity.login();
	}
}
