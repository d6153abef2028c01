/*
 * Supplies the banner pager's pages from the ads view's current ad list. Each page is a remote
 * image view for one banner with its own click listener; it is added to the pager when created and
 * removed when destroyed.
 */
package com.nd.commplatform.promot_obf;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.loopj.android.image.SmartImageView;
import com.nd.commplatform.widget.NdAdsView;

public final class AdPagerAdapter extends PagerAdapter {
    final NdAdsView adsView;

	public AdPagerAdapter(NdAdsView ndAdsView) {
        adsView = ndAdsView;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		ViewPager pager = (ViewPager) container;
		pager.removeView(view);
	}

	@Override
	public int getCount() {
		// Reads the live ad list on every call, so the list must be non-null whenever the pager
		// asks for a count.
		return NdAdsView.getAds(adsView).size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		final SmartImageView image = new SmartImageView(adsView.getContext());
		BannerInfo ad = (BannerInfo) NdAdsView.getAds(adsView).get(position);
		// DrawableIds2.adLogo goes in as the fallback resource for the remote image.
		image.setImageUrl(ad.getImageUrl(), DrawableIds2.adLogo);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setOnClickListener(new AdClickListener(adsView, ad));
		final ViewPager pager = NdAdsView.getViewPager(adsView);
		pager.addView(image);
		return image;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key returned by instantiateItem is the image view itself, so identity
		// comparison is enough.
		return view == object;
	}
}
