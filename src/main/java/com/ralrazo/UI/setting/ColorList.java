/*
 * Lists the notification color choices in display order; the first entry, 9999, marks the default
 * color and the rest are ARGB values.
 */
package com.ralrazo.UI.setting;

import android.graphics.Color;

import java.util.ArrayList;

class ColorList extends ArrayList<Integer> {
    ColorList() {
        add(9999);
        add(Color.BLACK);
        add(Color.WHITE);
        add(Color.RED);
        add(Color.YELLOW);
        add(0xFF008000);
        add(0xFF00CCFF);
        add(0xFFcc00cc);
    }
}
