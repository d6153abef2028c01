/*
 * Drives the banner's auto-scroll: each message moves the pager one page forward with animation,
 * then queues the next tick scrollInterval milliseconds later.
 */
package com.ralrazo.UI.AD;

import android.os.Handler;
import android.os.Message;

class AdBannerHandler extends Handler
{

	final AdBannerView banner;

	AdBannerHandler(AdBannerView adbannerview)
	{
		banner = adbannerview;
	}

	@Override
	public void handleMessage(Message message)
	{
		if (banner.viewPager != null)
		{
			// With no adapter, or with at most one item, the method returns before requeueing, so
			// auto-scroll stops until bindData posts a new message.
			if (banner.pagerAdapter == null)
			{
				return;
			}
			if (banner.adData.items.size() <= 1)
			{
				return;
			}
			banner.viewPager.setCurrentItem(banner.viewPager.getCurrentItem() + 1, true);
		}
		// Pending ticks are removed before one is posted, so only a single message is ever in
		// flight.
		banner.scrollHandler.removeMessages(0);
		banner.scrollHandler.sendEmptyMessageDelayed(0, AdBannerView.scrollInterval);
	}
}
