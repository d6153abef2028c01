/*
 * Builds the row in code: a square icon on the left, then a column with a header line (the name
 * stretched, the time at its natural width) above the content text. The four views are public and
 * final, so callers fill them directly.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the system-message list: the sending app's icon, its name (bold while the message is
 * unread) and the message's time, with the message text below.
 */
public class NdMessageListItem extends LinearLayout {
	public final ImageView iconView;
	public final TextView nameView;
	public final TextView timeView;
	public final TextView contentView;

	public NdMessageListItem(Context context) {
		this(context, null);
	}

	public NdMessageListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		float density = context.getResources().getDisplayMetrics().density;
		// Sizes are truncated to whole pixels: at density 1.5 the padding is 12 px and the icon 60
		// px square.
		int pad = (int) (8 * density);
		setPadding(pad, pad, pad, pad);
		int size = (int) (40 * density);
		iconView = new ImageView(context);
		LayoutParams iconParams = new LayoutParams(size, size);
		iconParams.rightMargin = pad;
		addView(iconView, iconParams);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		LinearLayout head = new LinearLayout(context);
		nameView = new TextView(context);
		// Width 0 with weight 1 gives the name all the header width the time leaves, which keeps
		// the time at the right end.
		head.addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		timeView = new TextView(context);
		head.addView(timeView);
		texts.addView(head);
		contentView = new TextView(context);
		texts.addView(contentView);
		addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	/**
	 * Changes only the name's weight; a null typeface keeps the default family.
	 */
	public void setUnread(boolean unread) {
		nameView.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);
	}
}
