/*
 * Opens another detail page for a recommended app, passing its detailUrl as the URL extra.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.content.Intent;
import android.view.View;

import com.telmemex.assistant.mobile.market.bean.AppBean;

class RecommendItemClickListener implements View.OnClickListener {
	private final AppBean bean;
	final RecommendAdapter adapter;

	RecommendItemClickListener(RecommendAdapter recommendAdapter,
			AppBean appBean) {
		adapter = recommendAdapter;
		bean = appBean;
	}

	@Override
	public void onClick(View view) {
		String whichUrlToTake = bean.detailUrl;
		Intent intent = new Intent(adapter.context, DetailActivity.class);
		// onCreate uses this URL directly; it only falls back to RESID or IDENTIFIER if detailUrl
		// is null.
		intent.putExtra("URL", whichUrlToTake);
		adapter.context.startActivity(intent);
	}
}
