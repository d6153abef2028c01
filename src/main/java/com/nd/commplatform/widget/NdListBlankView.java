/*
 * A TextView centred both ways; its text and colour are set from resource ids.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * What a list page shows while its list is empty: one centred message.
 */
public class NdListBlankView extends TextView {
	public NdListBlankView(Context context) {
		this(context, null);
	}

	public NdListBlankView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	public void setMessage(int resId) {
		setText(resId);
	}

	public void setMessageColor(int colorResId) {
		// Takes a colour resource id, not a colour value, and resolves it through the view's
		// resources.
		setTextColor(getResources().getColor(colorResId));
	}
}
