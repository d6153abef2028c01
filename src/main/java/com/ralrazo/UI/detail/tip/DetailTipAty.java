/*
 * Shows one tip's detail screen. onCreate reads the intent extras, finds the views, wires the
 * listeners, then starts a background load. When the load parses data into tipData, showData fills
 * the texts, the image pager, the header background, the bottom view and the ad views. The helper
 * classes in this package read and write the package-private fields directly, so initViews must
 * run before bindListeners and loadData, which dereference those view fields. A refresh request
 * simply calls loadData again.
 */
package com.ralrazo.UI.detail.tip;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralrazo.CommData.ScheduleBlock;
import com.ralrazo.Ctrl.MainScrollView;
import com.ralrazo.UI.AD.AdManager;
import com.ralrazo.UI.AD.AdViewable;
import com.ralrazo.UI.R;
import com.ralrazo.UI.detail.DetailBottomView;
import com.ralrazo.UI.detail.DetailRefreshView;
import com.ralrazo.UI.detail.DetailSliderImageView;
import com.ralrazo.UI.detail.DetailSliderPagerAdapter;
import com.ralrazo.UI.detail.ShareSuperAty;
import com.ralrazo.UI.detail.SliderItem;
import com.ralrazo.UI.detail.util.FamilyUtil;
import com.ralrazo.UI.detail.util.ImageOptionsFactory;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrazo.scenelib.thirdparty.imageloader.BackgroundImageAware;
import com.nd.calendar.common.ConfigHelper;

public class DetailTipAty extends ShareSuperAty{
	/**
	 * Package-private fields are read and written by TipLoadTask and the listener classes, so
	 * making them private breaks those classes.
	 */
	ConfigHelper configHelper;
	String detailUrl;
	
	ViewPager viewPager;//不同性别对应的图片
	DetailSliderImageView sliderImageView;//翻页小圆点
	private TextView sexText;
	private TextView nameText;
	private TextView ageText;
	View headerView;
	private TextView hintText;
	private Button shareButton;
	private Button closeButton;
	MainScrollView scrollView;
	private ViewGroup adContainer;
	DetailRefreshView refreshView;
	private TextView birthdayText;
	DetailBottomView bottomView;
	
	/**
	 * 全局的一些数据, task任务完成时负责填充
	 */
	TipData tipData;
	private String cityName;
	/**
	 * Gender extra; may be null, in which case showData leaves the pager on its first page.
	 */
	private String gender;
	
	/**
	 * Each call starts a fresh task. The task writes tipData itself and calls showData back on the
	 * UI thread when parsing succeeded.
	 */
	final void loadData() {
		new TipLoadTask(this).execute(new String[0]);
	}
	
	/**
	 * Precondition: tipData is non-null and initViews has run; TipLoadTask calls this only after a
	 * non-null parse.
	 */
	final void showData() {
		nameText.setText(tipData.getName());
		ageText.setText(tipData.getLunarDate());
		birthdayText.setText(tipData.getSolarDate());
		DetailSliderPagerAdapter adapter;
		
		// A family id known to FamilyUtil hides the dot indicator and builds the adapter in its
		// true mode; otherwise the adapter gets false.
		if(FamilyUtil.hasFamily(this, tipData.getFamilyId()) ) {
			sliderImageView.setVisibility(View.GONE);
			adapter = new DetailSliderPagerAdapter(this, tipData, true);
		} else 
			adapter = new DetailSliderPagerAdapter(this, tipData, false);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new TipPageChangeListener(this));
		
		// The loop does not stop at a match, so if several members share the gender, the pager
		// ends on the last of them.
		if(gender != null) {
			for(int i=0; i<tipData.getMembers().size(); i++) {
				if(gender.equals(((SliderItem) tipData.getMembers().get(i)).gender))
					viewPager.setCurrentItem(i);
			}
			
		}
		
		sexText.setText(tipData.getImageUrl());
		ImageLoader.getInstance().displayImage(tipData.getBottomTitle(), new BackgroundImageAware(headerView), ImageOptionsFactory.create());
		bottomView.setTitle(tipData.getBottomSubtitle());
		bottomView.setSubtitle(tipData.getExtraInfo());
		headerView.setVisibility(View.VISIBLE);
		
		// Hides the spinner and clears earlier ad views, so a reload does not stack duplicates.
		refreshView.setVisibility(View.GONE);
		adContainer.removeAllViews();
		
		// Null entries, items AdManager cannot turn into a view, and suppressed items are skipped.
		// Each shown item logs an event tagged placeId_title, so place 12 titled "A" gives "12_A".
		if(tipData.getItems() != null) {
			for (int i = 0; i < tipData.getItems().size(); i++) {
				ScheduleBlock item = (ScheduleBlock) tipData.getItems().get(i);
				if (item != null) {
					AdViewable view = AdManager.create(this, item);
					if (view != null && ! AdManager.isSuppressed(item)) {
						CalendarAnalytics.onEvent(this, 460008, 
								item.placeId + "_" + item.title);
						adContainer.addView(view.getView());
					}
				}
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		// Order matters: extras and views must exist before the listeners are bound and before
		// loadData, whose callback reads them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_tip);
		
		configHelper = ConfigHelper.getInstance(this);
		readIntentExtras();
		initViews();
		bindListeners();
		loadData();
	}
	
	private void readIntentExtras() {
		detailUrl = getIntent().getStringExtra("detailUrl");
		cityName = getIntent().getStringExtra("cityName");
		gender = getIntent().getStringExtra("gender");
	}
	
	private void initViews() {
		closeButton = (Button) findViewById(R.id.button_back_detail_tip);//关闭
		hintText = (TextView) findViewById(R.id.text_detail_hint);
		shareButton = (Button) findViewById(R.id.button_detail_tip_share);//分享
		scrollView = (MainScrollView) findViewById(R.id.scroll_view_detail_tip);
		adContainer = (ViewGroup) findViewById(R.id.container_detail_tip_ad_view);
		headerView = findViewById(R.id.layout_detail_tip_header);
		nameText = (TextView) findViewById(R.id.text_detail_tip_name);
		ageText = (TextView) findViewById(R.id.text_detail_tip_age);
		birthdayText = (TextView) findViewById(R.id.text_detail_tip_birthday);
		viewPager = (ViewPager) findViewById(R.id.pager_detail_tip);
		sliderImageView = (DetailSliderImageView) findViewById(R.id.sliderimageview_detail_tip);
		sexText = (TextView) findViewById(R.id.text_detail_tip_sex);
		bottomView = (DetailBottomView) findViewById(R.id.detail_bottom_view_tip);
		refreshView = (DetailRefreshView) findViewById(R.id.refreshview_detail_tip);
		
		// The dots start on state 0. The spinner runs until TipLoadTask's post-execute step stops
		// it.
		hintText.setText(R.string.detail_tip_title);
		sliderImageView.setDotState(0);
		refreshView.startRefresh();
	}
	
	private void bindListeners() {
		TipClickListener listener = new TipClickListener(this);
		closeButton.setOnClickListener(listener);
		shareButton.setOnClickListener(listener);
		nameText.setOnClickListener(listener);
		sliderImageView.setOnClickListener(listener);
		// Header sizing waits for the first pre-draw, because the scroll view has no height until
		// it is laid out.
		scrollView.getViewTreeObserver().addOnPreDrawListener(
				new PreDrawListener(this));
		refreshView.setRefreshListener(new TipRefreshListener(this));
	}
	
}
