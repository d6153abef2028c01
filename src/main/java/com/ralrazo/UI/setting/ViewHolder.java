/*
 * Row view cache for the hot-area adapter; state is 1 for the selected row, else 0.
 */
package com.ralrazo.UI.setting;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	TextView title;
	ImageView icon;
	int state;
}
