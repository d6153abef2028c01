/*
 * Shows a swipeable ad banner in a ViewPager that appears to loop without end. createView inflates
 * the layout, swaps in FlipperScroller, wires the page indicator and starts loadAds, passing this
 * flipper to the loader callbacks. refreshAds then sets the adapter, moves the pager to a page
 * that maps to the first ad, shows the indicator and starts auto scrolling. ImageAdapter maps each
 * pager position to an ad by position modulo realCount. After destroy the pager is null, so
 * refreshAds returns at once.
 */
package com.telmemex.assistant.mobile.market.common;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.api.AdLoader;
import com.telmemex.assistant.mobile.market.bean.AppItem;
import com.telmemex.assistant.mobile.market.image.IconLoader;
import com.telmemex.assistant.mobile.market.image.ImageRequest;
import com.telmemex.assistant.mobile.market.viewpager.SquarePageIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 软件广告条翻页控制器
 */
public class AdViewFlipper {
	/**
	 * Null before createView and after destroy; refreshAds checks for this.
	 */
	ViewPager viewPager;
	/**
	 * 滚动的广告集合
	 */
	List adList = new ArrayList();

	/**
	 * Replaced on each startAutoScroll and cleared by stopAutoScroll.
	 */
	Handler autoScrollHandler;

	Context context;

	ListView listView;
	
	/**
	 * 广告条根布局
	 */
	FrameLayout rootView;

	/**
	 * 广告条 数据类别
	 */
	private int listType;
	private SquarePageIndicator pageIndicator;
	
	public AdViewFlipper(Context context, ListView listView, String url,
			int listType) {
		this.context = context;
		this.listView = listView;
		this.listType = listType;
		this.url = url;
	}

	/**
	 * 打开一个URL
	 * 
	 * @param url
	 */
	final void openAdUrl(String url) {
		// Passes listType along so the router knows which list the ad came from.
		new UrlRouter(context).openUrl(url, listType);
	}

	/**
	 * 刷新广告
	 */
	final void refreshAds() {
		if (viewPager == null) {
			return;
		}
		// Set before setAdapter so that getCount and the modulo mapping see the new ad count.
		realCount = adList.size();
		viewPager.setAdapter(adapter);
		// getCount is above 1 only when there are at least two ads, so a single ad gets no
		// indicator and no auto scroll.
		if (adapter.getCount() > 1) {
			// A multiple of the ad count maps to ad 0 and leaves room to swipe backwards. For
			// example, with 3 ads the pager starts at page 3000, and 3000 % 3 = 0.
			viewPager.setCurrentItem((adList.size()) * 1000); // 无限循环

			pageIndicator.setVisibility(View.VISIBLE);
			pageIndicator.setPageCount(realCount);
			pageIndicator.setViewPager(viewPager, 100);
			startAutoScroll();
		}
	}

	/**
	 * 加载广告数据及图片
	 */
	private void loadAds() {
		// A null or blank url loads the default ad list with AdListRefresher; any other url is
		// loaded with AdListLoader.
		if(url == null || url.trim().equals("")) {
		    AdLoader.loadAds(context, new AdListRefresher(this));
		} else {
			AdLoader.loadAdsFromUrl(context, url, new AdListLoader(this));
		}
	}

	private ImageAdapter adapter;

	protected int pageSize = 1;
	int realCount = 1;
	private String url = "";

	/**
	 * 实例化广告布局 并 加载布局 ,返回布局view
	 */
	public View createView() {
		rootView = (FrameLayout) View.inflate(context,
				R.layout.market_ad_layout, null);
		
		viewPager = (ViewPager) rootView.findViewById(R.id.market_pager);
		
		// 通过反射替换ViewPager的滚动器
		try{
			// ViewPager keeps its scroller in this private field, so it is set through reflection.
			// Any failure is swallowed and the pager keeps its own scroller.
			Field mh = ViewPager.class.getDeclaredField("mScroller");
			mh.setAccessible(true);
			FlipperScroller scroller = new FlipperScroller(this, viewPager.getContext(),
			new AccelerateInterpolator());
			mh.set(viewPager, scroller);
		}catch(Exception e){
		}
		
		pageIndicator = (SquarePageIndicator) rootView.findViewById(R.id.market_indicator);
		pageIndicator.setFullWidth(true);
		pageIndicator.setOnPageChangeListener(new FlipperPageListener(this));

		// The adapter must exist before loadAds starts, because refreshAds sets it on the pager
		// and calls its getCount.
		adapter = new ImageAdapter(this, context);
		loadAds();
		return rootView;
	}

	public class ImageAdapter extends PagerAdapter {
		private LayoutInflater inflater;
		final AdViewFlipper flipper;

		public ImageAdapter(AdViewFlipper flipper, Context context) {
			this.flipper = flipper;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public void destroyItem(View container, final int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public int getCount() {
			// Integer.MAX_VALUE pages let the pager be swiped almost without end. A single page is
			// used when there is one ad or none.
			return flipper.realCount == 1 || flipper.adList.size() == 0 ? 1 : Integer.MAX_VALUE;
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// Maps the virtual page back to an ad; for example, page 3001 with 3 ads gives ad 1.
			final int realPosition = position % flipper.realCount;
			ImageView imageLayout = (ImageView) inflater.inflate(
					R.layout.market_ad_item, null);
			IconLoader iconLoader = new IconLoader(flipper.context, imageLayout, R.drawable.market_main_advert_bg);
			final AppItem item = (AppItem) flipper.adList.get(realPosition);
			iconLoader.setFullSize(true);
			// The banner image is requested from item.summary at full width, and
			// market_main_advert_bg is given as the loader's default.
			ImageRequest imgReq = ImageRequest.forFullWidth(item.summary);
			iconLoader.load(flipper.context, imgReq);
			// When the item already holds a bitmap icon, it also becomes the view's background.
			if(item.icon != null)
			imageLayout.setBackgroundDrawable(new BitmapDrawable(item.icon));
			// A click opens the ad through the flipper, keyed by the item's packageName.
			imageLayout.setOnClickListener(new LinkClickListener(flipper, item.packageName));
			((ViewPager) view).addView(imageLayout);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so an identity check is the match.
			return view == object;
		}
	}

	public void startAutoScroll() {
		// Each call creates a fresh handler; message what 0 is the one that stopAutoScroll
		// removes.
		autoScrollHandler = new AutoScrollHandler(this);
		Message message = autoScrollHandler.obtainMessage(0);
		autoScrollHandler.sendMessage(message);
	}

	public void stopAutoScroll() {
		if (autoScrollHandler != null) {
			// Removes only pending messages with what 0 from the current handler.
			autoScrollHandler.removeMessages(0);
		}
		autoScrollHandler = null;
	}

	/**
	 * After this, the flipper cannot be refreshed again: ads that are still loading are not shown.
	 */
	public void destroy() {
		stopAutoScroll();
		if(viewPager != null) {
			viewPager.removeAllViews();
			viewPager = null;
			adList.clear();
		}
		adapter = null;
		// A new empty list replaces the one just cleared, so later reads of adList see no ads.
		adList = new ArrayList();
	}
}
