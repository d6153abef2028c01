/*
 * Wraps a title bar layout: finds its left button, title text and right button once through ids
 * resolved by ResourceIds2, then hands them out and sets the title text.
 */
package com.nd.commplatform.promot_obf;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class TitleBarViews {
	
	private View rootView;
	
	private Button leftButton;
	
	private TextView titleView;

	private Button rightButton;
	
	/**
	 * ResourceIds2.loadResourceIds must have run first, and the casts assume the views under those
	 * ids are Buttons and a TextView.
	 */
	public TitleBarViews(View rootView) {
		this.rootView = rootView;
		leftButton = (Button)rootView.findViewById(ViewIds.btnLeft);
		titleView = (TextView)rootView.findViewById(ViewIds.tvTitle);
		rightButton = (Button)rootView.findViewById(ViewIds.btnRight);
	}

	public View getRootView() {
		return rootView;
	}

	public void setTitle(int resId) {
		titleView.setText(resId);
	}
	
	public void setTitle(String title) {
		titleView.setText(title);
	}
	
	public Button getLeftButton() {
		return leftButton;
	}
	
	public TextView getTitleView() {
		return titleView;
	}
	
	public Button getRightButton() {
		return rightButton;
	}
}
