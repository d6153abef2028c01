/*
 * Tracks the banner pager's scroll state and keeps the indicator dots in step with the selected
 * page.
 */
package com.ralrazo.UI.AD;

import android.widget.ImageView;

import com.ralrazo.UI.R;

class AdPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener
{

	final AdBannerView banner;

	AdPageChangeListener(AdBannerView adbannerview)
	{
		banner = adbannerview;
	}

	@Override
	public void onPageScrollStateChanged(int i)
	{
		// State 1 is dragging and state 0 is idle. Settling (2) leaves the flag unchanged, so it
		// stays true from a drag until the pager stops, while animated auto-scroll never sets it.
		if (i == 1)
		{
			banner.scrolling = true;
		} else
		if (i == 0)
		{
			banner.scrolling = false;
		}
	}

	@Override
	public void onPageScrolled(int i, float f, int j)
	{
	}

	@Override
	public void onPageSelected(int i)
	{
		if (!banner.showIndicators)
		{
			return;
		}
		// Positions run past the item count, so with 3 items, page 5 lights dot 2.
		int j = i % banner.adData.items.size();
		for (int k = 0; k < banner.indicatorLayout.getChildCount(); k++)
		{
			ImageView imageview = (ImageView)banner.indicatorLayout.getChildAt(k);
			if (k == j)
			{
				imageview.setImageResource(R.drawable.ad_banner_indicator_selected);
			} else
			{
				imageview.setImageResource(R.drawable.ad_banner_indicator_normal);
			}
		}

	}
}
