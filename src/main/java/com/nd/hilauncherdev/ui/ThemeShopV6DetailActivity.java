/*
 * Shows one theme's detail screen, with a preview gallery, author, size, description and rating,
 * plus a download area that switches between a download or apply button and a progress bar.
 * onCreate registers a receiver for download-state broadcasts, reads the theme id from the intent,
 * locates the title head and then calls initView. initView needs the title head because it reads
 * its layout params to size the previews, and it starts two loaders on background threads. Pause,
 * continue, cancel and the local lookup go through ThemeAppDownUtil keyed by serThemeId.
 * refreshProgress and refreshDownloadButtonText decide which half of the download area is visible.
 */
package com.nd.hilauncherdev.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nd.hilauncherdev.commonview.CommonDialog;
import com.nd.hilauncherdev.commonview.PageControlView;
import com.nd.hilauncherdev.commonview.ScreenUtil;
import com.nd.hilauncherdev.commonview.SplashWindow;
import com.nd.hilauncherdev.commonview.ThemePercentBarView;
import com.nd.hilauncherdev.hitheme.R;
import com.nd.hilauncherdev.shop.api6.BdLauncherExThemeApi;
import com.nd.hilauncherdev.shop.api6.model.ThemeDetail;
import com.nd.hilauncherdev.shop.api6.net.ThemeNetOptApi;
import com.nd.hilauncherdev.util.FileUtil;
import com.nd.hilauncherdev.util.ThreadUtil;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

import java.math.BigDecimal;

public class ThemeShopV6DetailActivity extends Activity implements View.OnClickListener{

	private TextView mTextViewAuthor; 
	private TextView mTextViewSize; 
	private	RatingBar mRatingBar;
	private TextView mTextViewThemeDescribe;
	/**
	 * Read from the "themeid" intent extra; it is the key for cancel, pause, continue and the
	 * local-file lookup, and may be null if the extra is absent.
	 */
	String serThemeId;

	TextView pauseTxt;

	private ToggleButton pauseImg;
	private TextView	progressSize;
	
	/**
	 * Index the large gallery is positioned at when initView sets its adapter.
	 */
	int mCurSel = 0;
	
	int largeImageHeight = 0;
	int largeImageWidth = 0;
	
	/**
	 * Accumulated with += in initView (title-head height plus a fixed margin) and subtracted from
	 * the screen height to size the large previews.
	 */
	private int imageHeightOther = 0;
	
	BaseDownloadInfo downInfo = null;
	boolean bGalleryTouchFlag = false;
	 
	RelativeLayout downloadBnLayout;
	LinearLayout downloadProgressLayout;
	ThemeDetail mThemeDetail;
	Button downprocessBn;
	TextView titleTextView;
	private ThemePercentBarView downloading_progressBar;
	LinearLayout deleteImg;
	
	Gallery mGalleryLarge;
	
	CommonDialog dialog;
	
	PageControlView pageControl;
	
	private View activityTitleHead;
	
	private static final int MESSAGE_THEME_DETAIL_UPDATE = 1;
	private static final int MESSAGE_THEME_DETAIL_APPS_SHOW = 2;
	private static final int MESSAGE_THEME_DETAIL_APP1_SHOW = 3;
	private static final int MESSAGE_THEME_DETAIL_APP2_SHOW = 4;
	private static final int MESSAGE_THEME_DETAIL_APP3_SHOW = 5;

	// 等待提示
	private SplashWindow splashWindowGetDetail;
	
	// 详情推荐应用
	LinearLayout detailRecommendApps, detailRecommendApp1, detailRecommendApp2, detailRecommendApp3;
	
	/**
	 * Throttle in milliseconds: progress text and bar are redrawn only when at least this long has
	 * passed since lastUpdatedTime.
	 */
	private final int UPDATE_GAP = 2000;
	private long lastUpdatedTime = 0;
	/**
	 * Handler constructed with a reference to this activity; the MESSAGE_THEME_DETAIL_* codes
	 * above are the message ids defined for it.
	 */
	final Handler handler = new DetailMessageHandler(ThemeShopV6DetailActivity.this);
	
