/*
 * Builds a two-line row in code: a 16 sp title over a detail line of default size, with 8 dp
 * padding truncated to whole pixels.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a record list: the record's name above its time and amount.
 */
public class NdPayRecordListItem extends LinearLayout {
	private final TextView title;
	private final TextView detail;

	public NdPayRecordListItem(Context context) {
		super(context);
		setOrientation(VERTICAL);
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		title = new TextView(context);
		title.setTextSize(16);
		detail = new TextView(context);
		addView(title);
		addView(detail);
	}

	/**
	 * Both views are private, so this is the only way to fill the row.
	 */
	public void setTexts(CharSequence titleText, CharSequence detailText) {
		title.setText(titleText);
		detail.setText(detailText);
	}
}
