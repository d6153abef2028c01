/*
 * Caches the views of one search-result row, including its icon loader and download button,
 * together with the SearchResultAdapter that owns it, so getView can refill a recycled row without
 * looking its views up again.
 */
package com.telmemex.assistant.mobile.market.search;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.image.IconLoader;
import com.telmemex.assistant.mobile.market.widget.ProgressButton;

public class SearchViewHolder {
    public IconLoader appInfo;
    public ImageView badge;
    public LinearLayout container;
    public ImageView icon;
    public TextView nameView;
    public TextView sizeView;
    public TextView tagView;
    public ProgressButton downloadButton;

    final SearchResultAdapter owner;

    public SearchViewHolder(SearchResultAdapter owner) {
        this.owner = owner;
    }
}
