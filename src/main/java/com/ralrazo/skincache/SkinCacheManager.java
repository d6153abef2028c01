/*
 * Calls each manager's getInstance only for its side effect of creating the instance; the returned
 * objects are not kept.
 */
package com.ralrazo.skincache;

import android.content.Context;

/**
 * Set up once by the Application on the main thread: creates the skin and loading-image managers
 * with the application context, so their handlers bind to the main looper and they outlive any
 * screen.
 */
public class SkinCacheManager {
	public static void init(Context context) {
		Context appContext = context.getApplicationContext();
		SkinManager.getInstance(appContext);
		LoadingManager.getInstance(appContext);
	}
}
