/*
 * Caches one list row's views together with its icon URL and bitmap; setIcon shows a bitmap and
 * hides the row's progress bar.
 */
package com.ralrazo.UI.Alarm;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

class VoiceViewHolder {
    final VoiceListAdapter adapter;

    TextView titleView;
    TextView nameView;
    TextView sizeView;
    TextView hitsView;
    ImageView iconView;
    RatingBar ratingBar;
    Button updateButton;
    Button useButton;
    ProgressBar progressBar;
    String iconUrl = "";
    /**
     * VoiceMessageHandler reads this when a message carries this holder.
     */
    Bitmap bitmap = null;
    VoiceMarker loadCallback;

    VoiceViewHolder(VoiceListAdapter adapter) {
        this.adapter = adapter;

        loadCallback = new IconLoadCallbackImpl(this);
    }

    public void setIcon(Bitmap bitmap, boolean chicun) {
        // A null bitmap leaves the row unchanged.
        if (bitmap != null) {
            progressBar.setVisibility(View.GONE);

            iconView.setImageBitmap(bitmap);
            iconView.setVisibility(View.VISIBLE);
        }
    }
}
