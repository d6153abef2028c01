/*
 * Row holder for GuessYouLikeAdapter; it adds the description text view to the base ViewHolder's
 * fields and keeps its adapter.
 */
package com.telmemex.assistant.mobile.market.focus;

import android.widget.TextView;

import com.telmemex.assistant.mobile.market.common.ViewHolder;

class GuessYouLikeViewHolder extends ViewHolder {

    public TextView description;

    final GuessYouLikeAdapter adapter;

    GuessYouLikeViewHolder(GuessYouLikeAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }
}
