/*
 * Runs the window's listener on a background thread and then closes the window.
 */
package com.nd.hilauncherdev.commonview;

import android.view.View;

/**
 * 动作线程
 * 
 */

class SplashActionThread extends Thread {

	// 对话框
	final SplashWindow window;
	// 监听
	private View.OnClickListener listener = null;

	/**
	 * 启动等待线程
	 * 
	 * @param sw
	 *            指定对话框
	 * @param cl
	 *            监听函数
	 */
	public SplashActionThread(SplashWindow sw, View.OnClickListener cl) {
		super();
		window = sw;
		listener = cl;
	}

	/**
	 * 线程运行
	 */
	@Override
	public void run() {
		try {
			// The listener receives a null view.
			listener.onClick(null);
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			// Kept in finally so the window is dismissed even when the listener throws.
			try {
				window.closeWindow();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
