/*
 * Caches one color row's label, swatch and radio button, so ColorAdapter can reuse the row without
 * looking up the views again.
 */
package com.ralrazo.UI.setting;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

class ColorViewHolder {
    public TextView label;
    public View swatch;
    public RadioButton radio;
}
