/*
 * Holds the views of one two-cell row built by SoftListAdapter2.getView, so a recycled row can be
 * rebound without looking its views up again.
 */
package com.telmemex.assistant.mobile.market.soft;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class GridRowHolder{
    View layout;
    ImageView icon;
    TextView name;
    TextView description;

    View layout2;
    ImageView icon2;
    TextView name2;
    TextView description2;
    final SoftListAdapter2 owner;

    GridRowHolder(SoftListAdapter2 owner) {
        this.owner = owner;
    }

}
