/*
 * Parks a map in a static table under a counter key and stores that key in the Intent as a long
 * extra. The started activity then removes the map, so each map is handed out at most once.
 */
package com.ralrazo.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * Hands live objects (that cannot travel in an Intent) to the activity being started: they are
 * kept here under a key carried by the Intent and taken by the started activity.
 */
public class PendingActivityData {
	private static final String KEY = "pending_activity_data";
	private static final HashMap<Long, HashMap<String, Object>> pending = new HashMap<Long, HashMap<String, Object>>();
	/**
	 * Starts at 1, so the default 0 that getLongExtra returns never matches a stored map.
	 */
	private static long nextKey = 1;

	public static void startActivityWithMap(Context context, Intent intent, HashMap<String, Object> map) {
		long key;
		synchronized (pending) {
			key = nextKey++;
			pending.put(key, map);
		}
		intent.putExtra(KEY, key);
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static HashMap<String, Object> takePendingMap(Activity activity) {
		Intent intent = activity.getIntent();
		if (intent == null || !intent.hasExtra(KEY))
			return null;
		synchronized (pending) {
			// Uses remove rather than get, so a second take for the same Intent returns null.
			return pending.remove(intent.getLongExtra(KEY, 0));
		}
	}
}
