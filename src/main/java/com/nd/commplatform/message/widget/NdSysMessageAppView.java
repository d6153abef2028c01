/*
 * Horizontal row built in code rather than from a layout: a square icon, a name that stretches,
 * and a > mark at the end; the views are public so callers can fill them.
 */
package com.nd.commplatform.message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The head of a system message: the sending app's icon and name, with a "more" mark when the
 * message leads somewhere.
 */
public class NdSysMessageAppView extends LinearLayout {
	public final ImageView appView;
	public final TextView appName;
	public final TextView moreIndicator;

	public NdSysMessageAppView(Context context) {
		this(context, null);
	}

	public NdSysMessageAppView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// 40 dp in pixels, e.g. density 1.5 gives a 60 by 60 px icon.
		int size = (int) (40 * context.getResources().getDisplayMetrics().density);
		appView = new ImageView(context);
		addView(appView, new LayoutParams(size, size));
		appName = new TextView(context);
		// Zero width with weight 1 gives the name all leftover space, pushing the mark to the
		// right edge.
		addView(appName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		moreIndicator = new TextView(context);
		moreIndicator.setText(">");
		addView(moreIndicator);
	}
}
