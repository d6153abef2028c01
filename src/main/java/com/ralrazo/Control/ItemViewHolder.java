/*
 * Holds one list row's child views, plus the image key and bitmap that match asynchronous loads to
 * the row.
 */
package com.ralrazo.Control;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralrazo.skincache.LoadCallback;

class ItemViewHolder {

    final WeatherListAdapter adapter;
    TextView description;
    ImageView icon;
    /**
     * Stays empty until getView binds it, and ItemImageCallback ignores empty keys.
     */
    String imageKey = "";
    LoadCallback imageCallback;
    TextView ratingCount;
    ProgressBar progressBar;
    TextView subtitle;
    TextView tag;
    TextView title;
    TextView status;
    RatingBar ratingBar;
    Bitmap bitmap = null;

    ItemViewHolder(final WeatherListAdapter adapter) {
        this.adapter = adapter;
        imageCallback = new ItemImageCallback(this);
    }

    /**
     * A bitmap shows only the icon. A null bitmap with b true hides the spinner and shows both
     * texts, leaving the icon's visibility as it was. With b false it shows the spinner and
     * subtitle and hides the icon and title.
     */
    public void showImage(final Bitmap bitmap, final boolean b) {
        if (bitmap != null) {
            progressBar.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            subtitle.setVisibility(View.GONE);
            icon.setImageBitmap(bitmap);
            icon.setVisibility(View.VISIBLE);
        } else if (b) {
            progressBar.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            subtitle.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            subtitle.setVisibility(View.VISIBLE);
            icon.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
        }
    }
}
