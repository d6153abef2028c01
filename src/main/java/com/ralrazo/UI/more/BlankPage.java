/*
 * Recommend page that only shows the inflated blank_page layout; initViews binds nothing and
 * refresh does nothing, so getView returns the same view each time.
 */
package com.ralrazo.UI.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrazo.UI.R;

public class BlankPage implements RecommendPage {

	private View view;

	/**
	 * 构造器。
	 */
	public BlankPage(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.blank_page, null, false);
		initViews();
	}

	private void initViews() {

	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public void refresh() {

	}

}
