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

	public AdBannerView$AdPagerAdapter(AdBannerView obj)
	{
		banner = obj;
	}

	@Override
	public void destroyItem(View view, int i, Object obj)
	{
		// The position is reduced to an item index, then to a slot. For example, position 7 with 3
		// items gives item 1 and slot 1.
		int j = i % banner.adData.items.size();
		View view1 = (View)obj;
		// The slot is cleared so the next instantiateItem for it builds a fresh view.
		banner.pageViews[j % 3] = null;
		((ViewPager)view).removeView(view1);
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
			return 0x7fffffff;
		}
	}

	@Override
	public Object instantiateItem(View view, int i)
	{
		int j = i % banner.adData.items.size();
		View view1 = banner.pageViews[j % 3];
		ImageView imageview;
		if (view1 == null || view1.getParent() != null)
		{
			view1 = new ImageView(banner.context);
			((ImageView)view1).setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
		}
		// A view that still has a parent (another live page) is not reused, so addView gets a free
		// view; any exception from it is swallowed and the view is still returned and rebound.
		try
		{
			((ViewPager)view).addView(view1);
		}
		catch (Exception exception) { }
		imageview = (ImageView)view1;
		AppItem appitem = (AppItem)banner.adData.items.get(j);
		Object obj = imageview.getTag();
		// Reloading the image only when the bound item changes avoids refetching on every page
		// pass.
		if (obj == null || obj != appitem)
		{
			imageview.setTag(appitem);
			ImageLoader.getInstance().displayImage(appitem.logo, imageview, banner.displayOptions, null);
		}
		return view1;
	}

	@Override
	public boolean isViewFromObject(View view, Object obj)
	{
		return obj == view;
	}
}
