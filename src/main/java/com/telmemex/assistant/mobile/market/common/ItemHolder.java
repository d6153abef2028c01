/*
 * Holds the views of one cell of an AppListAdapter row together with its icon loader;
 * AppListAdapter.initItemHolder fills every field except rootView and owner.
 */
package com.telmemex.assistant.mobile.market.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.image.IconLoader;
import com.telmemex.assistant.mobile.market.widget.ProgressButton;

public class ItemHolder {
    /**
     * Must be assigned before initItemHolder, which looks up the other views under it.
     */
    public View rootView;
    final AppListAdapter owner;
    public IconLoader iconLoader;
    public ImageView typeImage;
    public TextView nameText;
    public ProgressButton stateButton;
    public TextView versionSizeText;
    public ImageView starImage;
    public ItemHolder(AppListAdapter adapter) {
        super();
        owner = adapter;
    }
}
