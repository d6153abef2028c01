/*
 * Shows a paged air-quality detail with ads, loaded from a URL passed in the intent. onCreate
 * reads the extras, finds the views, attaches the helper listeners and starts a LoadDetailTask.
 * The task fills the data field, stops the refresh spinner and calls renderContent. The helper
 * classes read package-visible fields here, such as detailUrl, refreshView, scrollView, topView
 * and indicators, so these must be set in initViews before any helper runs. Pull-to-refresh
 * repeats the same load and render.
 */
package com.ralrazo.UI.detail.pm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrazo.CommData.ScheduleBlock;
import com.ralrazo.Ctrl.MainScrollView;
import com.ralrazo.UI.AD.AdManager;
import com.ralrazo.UI.AD.AdViewable;
import com.ralrazo.UI.R;
import com.ralrazo.UI.detail.DetailRefreshView;
import com.ralrazo.UI.detail.ShareSuperAty;
import com.ralrazo.UI.detail.util.ImageOptionsFactory;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrazo.scenelib.thirdparty.imageloader.BackgroundImageAware;

public class DetailPmAty extends ShareSuperAty {

	private Button closeButton;

	private Button shareButton;

	private TextView titleView;

	/**
	 * URL from the intent; LoadDetailTask fetches it and the share popup is given it.
	 */
	String detailUrl;

	DetailRefreshView refreshView;
	
    /**
     * One dot per page; renderContent rebuilds them and PageIndicatorListener changes their
     * images.
     */
    ImageView[] indicators;

	private ViewPager viewPager;

	private ViewGroup indicatorContainer;
	
	MainScrollView scrollView;
	
	View topView;
	
	private ViewGroup adContainer;

	private String cityName;
   
	/**
	 * Written during LoadDetailTask's background work and read on the UI thread after it finishes.
	 */
	DetailPmData data;
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_pm);
		readExtras();
		initViews();
		bindListeners();
		loadData();
	}

	private void readExtras() {
		detailUrl = getIntent().getStringExtra("detailUrl");
		cityName = getIntent().getStringExtra("cityName");
	}

	private void initViews() {
		closeButton = (Button) findViewById(R.id.close);
		titleView = (TextView) findViewById(R.id.title);
		shareButton = (Button) findViewById(R.id.share);
		shareButton.setVisibility(View.GONE);
		scrollView = (MainScrollView) findViewById(R.id.scroll_view);
		adContainer = (ViewGroup) findViewById(R.id.ad_container);
		topView = findViewById(R.id.title_bar);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		indicatorContainer = (ViewGroup) findViewById(R.id.indicator_container);
		refreshView = (DetailRefreshView) findViewById(R.id.refresh_view);
		titleView.setText(R.string.detail_pm_title);
		refreshView.setBackgroundResource(R.drawable.c5);
		// The spinner shows until the first load completes.
		refreshView.startRefresh();
	}

	private void bindListeners() {
		ShareClickListener clickListener = new ShareClickListener(this);
		closeButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
		// Runs once before the first draw to size the top view to the scroll area.
		scrollView.getViewTreeObserver().addOnPreDrawListener(new PreDrawHeightSync(this));
		refreshView.setRefreshListener(new RefreshCallbackImpl(this));
	}

	final void loadData() {
		new LoadDetailTask(this).execute();
	}

	@SuppressLint("InflateParams")
	final void renderContent() {
		// Cleared first so a refresh doesn't add a second set of dots.
		indicatorContainer.removeAllViews();
        int size = data.getItems().size();
        // With zero or one page there is nothing to switch to, so the dot row is hidden.
        if (size < 2) {
            indicatorContainer.setVisibility(View.GONE);
        }
        indicators = new ImageView[size];
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.detail_pm_indicator_item, null);
            indicators[i] = (ImageView) view.findViewById(R.id.indicator);
            // Page 0 starts selected, so only the first dot is focused.
            if (i == 0) {
                indicators[i].setImageResource(R.drawable.ic_indicator_focused);
            } else {
                indicators[i].setImageResource(R.drawable.ic_indicator);
            }
            indicatorContainer.addView(view);
        }
        
        data.setTitle(data.getTitle());
        DetailPmPagerAdapter adapter = new DetailPmPagerAdapter(this, data);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new PageIndicatorListener(this));
        
        // The share URL from the data is loaded as the title bar's background image.
        ImageLoader.getInstance().displayImage(data.getShareUrl(), new BackgroundImageAware(topView), ImageOptionsFactory.create());
        topView.setVisibility(View.VISIBLE);
        // Hides the loading view once content is ready; a refresh later calls renderContent again,
        // which rebuilds the indicators and the ads.
        refreshView.setVisibility(View.GONE);
        // Also cleared so repeated renders don't stack ads.
        adContainer.removeAllViews();
        
        if (data.getAds() != null) {
        	  for(int i = 0; i < data.getAds().size(); i++){
  	            ScheduleBlock ad = (ScheduleBlock) data.getAds().get(i);
  	            if (ad != null){
  	                AdViewable adView = AdManager.create(this, ad);
  	                // Only ads that give a view and are not suppressed are logged and shown. The
  	                // event label joins placeId and title with an underscore, so 12 and "Sale"
  	                // give "12_Sale".
  	                if ((adView != null)&&(!AdManager.isSuppressed(ad))){
  	                	CalendarAnalytics.onEvent(this, 460008, String.valueOf(ad.placeId)
                                  + "_" + ad.title);
  	                	adContainer.addView(adView.getView());
  	                }
  	            }
  	        }
        }
	}
}
