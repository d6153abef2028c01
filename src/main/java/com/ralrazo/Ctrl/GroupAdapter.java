package com.ralrazo.Ctrl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Supplies GroupListView with its groups: a header, an optional container, the items with their
 * click listeners, and a footer for each group.
 */
public abstract class GroupAdapter {
	public abstract int getGroupCount();

	public abstract int getItemCount(int groupIndex);

	public abstract View getHeaderView(Context context, int groupIndex, ViewGroup parent);

	public abstract View getItemView(Context context, int groupIndex, int itemIndex, ViewGroup parent);

	public abstract View.OnClickListener getItemClickListener(int groupIndex, int itemIndex);

	/** No footer unless an adapter gives one. */
	public View getFooterView(Context context, int groupIndex, ViewGroup parent) {
		return null;
	}

	public abstract LinearLayout getGroupContainer(Context context, int groupIndex, ViewGroup parent);
}
