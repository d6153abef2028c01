/*
 * Holds one executor that starts a new thread whenever none is idle, so submitted work never waits
 * in a queue.
 */
package com.nd.commplatform.promot_obf;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the game centre's background HTTP work on "AsyncHttpClient #n" threads.
 */
class UpdateCheckTask {
	final ExecutorService threadPool = Executors.newCachedThreadPool(new AsyncThreadFactory(this));
}
