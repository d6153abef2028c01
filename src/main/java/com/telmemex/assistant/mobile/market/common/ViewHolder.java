/*
 * Holds the views of one SoftListAdapter row together with its icon loader, tied to the adapter
 * that owns it.
 */
package com.telmemex.assistant.mobile.market.common;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.image.IconLoader;
import com.telmemex.assistant.mobile.market.widget.ProgressButton;

public class ViewHolder {
    final SoftListAdapter owner;
    public ImageView icon;
    public TextView nameText;
    public ProgressButton actionButton;
    public LinearLayout container;
    public IconLoader iconLoader;
    public ImageView typeImage;
    public TextView statusText;
    public TextView sizeText;
    public ViewHolder(SoftListAdapter adapter) {
        super();
        owner = adapter;
    }
}
