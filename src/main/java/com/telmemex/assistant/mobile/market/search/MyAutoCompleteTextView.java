package com.telmemex.assistant.mobile.market.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/** The search box: an AutoCompleteTextView that also completes from an empty text. */
public class MyAutoCompleteTextView extends AutoCompleteTextView {
	public MyAutoCompleteTextView(Context context) {
		super(context);
	}

	public MyAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean enoughToFilter() {
		return true;
	}
}
