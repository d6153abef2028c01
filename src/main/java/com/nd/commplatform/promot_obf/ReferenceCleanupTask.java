/*
 * A Runnable that passes one reference to ImageCache.recycle, so the release happens on whichever
 * thread runs it.
 */
package com.nd.commplatform.promot_obf;

import java.lang.ref.Reference;

/** Recycles an evicted cache entry's bitmap on the cache's worker. */
class ReferenceCleanupTask implements Runnable {
	private final ImageCache cache;
	private final Reference ref;

	ReferenceCleanupTask(ImageCache cache, Reference ref) {
		this.cache = cache;
		this.ref = ref;
	}

	@Override
	public void run() {
		cache.recycle(ref);
	}
}
