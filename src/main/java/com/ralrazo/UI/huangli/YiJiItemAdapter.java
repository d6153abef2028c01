package com.ralrazo.UI.huangli;

import com.ralrazo.UI.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralrazo.CommData.DisplayItem;

import java.util.List;

/**
 * Grid adapter for items. Taps on items that are not selected open the detail screen.
 */
class YiJiItemAdapter extends ArrayAdapter
{
    private LayoutInflater inflater;
    final YiJiGridHolder owner;
    
    public YiJiItemAdapter(final YiJiGridHolder owner, final Context context, final int n, final List list) {
        super(context, n, list);
        this.owner = owner;
        this.inflater = LayoutInflater.from(context);
    }
    
    @Override
    public View getView(final int n, View inflate, final ViewGroup viewGroup) {
        if (inflate == null) {
            inflate = this.inflater.inflate(R.layout.layout_yiji_grid_item, viewGroup, false);
        }
        final DisplayItem displayItem = (DisplayItem)this.getItem(n);
        final TextView textView = (TextView)inflate.findViewById(R.id.yiji_name);
        textView.setText((CharSequence)displayItem.getPrimaryName());
        if (displayItem.isSelected()) {
            // Gravity 17 is CENTER.
            textView.setGravity(17);
        }
        // The divider is hidden after the last item and at the end of each row of four.
        boolean b = false;
        final int count = (n + 1) % 4;
        Label_0153: {
            if (n + 1 != this.getCount()) {
                if (count != 0) {
                    break Label_0153;
                }
            }
            b = true;
        }
        if (b) {
            inflate.findViewById(R.id.yiji_item_divider).setVisibility(8);
        }
        // A new listener is attached on every bind, so a recycled view always acts for its current
        // item.
        inflate.setOnClickListener((View.OnClickListener)new YiJiItemClickListener(this, displayItem));
        return inflate;
    }
}
