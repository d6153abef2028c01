/*
 * The dialog is cancelled first, then all users are cleared through LoginManager. Only after that
 * call returns does the account screen start its login.
 */
package com.ralrazo.UI.setting;

import android.content.DialogInterface;

import com.ralrazo.share.LoginManager;

/**
 * Confirming the account switch clears every stored user and starts a fresh login.
 */
class SwitchConfirmListener implements android.content.DialogInterface.OnClickListener{

	final UISettingAccountMngAty activity ;
	
	SwitchConfirmListener( final UISettingAccountMngAty activity ){
		this.activity = activity ;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		LoginManager.getInstance(activity).clearAllUsers(activity);
		activity.login();
	}
}
