/*
 * Holds the views of one download list row so the adapter can refill a recycled row without
 * looking them up again, along with the position the row was last bound to.
 */
package com.telmemex.assistant.mobile.market.manage.download;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    View itemView;

    TextView titleView;

    TextView statusView;

    TextView speedView;

    TextView sizeView;

    Button primaryButton;

    Button secondaryButton;

    Button tertiaryButton;

    Button quaternaryButton;

    ImageView iconView;

    int groupPosition;
    int childPosition;

    final DownloadExpandableListAdapter owner;
    ViewHolder(DownloadExpandableListAdapter downloadExpandableListAdapter) {
        owner = downloadExpandableListAdapter;
        // Both positions start at -1, which no real list position takes, until the row is bound.
        groupPosition = -1;
        childPosition = -1;
    }
}
