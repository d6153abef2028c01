/*
 * Wraps one row's sub-grid. setItems stores the date and installs a new YiJiItemAdapter over the
 * given list, and item clicks later read this holder's context and date through that adapter.
 */
package com.ralrazo.UI.huangli;

import com.ralrazo.UI.R;
import android.content.Context;
import android.view.View;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.Ctrl.SubGridView;

import java.util.ArrayList;

public class YiJiGridHolder
{
    Context context;
    DateInfo date;
    private SubGridView grid;
    private int lastPosition;
    
    public YiJiGridHolder(final Context context, final View view) {
        super();
        this.lastPosition = -1;
        this.context = context;
        this.grid = (SubGridView)view.findViewById(R.id.yi_ji_items);
    }
    
    public void setItems(final ArrayList list, final DateInfo date) {
        // The date is stored before the adapter is installed, so item clicks can read it.
        this.date = date;
        this.grid.setAdapter(new YiJiItemAdapter(this, this.context, R.layout.calendar_grid_yiji_item, list));
    }
}
