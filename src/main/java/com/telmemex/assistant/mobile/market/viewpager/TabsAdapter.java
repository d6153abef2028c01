/*
 * Supplies one centred tab button per title resource id and builds a new button on every getView
 * call; the tab count is the number of ids.
 */
package com.telmemex.assistant.mobile.market.viewpager;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

/** Tabs with the given title strings, as FixedTabButtons. */
public class TabsAdapter implements TabProvider {
	private final Activity activity;
	private final int[] titleResIds;

	public TabsAdapter(Activity activity, int[] titleResIds) {
		this.activity = activity;
		this.titleResIds = titleResIds;
	}

	public int getCount() {
		return titleResIds.length;
	}

	public View getView(int position) {
		FixedTabButton tab = new FixedTabButton(activity);
		tab.setText(titleResIds[position]);
		tab.setGravity(Gravity.CENTER);
		return tab;
	}
}
