/*
 * Row view holder that keeps the title and summary TextViews for a HolidayListAdapter row.
 */
package com.ralrazo.Control;

import android.widget.TextView;

/** 
 * 扩展listview view holder
 * */
class TextHolder {
    TextView title;
    TextView summary;
    
    final HolidayListAdapter adapter;
    TextHolder(HolidayListAdapter _adapter)
    {
    	adapter = _adapter;
    }
}
