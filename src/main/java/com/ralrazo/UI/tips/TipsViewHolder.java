/*
 * Caches a config row's title and checkbox so recycled rows skip findViewById.
 */
package com.ralrazo.UI.tips;

import android.widget.CheckBox;
import android.widget.TextView;

class TipsViewHolder {
	public TextView title;
	public CheckBox checkBox;
}
