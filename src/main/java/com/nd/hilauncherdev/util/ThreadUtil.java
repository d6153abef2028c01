/*
 * Runs tasks on one cached thread pool, created on first use and shared by all later calls, which
 * reuses idle threads and adds new ones as needed.
 */
package com.nd.hilauncherdev.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtil {

	private static ExecutorService moreExecutorService = null;

	/**
	 * 多线程处理
	 * 
	 * @param runnable
	 */
	public static void executeMore(Runnable runnable) {
		if (moreExecutorService == null) {
			moreExecutorService = Executors.newCachedThreadPool();
		}
		moreExecutorService.execute(runnable);
	}

}
