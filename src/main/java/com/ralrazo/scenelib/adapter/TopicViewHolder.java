/*
 * Holds the image, title and count views of one topic row so TopicAdapter can rebind a recycled
 * row without lookups.
 */
package com.ralrazo.scenelib.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TopicViewHolder {
    final TopicAdapter adapter;
    ImageView image;
    TextView countText;
    TextView titleText;

    TopicViewHolder(TopicAdapter adapter)
    {
        this.adapter = adapter;
    }
}
