/*
 * Dialog button handler that closes the progress dialog and cancels its SyncProgressTask through
 * dismissAndCancel.
 */
package com.ralrazo.Control;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
	final SyncProgressTask task;
	
	CancelClickListener(SyncProgressTask _task) {
		task=_task;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		task.dismissAndCancel();
	}
	
}
