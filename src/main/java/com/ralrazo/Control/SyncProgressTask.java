/*
 * Base for sync tasks that show a horizontal 0–100 progress dialog while they run. The dialog
 * appears in onPreExecute, takes values in onProgressUpdate and is dismissed in onPostExecute.
 * ProgressHandler feeds it percentages and messages, and both the back key and the cancel button
 * go through dismissAndCancel.
 */
package com.ralrazo.Control;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.nd.calendar.util.ProgressTask;

/**
 * 同步进度 task
 * 
 * */
public abstract class SyncProgressTask extends ProgressTask {

    /**
     * The Handler is created without a Looper argument, so it binds to the thread that constructs
     * the task, and that thread must have a Looper.
     */
    protected Handler progressHandler2 = new ProgressHandler(this);
    protected Context context;


    ProgressDialog progressDialog;

    public SyncProgressTask(Context context) {
        this.context = context;
        progressDialog = new ProgressDialog(this.context);
        // The dialog is not cancelable, so back does not close it on its own; BackKeyListener
        // closes it and cancels the task as well.
        progressDialog.setCancelable(false);
        progressDialog.setOnKeyListener(new BackKeyListener(this));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setButton("取消", new CancelClickListener(this));
        progressDialog.setMessage("正在执行同步...");
    }
    final void dismissAndCancel()
    {
    	try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// cancel runs even when the dialog was already gone, and any exception here is
			// dropped.
			this.cancel();
		} catch (Exception e) {
		}
    }
    
    
    @Override
    protected void onPostExecute(int result) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPreExecute() {
    	
        progressDialog.show();
    }

    @Override
    protected void onProgressUpdate(int value) {
        progressDialog.setProgress(value);
    }
}
