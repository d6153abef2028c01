/*
 * Shows each DisplayItem's primary name in a calendar_grid_yiji_item row and attaches a click
 * listener bound to that item and to the owning HuangliDayView.
 */
package com.ralrazo.UI.huangli;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralrazo.CommData.DisplayItem;

import java.util.List;
import com.torlenor.weather.R;

class HuangliItemAdapter extends ArrayAdapter {
    final HuangliDayView panel;
    private LayoutInflater inflater;

    public HuangliItemAdapter(HuangliDayView panel, Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
        this.panel = panel;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view handed back for reuse is kept, and only its text, gravity and listener are
        // rebound.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.calendar_grid_yiji_item, parent, false);
        }
        DisplayItem item = (DisplayItem) getItem(position);
        TextView ltPrimaryName = (TextView) convertView.findViewById(R.id.hl_item_primary_name);
        ltPrimaryName.setText(item.getPrimaryName());
        // Even and odd positions get different gravity values, so text alignment alternates from
        // item to item.
        if (position % 2 == 0) {
            ltPrimaryName.setGravity(19);
        } else {
            ltPrimaryName.setGravity(21);
        }
        // A fresh listener on each bind is needed; a recycled view would otherwise keep the
        // listener for the item it showed before.
        convertView.setOnClickListener(new HuangliItemClickListener(this, item));
        return convertView;
    }
}
