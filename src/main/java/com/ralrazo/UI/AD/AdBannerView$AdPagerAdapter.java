package com.ralrazo.UI.AD;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.ralrazo.CommData.AppItem;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AdBannerView$AdPagerAdapter extends PagerAdapter
{
	
	final AdBannerView banner;

	public AdBannerView$AdPagerAdapter(AdBannerView bannerView)
	{
		banner = bannerView;
	}

	@Override
	public void destroyItem(View container, int position, Object object)
	{
		// The position is reduced to an item index, then to a slot. For example, position 7 with 3
		// items gives item 1 and slot 1.
		int itemIndex = position % banner.adData.items.size();
		View pageView = (View)object;
		// The slot is cleared so the next instantiateItem for it builds a fresh view.
		banner.pageViews[itemIndex % 3] = null;
		((ViewPager)container).removeView(pageView);
	}

	@Override
	public int getCount()
	{
		if (banner.adData == null)
		{
			return 0;
		}
		// Zero or one item gives a plain, non-looping pager; more items give Integer.MAX_VALUE
		// pages.
		if (banner.adData.items.size() <= 1)
		{
			return banner.adData.items.size();
		} else
		{
			// effectively endless paging when there is more than one item
			return Integer.MAX_VALUE;
		}
	}

	@Override
	public Object instantiateItem(View container, int position)
	{
		int itemIndex = position % banner.adData.items.size();
		View pageView = banner.pageViews[itemIndex % 3];
		ImageView imageview;
		if (pageView == null || pageView.getParent() != null)
		{
			pageView = new ImageView(banner.context);
			((ImageView)pageView).setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
		}
		// A view that still has a parent (another live page) is not reused, so addView gets a free
		// view; any exception from it is swallowed and the view is still returned and rebound.
		try
		{
			((ViewPager)container).addView(pageView);
		}
		catch (Exception e) { }
		imageview = (ImageView)pageView;
		AppItem appitem = (AppItem)banner.adData.items.get(itemIndex);
		Object boundItem = imageview.getTag();
		// Reloading the image only when the bound item changes avoids refetching on every page
		// pass.
		if (boundItem == null || boundItem != appitem)
		{
			imageview.setTag(appitem);
			ImageLoader.getInstance().displayImage(appitem.logo, imageview, banner.displayOptions, null);
		}
		return pageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return object == view;
	}
}
