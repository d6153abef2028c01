/*
 * A grid adapter that shows each display item's primary name and centers selected items. It hides
 * dividers at row ends and after the last item, and gives each cell a click listener tied to its
 * item and to this adapter's owner.
 */
package com.ralrazo.UI.huangli;

import com.ralrazo.UI.R;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralrazo.CommData.DisplayItem;

import java.util.List;

class YiJiItemAdapter extends ArrayAdapter
{
    private LayoutInflater inflater;
    final YiJiGridHolder owner;
    
    public YiJiItemAdapter(final YiJiGridHolder owner, final Context context, final int resource, final List list) {
        super(context, resource, list);
        this.owner = owner;
        this.inflater = LayoutInflater.from(context);
    }
    
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            // The view is inflated against the parent but not attached, so the grid's layout
            // params apply to it.
            convertView = this.inflater.inflate(R.layout.layout_yiji_grid_item, parent, false);
        }
        final DisplayItem displayItem = (DisplayItem)this.getItem(position);
        final TextView textView = (TextView)convertView.findViewById(R.id.yiji_name);
        textView.setText((CharSequence)displayItem.getPrimaryName());
        if (displayItem.isSelected()) {
            textView.setGravity(Gravity.CENTER);
        }
        // The divider is hidden after the last item and at the end of each row of four.
        boolean hideDivider = false;
        // count is 0 on every fourth item. For example, with 6 items, position 3 ends a row and
        // position 5 is the last item, so both hide their divider.
        final int count = (position + 1) % 4;
        decideDivider: {
            if (position + 1 != this.getCount()) {
                if (count != 0) {
                    break decideDivider;
                }
            }
            hideDivider = true;
        }
        if (hideDivider) {
            convertView.findViewById(R.id.yiji_item_divider).setVisibility(View.GONE);
        }
        // A new listener on each bind ties the click to the item now shown in this possibly
        // recycled view.
        convertView.setOnClickListener((View.OnClickListener)new YiJiItemClickListener(this, displayItem));
        return convertView;
    }
}
