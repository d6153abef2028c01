/*
 * Drives the ad banner's auto-scroll: each message moves the pager one page in the direction held
 * in pageSize, then queues the next message five seconds later, so a single message keeps the loop
 * running.
 */
package com.telmemex.assistant.mobile.market.common;

import android.os.Handler;
import android.os.Message;

/**
 * 广告条滚动处理
 * 
 */
class AutoScrollHandler extends Handler {

	final AdViewFlipper flipper;
	
	AutoScrollHandler(AdViewFlipper flipper) {
		this.flipper = flipper;
	}

	@Override
	public void handleMessage(Message msg) {

		this.flipper.viewPager.setCurrentItem(this.flipper.viewPager
				.getCurrentItem() + this.flipper.pageSize);

		sendMessageDelayed(this.flipper.autoScrollHandler.obtainMessage(0),
				5000L);
	}

}
