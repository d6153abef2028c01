/*
 * Caches a keyword row's label view so getView can skip findViewById on recycled rows.
 */
package com.telmemex.assistant.mobile.market.search;

import android.widget.TextView;

class KeywordViewHolder {
    TextView nameView;

    final KeywordAdapter adapter;

    KeywordViewHolder(KeywordAdapter adapter) {
        this.adapter = adapter;
    }
}
