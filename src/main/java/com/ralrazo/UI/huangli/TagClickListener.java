/*
 * Reports a tap to the holder's listener with its items, the position stored as an Integer tag on
 * tagView, and the first character of jiNames at that position. A missing tag or an empty name
 * throws.
 */
package com.ralrazo.UI.huangli;

import android.view.View;

class TagClickListener implements View.OnClickListener {
    final ShiChenPicker holder;
    private final View tagView;

    TagClickListener(ShiChenPicker holder, View tagView) {
        this.holder = holder;
        this.tagView = tagView;
    }

    @Override
    public void onClick(View view) {
        int pos = ((Integer) this.tagView.getTag()).intValue();
        this.holder.listener.onSelected(this.holder.items, pos, this.holder.jiNames[pos].substring(0, 1));
    }
}