	/**
	 * Acts only on the view with id cancel, stopping the download for serThemeId; other ids are
	 * ignored.
	 */
	public void commonClick(View v) {
		//停止下载
		if(v.getId() == R.id.cancel){
			cancel();
		}
	}
	
	/**
	 * Fills the info views from a loaded detail. A null or empty size counts as 0 bytes, and a
	 * description that is blank after trimming is replaced by the "no content" string.
	 */
	public void initSet(ThemeDetail item){
		//作者
		String author = "作者："+item.getAuthor();
		mTextViewAuthor.setText(author);//作者
		
		//大小
		String s = item.getSize();
		if(s == null || "".equals(s))
			s = "0.0";
		// Bytes to megabytes, e.g. "1572864" / 1048576 = 1.5.
		float size = Float.parseFloat(s)/(1024*1024);
		
		// BigDecimal of the float is rounded half-up to two decimals, e.g. 1234567 bytes →
		// 1.17737… MB → shown as "大小:1.18MB".
		BigDecimal bg = new BigDecimal(size); 
		float roundedSize = bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
		
		mTextViewSize.setText("大小:"+roundedSize+"MB");//size
		
		//主题描述
		String des = item.getDescript();
		if(des.trim().equals("")){
			des = getString(R.string.theme_shop_theme_content_no);
		}
		mTextViewThemeDescribe.setText(des);//主题描述
		
		//设置主题等级
		String rating = new StringBuilder(String.valueOf(item.getRating())).toString();
		// The rating goes through a string and back to float; any parse failure is printed and the
		// bar keeps its previous value.
		try{
			float rate = Float.valueOf(rating);
			mRatingBar.setRating(rate);//rating  
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
 
	
	/**
	 * Casts detailItem from the 4010 response to ThemeDetail, so a response of another type throws
	 * ClassCastException here.
	 */
	final ThemeDetail loadThemeDetailByThemeId(String id){
		return (ThemeDetail) ThemeNetOptApi.getThemeDetail_4010(this, id).detailItem;
	}

	private void cancel(){
			ThemeAppDownUtil.cancel(this, serThemeId);
	}
		
	final void continueDownload(){
		ThemeAppDownUtil.continueDownload(this, serThemeId);
	}
		
	/**
	 * Only asks for confirmation; what happens on confirm or dismiss is up to the two listeners,
	 * and the dialog is kept in the dialog field.
	 */
	final void delete(){
		dialog = new CommonDialog(this,
				getString(R.string.common_dialog_delete_theme_tips),
				new DetailCancelDownloadListener(this),
				new DetailDismissListener(this));
		dialog.show();
	}

	final void pause(){
		ThemeAppDownUtil.pause(this, serThemeId);
	}


	/**
	 * 下载进度广播接收器
	 */
	private DownloadStateReceiver mProgressReceiver;
	/**
	 * The receiver is created once and reused; any registration failure is printed rather than
	 * thrown, which leaves the screen without progress updates.
	 */
	private void registerDownloadProgressReceiver() {
		try {
			if (mProgressReceiver == null)
				mProgressReceiver = new DownloadStateReceiver(this);
			IntentFilter intentFilter = new IntentFilter("com.nd.android.pandahome2_APK_DOWNLOAD_STATE");
			this.registerReceiver(mProgressReceiver, intentFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * A state of 100 means finished: the apply button and delete control are shown. Any other
	 * value shows the progress area, whose text and bar are updated only when the throttle allows.
	 */
	void refreshProgress(int state){
		if(state == 100){
			downloadBnLayout.setVisibility(View.VISIBLE);
			downloadProgressLayout.setVisibility(View.GONE);
			downprocessBn.setText(getString(R.string.theme_shop_theme_apply));
			downprocessBn.setBackgroundResource(R.drawable.bdl_tme_btn_blue_selector);
			deleteImg.setVisibility(View.VISIBLE);
		} else {
			downloadBnLayout.setVisibility(View.GONE);
			downloadProgressLayout.setVisibility(View.VISIBLE);
			
			if (System.currentTimeMillis() - lastUpdatedTime >= UPDATE_GAP || state == 100){
				progressSize.setText(new StringBuilder(String.valueOf(state)).append("%").toString());
				downloading_progressBar.setProgress(state);
			}
		}
	}
	
	/**
	 * Counts as finished only if progress is 100 and the file still exists on disk; a 100% record
	 * whose file was removed falls into the progress branch.
	 */
	void refreshDownloadButtonText(BaseDownloadInfo info){
		if(info.progress==100&&FileUtil.isFileExits(info.getFilePath())){
			downloadBnLayout.setVisibility(View.VISIBLE);
			downloadProgressLayout.setVisibility(View.GONE);
			downprocessBn.setText(getString(R.string.theme_shop_theme_apply));
			downprocessBn.setBackgroundResource(R.drawable.bdl_tme_btn_blue_selector);
			deleteImg.setVisibility(View.VISIBLE);
		} else {
			//继续下载状态判断
			if(info.getState() == 0){
				pauseImg.setChecked(false);
			}else if(info.getState() == 1){
				pauseImg.setChecked(true);
			}
			
			downloadBnLayout.setVisibility(View.GONE);
			downloadProgressLayout.setVisibility(View.VISIBLE);
			
			if (System.currentTimeMillis() - lastUpdatedTime >= UPDATE_GAP || info.progress == 100){
				progressSize.setText(new StringBuilder(String.valueOf(info.progress)).append("%").toString());
				downloading_progressBar.setProgress(info.progress);
			}
		}
	}
	
	/**
	 * 启动下载主题
	 */
	private void startDownloadTheme(){
		// Resets the pause toggle so it reads as running before anything starts.
		pauseImg.setChecked(false);
		
		// One-shot hint: the flag is cleared first, so downPandaHit runs at most once per set
		// flag.
		if(BdLauncherExThemeApi.isDownThemeHit(this)){
			BdLauncherExThemeApi.setDownThemeHit(this,false);
			BdLauncherExThemeApi.downPandaHit(this);
		}

		downInfo = ThemeAppDownUtil.getThemePath(this, serThemeId);
		// A complete local file is applied directly instead of being downloaded again; serThemeId
		// + "" turns a null id into the string "null".
		if(downInfo != null && downInfo.progress == 100 && FileUtil.isFileExits(downInfo.getFilePath())){//判断本地是否有下载好的主题
			BdLauncherExThemeApi.appPandaTheme(this, downInfo.getFilePath(), serThemeId + "");
		} else {
			//开始下载主题
			if(mThemeDetail != null){
				ThemeAppDownUtil.startDownTheme(this, mThemeDetail.getId(), mThemeDetail.getDownloadUrl(), mThemeDetail.getName(), mThemeDetail.getLargePostersUrl(), mThemeDetail.getCname());
			}
		}
	}

	private void unregisterDownloadProgressReceiver() {
		try {
			// Unregistering is skipped if no receiver was created; an exception, such as
			// unregistering a receiver that was never registered, is only printed.
			if (mProgressReceiver != null)
				this.unregisterReceiver(mProgressReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void initView() {
		mGalleryLarge = (Gallery) this
				.findViewById(R.id.theme_shop_theme_detail_image_large);//显示主题大图的控件
		
		//显示大图
		ThemeDetailGalleryAdapter iia = new ThemeDetailGalleryAdapter(this, mGalleryLarge);
		// Previews are reset before the adapter is attached, so the gallery starts from the
		// adapter's reset state.
		iia.resetPreviews();
		mGalleryLarge.setSpacing(ScreenUtil.dip2px(this, 15));
		mGalleryLarge.setAdapter(iia);
		mGalleryLarge.setSelection(mCurSel);
		
		//点击大图，全屏显示滑动图片
		mGalleryLarge.setOnItemClickListener(new DetailPreviewClickListener(this));//显示全屏滑动图片
		
		//当大图滑动，主要做activityTitleHead的显示与隐藏   pageControl上小圆点的改变等操作，
		mGalleryLarge.setOnItemSelectedListener(new DetailGallerySelectListener(this, iia));
		
		//下载相关的界面
		downloadBnLayout = (RelativeLayout) this.findViewById(R.id.downloadBnLayout);
		downloadProgressLayout = (LinearLayout) this.findViewById(R.id.downloadProgressLayout);
		downprocessBn = (Button) this.findViewById(R.id.downprocess_horizontal);
		downprocessBn.setOnClickListener(this);
		progressSize = (TextView) this.findViewById(R.id.progressSize);
		
		//下载进度条
		downloading_progressBar = (ThemePercentBarView) this.findViewById(R.id.downloading_progressBar);
		downloading_progressBar.setOnClickListener(this);
		
		//作者
		mTextViewAuthor = (TextView) this
				.findViewById(R.id.theme_shop_theme_detail_author);
		//大小
		mTextViewSize = (TextView) this.findViewById(R.id.theme_shop_theme_detail_size);
		//简介
		mTextViewThemeDescribe = (TextView) this.findViewById(R.id.theme_shop_theme_intro);
		//rating,等级
		mRatingBar = (RatingBar) this.findViewById(R.id.theme_shop_theme_detail_ratingBar);
		mRatingBar.setClickable(false);
		
		pageControl = (PageControlView)this.findViewById(R.id.pageControl);
	
		
		deleteImg = (LinearLayout) this.findViewById(R.id.iv_delete);
		deleteImg.setVisibility(View.GONE);
		deleteImg.setOnClickListener(new DetailDeleteListener(this));
		
		pauseTxt = (TextView) this.findViewById(R.id.pausetxt);
		pauseImg = (ToggleButton) this.findViewById(R.id.pause);
		pauseImg.setOnCheckedChangeListener(new DetailPauseCheckListener(this));
		
		// 详情推荐应用
		detailRecommendApps = (LinearLayout) this.findViewById(R.id.theme_shop_detail_recommend_apps);
		detailRecommendApp1 = (LinearLayout) this.findViewById(R.id.theme_shop_detail_recommend_app1);
		detailRecommendApp2 = (LinearLayout) this.findViewById(R.id.theme_shop_detail_recommend_app2);
		detailRecommendApp3 = (LinearLayout) this.findViewById(R.id.theme_shop_detail_recommend_app3);
		detailRecommendApp1.setOnClickListener(new RecommendAppClickListener(this));
		detailRecommendApp2.setOnClickListener(new RecommendAppClickListener(this));
		detailRecommendApp3.setOnClickListener(new RecommendAppClickListener(this));
		
		//取大图显示的高度   大图显示高宽比， 宽：高　＝　10：16
		ViewGroup.LayoutParams lParams = activityTitleHead.getLayoutParams();
		imageHeightOther += lParams.height ;
		imageHeightOther += ScreenUtil.dip2px(this, 80 )+25;
		int sh = ScreenUtil.getCurrentScreenHeight(this);
		largeImageHeight = sh - imageHeightOther;
		largeImageWidth = (int) (largeImageHeight / (1.6));
		
		// The splash is only created here, with a reload listener; the two loaders below run
		// through ThreadUtil.executeMore, off the UI thread.
		splashWindowGetDetail = new SplashWindow(this, "加载中...", new DetailReloadListener(this), true);
		ThreadUtil.executeMore(new DetailAppPluginLoader(this));
		ThreadUtil.executeMore(new DetailThemePathLoader(this));
		
	}
	
	@Override
	public void onClick(View v) {
		// Only the download/apply button is handled; the progress bar also uses this listener, but
		// its id does not match, so its clicks do nothing here.
		if(v.getId() == R.id.downprocess_horizontal){
			startDownloadTheme();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, since Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bdl_tme_detail);
		
		// Registered before the views exist, so the receiver is live from the start of the
		// activity.
		registerDownloadProgressReceiver();
		
		activityTitleHead = this.findViewById(R.id.activity_title_head);
		titleTextView = (TextView) this.findViewById(R.id.preference_activity_title_text);
		View backImageView = this.findViewById(R.id.preference_activity_title_image);
        backImageView.setOnClickListener(new DetailCloseListener(this));
		
		serThemeId = getIntent().getStringExtra("themeid");

		initView();

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Balances the registration in onCreate so the receiver does not outlive the activity.
		unregisterDownloadProgressReceiver();
		
		try {
			// A splash still showing is dismissed before the reference is dropped, so its window
			// is not left attached to a destroyed activity.
			if (splashWindowGetDetail != null) {
				if (splashWindowGetDetail.isShowing())
					splashWindowGetDetail.dismiss();
				splashWindowGetDetail = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
