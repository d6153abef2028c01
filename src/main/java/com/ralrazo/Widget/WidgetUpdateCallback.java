/*
 * Callbacks that WidgetUpdateThread drives: binding context and id, building views, supplying skin
 * data and its cache key, and applying the rendered image.
 */
package com.ralrazo.Widget;

import android.content.Context;

import com.ralrazo.Widget.skin.SkinManager;

public interface WidgetUpdateCallback {
	public void updateViews();

	public void setContextAndId(Context context, int widgetId);

	public boolean applySkinImage(String fileName);

	public SkinManager getWidgetData();

	public String getSkinKey();
}
