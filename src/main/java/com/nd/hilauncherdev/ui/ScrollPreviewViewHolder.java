/*
 * Holds the large preview ImageView of one gallery row, found by id once when the row is inflated.
 */
package com.nd.hilauncherdev.ui;

import android.view.View;
import android.widget.ImageView;

import com.nd.hilauncherdev.hitheme.R;

class ScrollPreviewViewHolder {
    public ImageView image;
    final ScrollPreviewImgActivity activity;
    public ScrollPreviewViewHolder(ScrollPreviewImgActivity activity,View v) {
        this.activity = activity;
        this.image = (ImageView) v.findViewById(R.id.largePreImg);
    }
}
