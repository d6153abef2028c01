/*
 * Progress dialog that shows itself on construction and runs the listener on a SplashActionThread,
 * which dismisses the dialog once the listener returns or throws.
 */
package com.nd.hilauncherdev.commonview;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

/**
 * 等待窗口
 */

public class SplashWindow extends ProgressDialog {

	// 动作线程
	private SplashActionThread actionthread = null;
	// 回调函数
	private View.OnClickListener listener;

	/**
	 * 启动等待窗口
	 */
	public SplashWindow(Context context, String msg, View.OnClickListener listener) {
		this(context, null, msg, listener);
	}

	public SplashWindow(Context context, String msg, View.OnClickListener listener, boolean cancelOutside) {
		this(context, null, msg, listener, cancelOutside);
	}

	/**
	 * 启动等待窗口
	 */
	public SplashWindow(Context context, String title, String msg, View.OnClickListener listener) {
		super(context);
		setCancelable(false);
		this.listener = listener;
		if (title != null)
			setTitle(title);
		setMessage(msg);
		initSplashWindow();
	}

	public SplashWindow(Context context, String title, String msg, View.OnClickListener listener, boolean cancelOutside) {
		super(context);
		// Unlike the four-argument form, which always passes false, cancelability here comes from
		// the caller.
		setCancelable(cancelOutside);
		this.listener = listener;
		if (title != null)
			setTitle(title);
		setMessage(msg);
		initSplashWindow();
	}

	/**
	 * 关闭等待窗口
	 */
	final void closeWindow() {
		dismiss();
	}

	/**
	 * 启动等待窗口
	 */
	private void initSplashWindow() {
		show();
		// The listener field must be set before this, because the thread captures it; the dialog
		// is shown before the work starts.
		actionthread = new SplashActionThread(this, listener);
		actionthread.start();
	}
}
