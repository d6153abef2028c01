/*
 * Destroys the embedded activity with the given id in an ActivityGroup, passing true so that it is
 * also finished.
 */
package com.telmemex.assistant.mobile.market.install;

import android.app.ActivityGroup;

/** Destroys a page that an ActivityGroup embeds, by its id. */
public class LocalActivityRemover {
	public static void removeLocalActivity(ActivityGroup group, String id) {
		group.getLocalActivityManager().destroyActivity(id, true);
	}
}
