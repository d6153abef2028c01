/*
 * Receives the worker's finish message on the handler's looper thread, closes the progress dialog,
 * and sends result 0 to doSuccess and any other code to doFail.
 */
package com.nd.android.snsshare.help;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {
	final doWithProgress	progress;
	
	ResultHandler(doWithProgress progress){
		this.progress = progress;
	}
	
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1://操作结束
			if (progress.progressDialog!=null&&progress.progressDialog.isShowing())
				progress.progressDialog.dismiss();
			// A nonzero code goes to doFail as a string resource id; exceptions from either
			// callback are only printed.
			if (msg.arg1 ==0 ){
				try {
					progress.doSuccess();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				try {
					progress.doFail(msg.arg1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}
};
