/*
 * Turns messages into updates on a SyncProgressTask. A message with what 1 carries done and total
 * counts in arg1 and arg2; one with what 2 carries a text for the dialog.
 */
package com.ralrazo.Control;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class ProgressHandler extends Handler
{
	final SyncProgressTask task;
	ProgressHandler(SyncProgressTask _task) {
		task=_task;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
			switch (msg.what) {
			case 1:
				if (msg.arg2>0) {
					// This is an integer percentage, truncated: 30 of 120 gives 25 and 1 of 3
					// gives 33. A zero or negative total reports 100.
					int pro=(msg.arg1 * 100) / (msg.arg2);
					task.publishProgress(pro);
				}
				else
				{
					task.publishProgress(100);
				}
				
				break;
			case 2:
				String text=(String)msg.obj;
				if (!TextUtils.isEmpty(text)) {
					task.progressDialog.setMessage(text);
				}
				break;
			default:
				break;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
}
