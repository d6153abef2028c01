/*
 * Finds resource ids by name and type in the context's own package through
 * Resources.getIdentifier, which gives 0 when nothing matches. getLookup and from build the same
 * object, and layout and getLayout give the same id.
 */
package com.IxleTix.common;

import android.content.Context;

/** The host app's resources by name (the list's layouts, ids, strings ... live in the host app). */
public class ResourceLookup {
	private final Context context;

	private ResourceLookup(Context context) {
		// Holds the application context when there is one, so a lookup made from an activity does
		// not hold on to that activity.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static ResourceLookup getLookup(Context context) {
		return new ResourceLookup(context);
	}

	public static ResourceLookup from(Context context) {
		return new ResourceLookup(context);
	}

	private int find(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public int string(String name) {
		return find(name, "string");
	}

	public int anim(String name) {
		return find(name, "anim");
	}

	public int layout(String name) {
		return find(name, "layout");
	}

	public int getLayout(String name) {
		return find(name, "layout");
	}

	public int drawable(String name) {
		return find(name, "drawable");
	}

	public int id(String name) {
		return find(name, "id");
	}
}
