/*
 * Callback that receives an icon loaded in the background, together with its icon path.
 */
package com.ralrazo.share;

import android.graphics.drawable.Drawable;

public abstract interface IconCallback {
	public abstract void onIconLoaded(Drawable icon, String url);
}
