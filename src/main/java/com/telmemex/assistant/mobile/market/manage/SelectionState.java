/*
 * Tracks a single selected row key for a list and tells the list adapter to redraw when the
 * selection changes. Only one key is selected at a time: toggling the same key clears it, any
 * other key replaces it.
 */
package com.telmemex.assistant.mobile.market.manage;

import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;

import com.telmemex.assistant.mobile.market.util.FormatUtil;

public class SelectionState {
    String selectedKey = null;

    /**
     * Redrawn by notifyAdapter when it is a BaseAdapter or BaseExpandableListAdapter; any other
     * value, including null, is not notified.
     */
    Object adapter;

    public void clearSelection() {
        this.selectedKey = null;
    }

    /**
     * Example: selected "a", toggle("a") clears it; toggle("b") then selects "b".
     */
    public void toggleSelection(String key) {
        if (FormatUtil.emptyIfBlank(this.selectedKey).equals(key)) {
            this.selectedKey = null;
        } else {
            this.selectedKey = key;
        }
        notifyAdapter();
    }

    public void notifyAdapter() {
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        } else if (adapter instanceof BaseExpandableListAdapter) {
            ((BaseExpandableListAdapter) adapter).notifyDataSetChanged();
        }
    }

    /**
     * Returns false whenever either key is null, so nothing counts as selected after
     * clearSelection.
     */
    public boolean isSelected(String key) {
        boolean selected = false;
        if (selectedKey != null && key != null && selectedKey.equals(String.valueOf(key))) {
            selected = true;
        }
        return selected;
    }
}
