/*
 * Refreshes the skin download queue off the calling thread. checkAndUpdateLoading runs first.
 * Every loading record from the user module is then gathered and queued, and startDownload is
 * called only after that, so the batch includes all of them.
 */
package com.ralrazo.Widget;

import android.content.Context;

import com.ralrazo.Control.ModuleController;
import com.ralrazo.skincache.LoadingManager;

import java.util.ArrayList;

// 在后台线程中收集加载项并开始下载
class WidgetLoadThread extends Thread {
	final StartupReceiver receiver;
	private final Context appContext;
	private final LoadingManager loader;
	
	WidgetLoadThread(StartupReceiver r, LoadingManager loadingManager, Context contextApp) {
		receiver = r;
		loader = loadingManager;
		appContext = contextApp;
	}
	
	public void run() {
		loader.checkAndUpdateLoading(appContext);
		ArrayList items = new ArrayList();
		ModuleController.getInstance(appContext).getUserModule().getAllLoadingInfos(items);
		loader.addPendingItems(items);
		loader.startDownload();
	}
}
