/*
 * Caches one calendar row's views and bound position so CalendarListAdapter and RowCheckListener
 * avoid repeated view lookups.
 */
package com.ralrazo.Control;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

// 日历中每行的UI
class CalendarRowHolder {
	public CheckBox checkBox;
	public TextView titleView;
	public TextView timeView;
	public View divider;
    public int position;
    public CheckBox editCheckBox;    
}
