/*
 * Adapts the finish callback to a WebViewActivity: finishing simply delegates to the activity's
 * returnToMain, which leaves the page.
 */
package com.telmemex.assistant.mobile.market.web;

import com.telmemex.assistant.mobile.market.common.FinishCallback;

class ActivityCallback implements FinishCallback {
	final WebViewActivity activity;
	ActivityCallback(WebViewActivity activity){
		this.activity = activity;
	}
	@Override
	public void onFinish(){
		activity.returnToMain();
	}
}
