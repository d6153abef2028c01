/*
 * Caches a task row's title and time views so recycled rows skip lookups; position is refreshed on
 * every bind.
 */
package com.ralrazo.UI.huangli;

import android.widget.TextView;

class TaskItemHolder {
	public TextView titleView;
	public TextView timeView;
	public int position;
}
