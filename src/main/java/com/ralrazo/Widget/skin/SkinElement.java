/*
 * Holds a named skin element's type code, bounds and clip rectangle.
 */
package com.ralrazo.Widget.skin;

import android.graphics.Rect;

public class SkinElement {
	public String name;
	public int type = 0;
	public Rect bounds;
	public Rect clipBounds;
}
