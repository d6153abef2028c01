/*
 * Cancel button for the download prompt; it only cancels the dialog.
 */
package com.ralrazo.UI;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	/**
	 * 取消下载
	 */
	@Override
	public void onClick( final DialogInterface dialog, final int which ) {
		dialog.cancel();
	}
}
