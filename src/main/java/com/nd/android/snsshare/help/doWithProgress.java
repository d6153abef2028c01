/*
 * Runs a subclass's doProcedure on a worker thread behind a progress dialog that cannot be
 * cancelled, then reports the result through ResultHandler on the thread that called Execute.
 */
package com.nd.android.snsshare.help;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public abstract class doWithProgress {
	protected String mWaitMessage;
	protected Context mContext = null;
	protected Handler messageHandler = null;
	protected Thread thread = null;
	protected ProgressDialog progressDialog = null;

	protected StringBuffer mErrorMsg = null;

	public doWithProgress(Context _context, int resId) {
		mContext = _context;
		mWaitMessage = mContext.getString(resId);
		doInit();
	}

	public doWithProgress(Context _context, String resStr) {
		mWaitMessage = resStr;
		mContext = _context;
		doInit();
	}

	/**
	 * Return 0 for success, or a string resource id for the failure; doFail receives that id
	 * unchanged.
	 */
	public abstract int doProcedure();

	public abstract void doSuccess();

	public void Execute() {
		progressDialog.setMessage(this.mWaitMessage);
		progressDialog.show();
		// The Handler binds to the looper of the thread calling Execute, and it exists before the
		// thread starts, so ProcedureThread always finds it set.
		messageHandler = new ResultHandler(this);
		thread = new ProcedureThread(this);
		thread.start();
	}

	public void doFail(int resId) {
		String errorstr = mContext.getResources().getString(resId);
		Toast.makeText(mContext, errorstr, Toast.LENGTH_SHORT).show();
	}

	public void doInit() {
		progressDialog = new ProgressDialog(mContext);
		progressDialog.setCancelable(false);
		progressDialog.setOnKeyListener( new SearchKeyListener(this));
	}
}
