/*
 * Runs submitted Runnables on one shared cached thread pool, which is created on the first call
 * and reused on every later call, and returns the Future so that callers can cancel.
 */
package com.nd.commplatform.promot_obf;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AsyncExecutor
{
	private static java.util.concurrent.ThreadPoolExecutor executor;

	public static Future execute(Runnable runnable)
	{
		if (executor == null)
		{
			executor = (java.util.concurrent.ThreadPoolExecutor) Executors.newCachedThreadPool();
		}
		return executor.submit(runnable);
	}

}
