/*
 * Toggles the power detail layout on each click. It starts collapsed: a click shows the layout and
 * gives the toggle the shrink image, and the next click hides it and restores the expand image.
 * The expanded flag lives in this listener, so each instance keeps its own state.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.R;

class PowerBriefToggleListener implements View.OnClickListener {

	private final TextView toggleView;
	private final LinearLayout detailLayout;
	private boolean expanded;
	final SoftBaseInfoView parent;

	PowerBriefToggleListener(SoftBaseInfoView parent, TextView toggleView,
			LinearLayout expandedLayout) {
		this.parent = parent;
		this.toggleView = toggleView;
		this.detailLayout = expandedLayout;
		this.expanded = false;
	}

	@Override
	public void onClick(View v) {
		if (this.expanded) {
			toggleView.setBackgroundResource(R.drawable.market_detail_power_expand);
			detailLayout.setVisibility(View.GONE);
			expanded = false;
		} else {
			toggleView.setBackgroundResource(R.drawable.market_detail_power_shrink);
			detailLayout.setVisibility(View.VISIBLE);
			expanded = true;
		}
	}

}
