/*
 * Holds the four text views of one list row, so SoftListAdapter3 looks them up once per inflated
 * row rather than on every bind.
 */
package com.ralrazo.Control;

import android.widget.TextView;

class ViewHolder
{
    final SoftListAdapter3 adapter;
    TextView nameView;
    TextView altNameView;
    TextView descView;
    TextView actionView;
    
    ViewHolder(SoftListAdapter3 adapter)
    {
        this.adapter = adapter;
    }
}
