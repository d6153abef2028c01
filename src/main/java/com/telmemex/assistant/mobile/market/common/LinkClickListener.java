/*
 * Click handler tied to one ad's URL; a tap hands that URL to the flipper's openAdUrl.
 */
package com.telmemex.assistant.mobile.market.common;

import android.view.View;

/**
 * 广告条，广告点击事件监听
 */
class LinkClickListener implements View.OnClickListener {

	String url = null;

	final AdViewFlipper flipper;
	
	LinkClickListener(AdViewFlipper flipper, String url) {
		this.flipper =flipper;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		this.flipper.openAdUrl(this.url);
	}

}
