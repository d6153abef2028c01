/*
 * Builds the auto-scrolling image banner. The constructor inflates the layout and wires the close
 * listener, the tap listener and the scroll handler. setPageHeight sizes the pager, and bindData
 * attaches the block, a fresh pager adapter and a page-change listener before starting the scroll
 * loop. The helper classes read and write the package-private fields directly, so adData,
 * viewPager, scrolling and callback are state shared among them.
 */
package com.ralrazo.UI.AD;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralrazo.CommData.ScheduleBlock;
import com.ralrazo.Ctrl.SubViewPager;
import com.ralrazo.UI.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nd.calendar.util.ComfunHelp;

public class AdBannerView implements View.OnClickListener, AdViewable {
	Context context;
	/**
	 * Receives message 0 for each auto-scroll tick; AdBannerHandler both handles and reposts it.
	 */
	Handler scrollHandler;
	SubViewPager viewPager;
	LinearLayout indicatorLayout;
	ScheduleBlock adData;
	private View closeButton;
	private ImageView badgeImage;
	/**
	 * True from a user drag until the pager goes idle. AdPageChangeListener sets it, and
	 * isScrolling reports it.
	 */
	boolean scrolling;
	AdDismissCallback callback;
	AdBannerView$AdPagerAdapter pagerAdapter;
	/**
	 * Delay in milliseconds between auto-scroll steps, shared by every banner.
	 */
	static int scrollInterval = 3500;
	DisplayImageOptions displayOptions;
	/**
	 * Starts false. When true, bindData draws one dot per item and page changes highlight the
	 * current dot.
	 */
	boolean showIndicators;
	View rootView;
	/**
	 * Three reusable page views, indexed by item index modulo 3. With two or four items two live
	 * pages can map to one slot; the adapter then builds a fresh view for the second.
	 */
	View[] pageViews = new View[3];
	private int pageHeight = 0;

	public AdBannerView(Context context_) {
		this.showIndicators = false;
		this.scrolling = false;
		context = context_;
		// Inflated without a parent, so the host must add getView() to its own layout.
		rootView = LayoutInflater.from(context).inflate(R.layout.ad_banner, null, false);
		indicatorLayout = (LinearLayout) rootView.findViewById(R.id.ad_banner_indicatorLayout);
		badgeImage = (ImageView) rootView.findViewById(R.id.ad_banner_image_badge);
		closeButton = rootView.findViewById(R.id.ad_banner_closeButton);
		closeButton.setOnClickListener(new AdBannerCloseListener(this));
		viewPager = (SubViewPager) rootView.findViewById(R.id.ad_banner_subViewPager);
		// Taps reach AdBannerClickListener through the pager's Refreshable hook rather than
		// through a click listener on each page.
		viewPager.setRefreshable(new AdBannerClickListener(this));
		displayOptions = new DisplayImageOptions.Builder()
				.cacheOnDisk(true)
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageForEmptyUri(R.drawable.advertise_default_banner)
				.showImageOnFail(R.drawable.advertise_default_banner)
				.displayer(new SimpleBitmapDisplayer())
				.build();
		this.scrollHandler = new AdBannerHandler(this);
	}

	@Override
	public View getView() {
		return rootView;
	}

	/**
	 * The pager's layout params are cast to RelativeLayout.LayoutParams, so the pager must remain
	 * a direct child of a RelativeLayout in the banner layout.
	 */
	public void setPageHeight(int width, int height) {
		this.pageHeight = height;
		RelativeLayout.LayoutParams vpLayout = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
		vpLayout.height = this.pageHeight;
		viewPager.setLayoutParams(vpLayout);
	}

	public void bindData(ScheduleBlock data) {
		adData = data;
		// A new adapter on every bind makes the pager rebuild its pages for the new item list.
		pagerAdapter = new AdBannerView$AdPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);

		// The badge shows only for these three place ids. Otherwise it is INVISIBLE, which keeps
		// its space in the layout.
		if (data.placeId.equals("301") ||
				data.placeId.equals("311") ||
				data.placeId.equals("321")) {
			badgeImage.setVisibility(View.VISIBLE);
		} else {
			badgeImage.setVisibility(View.INVISIBLE);
		}

		// Closing is offered only when expireIn is positive, the only case in which isSuppressed
		// keeps a closed ad hidden.
		if (data.expireIn > 0) {
			closeButton.setVisibility(View.VISIBLE);
		} else {
			closeButton.setVisibility(View.GONE);
		}

		viewPager.setOnPageChangeListener(new AdPageChangeListener(this));

		if (showIndicators) {
			buildIndicators();
		} else {
			indicatorLayout.setVisibility(View.INVISIBLE);
		}

		// Clearing queued ticks before posting keeps one scroll loop per banner, even when
		// bindData runs again.
		scrollHandler.removeMessages(0);
		scrollHandler.sendEmptyMessageDelayed(0, scrollInterval);
	}

	private void buildIndicators() {
		int cnt = adData.items.size();
		// With zero or one item the dot row is hidden, yet the loop below still adds any single
		// dot.
		if (cnt <= 1) {
			indicatorLayout.setVisibility(View.INVISIBLE);
		}
		indicatorLayout.removeAllViews();
		for (int idx = 0; idx < cnt; ++idx) {
			ImageView indicator = new ImageView(context);
			LinearLayout.LayoutParams indicatorHolder = new LinearLayout.LayoutParams(ComfunHelp.dip2px(10), ComfunHelp.dip2px(10));
			indicatorHolder.leftMargin = ComfunHelp.dip2px(3);
			indicatorLayout.addView(indicator, indicatorHolder);
			// The first dot starts selected, matching the pager's initial page.
			if (idx == 0) {
				indicator.setImageResource(R.drawable.ad_banner_indicator_selected);
			} else {
				indicator.setImageResource(R.drawable.ad_banner_indicator_normal);
			}
		}
	}

	@Override
	public void setCallback(AdDismissCallback callback_) {
		this.callback = callback_;
	}

	@Override
	public boolean isScrolling() {
		return scrolling;
	}

	@Override
	public void onClick(View v) {
	}
}
