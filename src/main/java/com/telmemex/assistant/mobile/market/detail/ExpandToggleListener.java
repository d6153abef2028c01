/*
 * Expands and collapses one text section of a SoftBaseInfoView, either the description or the
 * update notes, chosen by viewId. Collapsed means three lines, a shown "more" marker and the
 * expand arrow; expanded means the line count stored on the view, a hidden marker and the shrink
 * arrow. Each listener keeps its own flag, starts collapsed and flips on every click, so each
 * section needs its own instance.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.R;

class ExpandToggleListener implements View.OnClickListener {
	final SoftBaseInfoView infoView;
	boolean expanded;
	int viewId;

	public ExpandToggleListener(SoftBaseInfoView softInfoView, int id) {
		infoView = softInfoView;
		expanded = false;
		viewId = id;
	}

	void expand() {
		expanded = true;
		// Any other viewId only flips the flag and changes nothing on screen.
		if (viewId == R.id.market_descrption) {
			((TextView) infoView.contentView
					.findViewById(R.id.market_descrption))
					.setMaxLines(infoView.descLineCount);
			((ImageView) infoView.contentView.findViewById(R.id.market_detail_expand))
					.setImageResource(R.drawable.market_detail_power_shrink);
			((ImageView) infoView.contentView.findViewById(R.id.market_detail_more))
					.setVisibility(View.INVISIBLE);
		} else if (viewId == R.id.market_update_info) {
			((TextView) infoView.contentView
					.findViewById(R.id.market_update_info))
					.setMaxLines(infoView.updateLineCount);
			((ImageView) infoView.contentView.findViewById(R.id.market_update_expand))
					.setImageResource(R.drawable.market_detail_power_shrink);
			((ImageView) infoView.contentView.findViewById(R.id.market_update_more))
					.setVisibility(View.INVISIBLE);
		}
	}

	void collapse() {
		expanded = false;
		if (viewId == R.id.market_descrption) {
			((TextView) infoView.contentView
					.findViewById(R.id.market_descrption)).setMaxLines(3);
			((ImageView) infoView.contentView.findViewById(R.id.market_detail_expand))
					.setImageResource(R.drawable.market_detail_power_expand);
			((ImageView) infoView.contentView.findViewById(R.id.market_detail_more))
					.setVisibility(View.VISIBLE);
		} else if (viewId == R.id.market_update_info) {
			((TextView) infoView.contentView
					.findViewById(R.id.market_update_info)).setMaxLines(3);
			((ImageView) infoView.contentView.findViewById(R.id.market_update_expand))
					.setImageResource(R.drawable.market_detail_power_expand);
			((ImageView) infoView.contentView.findViewById(R.id.market_update_more))
					.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View view) {
		if (expanded) {
			collapse();
		} else {
			expand();
		}
	}
}
