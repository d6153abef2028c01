/*
 * Caches one BusinessListAdapter row's views and position; it is stored as the tag of both the row
 * and its checkbox.
 */
package com.ralrazo.Control;

import android.widget.CheckBox;
import android.widget.TextView;

//日历列表中单行数据的UI
class RowHolder{
	public CheckBox checkBox;
	public TextView titleView;
	public TextView timeView;
    public int position;	
}
