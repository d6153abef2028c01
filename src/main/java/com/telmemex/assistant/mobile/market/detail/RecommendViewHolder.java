/*
 * Holds the views and icon loader of one recommendation cell, so recycled cells skip the
 * findViewById calls.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.widget.TextView;

import com.telmemex.assistant.mobile.market.image.IconLoader;
import com.telmemex.assistant.mobile.market.widget.ProgressButton;

class RecommendViewHolder {
	final SoftBaseInfoView infoView;
	RecommendViewHolder(SoftBaseInfoView softInfoView) {
		infoView = softInfoView;
	}

	ProgressButton stateButton;
	TextView nameView;
	IconLoader iconLoader;
}
