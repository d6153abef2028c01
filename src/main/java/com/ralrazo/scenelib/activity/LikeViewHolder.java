/*
 * Caches a list row's title and avatar views, so SceneLikeAdapter.getView can skip findViewById on
 * reused rows.
 */
package com.ralrazo.scenelib.activity;

import android.widget.ImageView;
import android.widget.TextView;

class LikeViewHolder {
    final SceneLikeAdapter adapter;
    TextView titleView;
    ImageView avatarView;

    LikeViewHolder(SceneLikeAdapter adapter) {
        this.adapter = adapter;
    }
}
