/*
 * Click listener for the status button in a recommended-app cell: it runs the button action for
 * its bean and then updates the grid's star state.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.view.View;

import com.telmemex.assistant.mobile.market.api.AppButtonHelper;
import com.telmemex.assistant.mobile.market.bean.AppBean;
import com.telmemex.assistant.mobile.market.common.StarHelper;
import com.telmemex.assistant.mobile.market.widget.ProgressButton;

class RecommendDownloadListener implements View.OnClickListener {
	final RecommendAdapter adapter;
	private final AppBean bean;
	private final ProgressButton button;

	RecommendDownloadListener(RecommendAdapter recommendAdapter, AppBean appBean,
			ProgressButton downloadButton) {
		adapter = recommendAdapter;
		bean = appBean;
		button = downloadButton;
	}

	@Override
	public void onClick(View view) {
		// The button action comes first, so the grid update after it reflects the new state.
		AppButtonHelper.onButtonClick(adapter.context, bean, button);
		StarHelper.updateGridState(adapter.gridView, bean, adapter.context);
	}
}
