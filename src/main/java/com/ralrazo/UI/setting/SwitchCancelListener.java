/*
 * Cancels the dialog that was clicked, whatever button index arrives in which. The held account
 * screen is not touched.
 */
package com.ralrazo.UI.setting;

import android.content.DialogInterface;

/**
 * Closes the dialog with no other effect.
 */
class SwitchCancelListener implements DialogInterface.OnClickListener{
	
	final UISettingAccountMngAty activity ;
	
	SwitchCancelListener( final UISettingAccountMngAty activity ){
		this.activity = activity ;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
