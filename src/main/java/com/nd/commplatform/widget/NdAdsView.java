/*
 * Shows a paged, auto-advancing banner carousel with a dot indicator. setAds stores the list, and
 * rebuild tears down any previous pager and pending scroll task. It then builds a ViewPager fed by
 * AdPagerAdapter, places a CirclePageIndicator over it, and posts an AdAutoScroller on the view's
 * handler. Banner taps can open a game detail screen or a URL through the static launch methods.
 * Other static accessors expose the private list, pager, task and handler outside the class.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.nd.commplatform.activity.GameDetail;
import com.nd.commplatform.promot_obf.AdAutoScroller;
import com.nd.commplatform.promot_obf.AdPagerAdapter;
import com.nd.commplatform.promot_obf.BannerInfo;
import com.nd.commplatform.promot_obf.DrawableIds2;
import com.nd.commplatform.promot_obf.UnitConverter;
import com.nd.commplatform.promot_obf.ViewIds;
import com.nd.gamecommunity.protocol.entity.NdAppEntry;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.Iterator;
import java.util.List;

public class NdAdsView extends RelativeLayout {
	
	private List ads;
	
	private AdPagerAdapter adapter;
	
	private ViewPager viewPager;
	
	private CirclePageIndicator indicator;
	
	private AdAutoScroller autoScrollTask;
	
	/**
	 * Created with the view, so posted tasks run on the thread that constructed it, and that
	 * thread needs a Looper.
	 */
	private Handler handler = new Handler();

	public NdAdsView(Context context) {
		super(context);
	}
	
	public NdAdsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public NdAdsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Removing the old scroll task first stops two tasks from running after repeated setAds calls.
	 * With a null or empty list, the old views and task are removed and nothing is rebuilt.
	 */
	private void rebuild() {
		if (viewPager != null) {
			removeAllViews();
		}
		
		if (autoScrollTask != null) {
			handler.removeCallbacks(autoScrollTask);
			autoScrollTask = null;
		}
		
		if (ads != null && ads.size() > 0) {
			
			autoScrollTask = new AdAutoScroller(this);
			viewPager = new ViewPager(getContext());
			addView(viewPager);
			viewPager.setOffscreenPageLimit(10);
			viewPager.setPageMargin(0);
			viewPager.setPadding(0, 0, 0, 0);
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, computeHeight());
			viewPager.setLayoutParams(params);
			adapter = new AdPagerAdapter(this);
			viewPager.setAdapter(adapter);
			
			indicator = new CirclePageIndicator(getContext());
			indicator.setBackgroundResource(DrawableIds2.indicatorBackground);
			indicator.setViewPager(viewPager, 0);
			addView(indicator);
			
			// the indicator sits over the bottom edge of the pager
			RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, UnitConverter.dpToPx(getContext(), 26.0F));
			// The ALIGN_BOTTOM rule finds the pager only by id, so the pager must be given
			// ViewIds.adsPager.
			viewPager.setId(ViewIds.adsPager);
			indicatorParams.addRule(RelativeLayout.ALIGN_BOTTOM, ViewIds.adsPager);
			indicator.setLayoutParams(indicatorParams);
			
			if (ads.size() > 0) {
				// The first automatic page change comes 2 seconds after the build.
				handler.postDelayed(autoScrollTask, 2000L);
			}
		}
	}
	
	/**
	 * A banner without an app entry is ignored. The target action must parse as a long app id; a
	 * non-numeric value throws NumberFormatException, which is caught and printed, so nothing
	 * opens.
	 */
	private void openGameDetail(BannerInfo banner) {
		NdAppEntry info = banner.getAppEntry();
		if (info == null) {
			return;
		}
		try {
			long appId = Long.parseLong(banner.getTargetAction());
			GameDetail.start(getContext(), appId, info);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void launchGameDetail(NdAdsView view, BannerInfo banner) {
		view.openGameDetail(banner);
	}
	
	private void startViewIntent(String uri) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK lets the activity start from a non-Activity context. If nothing handles the
			// URI, the thrown exception is caught and printed.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(Uri.parse(uri));
			getContext().startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void launchUrl(NdAdsView view, String uri) {
		view.startViewIntent(uri);
	}
	
	/**
	 * Starts from 133 dp converted to pixels and keeps the largest banner height, compared as is.
	 * If the base converts to 266, banners of 200 and 300 give 300.
	 */
	private int computeHeight() {
		int height = UnitConverter.dpToPx(getContext(), 133.0F);
		Iterator iterator = ads.iterator();
		
		while(iterator.hasNext()) {
			BannerInfo banner = (BannerInfo) iterator.next();
			height = height < banner.getHeight() ? banner.getHeight() : height;
		}
		
		return height;
	}
	
	public static List getAds(NdAdsView nd) {
		return nd.ads;
	}
	
	public static ViewPager getViewPager(NdAdsView nd) {
		return nd.viewPager;
	}
	
	public static AdAutoScroller getAutoScrollTask(NdAdsView nd) {
		return nd.autoScrollTask;
	}
	
	public static Handler getHandler(NdAdsView nd) {
		return nd.handler;
	}
	
	public void setAds(List parameters) {
		ads = parameters;
		rebuild();
	}
	
}
