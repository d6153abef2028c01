/*
 * Handles a tap on the banner by opening the action of the item on the current page, when an
 * intent resolves for it, and then logging an analytics event either way.
 */
package com.ralrazo.UI.AD;

import android.content.Intent;

import com.ralrazo.CommData.AppItem;
import com.ralrazo.Control.UrlIntentRouter;
import com.ralrazo.Ctrl.Refreshable;
import com.ralrazo.analytics.CalendarAnalytics;

class AdBannerClickListener implements Refreshable
{

	final AdBannerView banner;

	AdBannerClickListener(AdBannerView adbannerview)
	{
		banner = adbannerview;
	}

	@Override
	public void refresh()
	{
		int i = banner.viewPager.getCurrentItem();
		if (banner.adData.items.size() <= 0)
		{
			return;
		} else
		{
			// The pager reports positions far beyond the list size, so the position is reduced
			// modulo the item count. For example, position 7 over 3 items opens item 1.
			AppItem appitem = (AppItem)banner.adData.items.get(i % banner.adData.items.size());
			Intent intent = UrlIntentRouter.resolveIntent(banner.context, appitem.act);
			if (intent != null)
			{
				banner.context.startActivity(intent);
			}
			CalendarAnalytics.onEvent(banner.context, 460006, (new StringBuilder()).append(banner.adData.placeId).append("_").append(appitem.title).toString());
			return;
		}
	}
}
