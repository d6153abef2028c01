/*
 * Each run shows the next banner page and posts the view's auto-scroll task again after
 * scrollDelay milliseconds; a null or empty ad list ends the loop because nothing is reposted.
 */
package com.nd.commplatform.promot_obf;

import com.nd.commplatform.widget.NdAdsView;

import java.util.List;

public final class AdAutoScroller implements Runnable {
    final NdAdsView adsView;
    public static final int scrollDelay = 2000; // 广告条切换间隔
	private int index;

	public AdAutoScroller(NdAdsView ndAdsView) {
		adsView = ndAdsView;
		this.index = 0;
	}

	@Override
	public void run() {
		List<BannerInfo> obj = NdAdsView.getAds(adsView);
		if (obj != null) {
			int count = obj.size();
			if (count > 0) {
				// index grows on every run and wraps by modulo, so with 3 ads successive runs
				// select pages 0, 1, 2, 0, 1.
				int position = index++ % count;
				NdAdsView.getViewPager(adsView).setCurrentItem(position, true);
				NdAdsView.getHandler(adsView).postDelayed(NdAdsView.getAutoScrollTask(adsView), scrollDelay);
			}
		}
	}
}
