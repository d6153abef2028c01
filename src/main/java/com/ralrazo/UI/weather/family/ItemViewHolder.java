/*
 * Holds one grid cell's views in the cell's tag, so getView avoids repeated lookups.
 */
package com.ralrazo.UI.weather.family;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemViewHolder {
    public ImageView icon;
    public TextView label;
    public LinearLayout background;
}
