/*
 * Shows the detail page for one app and keeps its download buttons in step with what happens to
 * that app. onCreate picks a request URL from the intent extras, puts a LoadingView in the content
 * area and starts loadData, whose DetailLoadCallback later fills appInfo, builds resourceBean,
 * wires the buttons and adds the info view. After that, EventBus events of types 1, 2 and 4 and
 * messages to the handler registered with PackageChangeReceiver redraw the buttons. Listeners
 * added in onCreate are removed again in onDestroy.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.activity.base.NdAnalyticsActivity;
import com.telmemex.assistant.mobile.market.api.ApiUrls;
import com.telmemex.assistant.mobile.market.api.AppButtonHelper;
import com.telmemex.assistant.mobile.market.bean.AppBean;
import com.telmemex.assistant.mobile.market.bean.AppInfoHolder;
import com.telmemex.assistant.mobile.market.bean.SoftInfo;
import com.telmemex.assistant.mobile.market.common.ActivityTitleHelper;
import com.telmemex.assistant.mobile.market.common.LoadingView;
import com.telmemex.assistant.mobile.market.common.StarHelper;
import com.telmemex.assistant.mobile.market.config.BaseEvent;
import com.telmemex.assistant.mobile.market.config.EventBus;
import com.telmemex.assistant.mobile.market.config.EventListener;
import com.telmemex.assistant.mobile.market.config.FlaggedStringEvent;
import com.telmemex.assistant.mobile.market.config.MarketHelper;
import com.telmemex.assistant.mobile.market.config.StringEvent;
import com.telmemex.assistant.mobile.market.config.TaggedStringEvent;
import com.telmemex.assistant.mobile.market.net.AppSearchLoader;
import com.telmemex.assistant.mobile.market.install.AppInstallHelper;
import com.telmemex.assistant.mobile.market.install.WidgetHelper;
import com.telmemex.assistant.mobile.market.receiver.PackageChangeReceiver;
import com.telmemex.assistant.mobile.market.util.LogUtil2;
import com.telmemex.assistant.mobile.market.util.net.NetworkApi;
import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;
import com.telmemex.assistant.mobile.market.viewpager.CustomViewPager;
import com.telmemex.assistant.mobile.market.widget.ProgressButton;
import com.telmemex.assistant.mobile.market.widget.WaitDialog;

import org.json.JSONObject;

public class DetailActivity extends NdAnalyticsActivity implements
		EventListener {
	public CustomViewPager viewPager = null;
	Context context;
	ProgressButton downloadButton;
	RelativeLayout contentLayout;
	LoadingView loadingView;
	AppInfoHolder previewInfo;
	SoftInfo appInfo;
	/**
	 * Download-side view of the app, rebuilt by fillResourceBean from appInfo; the button helpers
	 * read it to decide labels and status, so it has to be filled before initButtons runs.
	 */
	AppBean resourceBean = new AppBean();
	private TextView pauseButton;
	private TextView cancelButton;
	/**
	 * Shared parser: fillResourceBean loads appInfo.downloadParams into it and then reads single
	 * values back out of it.
	 */
	private RequestBuilder dataParser = new RequestBuilder();
	private String url;
	private String identifier;
	private String resId;
	int requestCode = -1;
	/**
	 * 是否自动下载
	 */
	boolean autoDownload;

	private boolean loaded = false;
	/**
	 * Created with the activity, so it is bound to the thread that builds the activity;
	 * DetailLoadCallback registers it with PackageChangeReceiver under the app's package name.
	 */
	protected Handler handler = new DetailHandler(this);
	/**
	 * Swaps the cancel button's label between uninstall and uninstalling, and turns off both
	 * clickability and enabled state while uninstalling so it cannot be tapped a second time.
	 */
	void setUninstalling(boolean uninstalling) {
		if (uninstalling) {
			cancelButton.setText(R.string.market_common_buttom_uninstalling);
		} else {
			cancelButton.setText(R.string.market_common_buttom_uninstall);
		}
		cancelButton.setClickable(!uninstalling);
		cancelButton.setEnabled(!uninstalling);
	}

	/**
	 * Only started by showLoading, which runs it on a new thread instead of the UI thread.
	 */
	Runnable loadRunnable = new ShareTask(this);
	/**
	 * Copied into appInfo.tag once the detail data arrives, and from there into resourceBean.tag.
	 */
	String referrer = "0";

	/**
	 * Putting the loading view back into its loading state matters on a retry, when it would
	 * otherwise still show the retry prompt; the callback keeps reqLink so that a retry asks for
	 * the same URL.
	 */
	final void loadData(String reqLink) {
		String tmpUrl = reqLink;
		loadingView.resetToLoading();
		AppSearchLoader.load(context, tmpUrl, new DetailLoadCallback(
				this, reqLink));
	}

	/**
	 * Needs appInfo to be set. The price, identifer and resId values come from getParam, the name
	 * from getTextValue and versionName from getString, all read from the parsed downloadParams,
	 * while downloadAction keeps the parser's whole string form; the other fields are copied
	 * straight from appInfo.
	 */
	final void fillResourceBean() {
		dataParser.parse(appInfo.downloadParams);
		resourceBean.price = dataParser.getParam("price");
		resourceBean.name = dataParser.getTextValue("resName");
		resourceBean.identifier = dataParser.getParam("identifer");
		resourceBean.versionName = dataParser.getString("versionName");
		resourceBean.resId = dataParser.getParam("resId");
		resourceBean.downloadAction = dataParser.toString();
		resourceBean.warned = appInfo.warned;
		resourceBean.versionCode = appInfo.versionCode;
		resourceBean.score = appInfo.score;
		resourceBean.speciesType = appInfo.speciesType;

		resourceBean.tag = appInfo.tag;
		dataParser.parse(appInfo.downloadParams);
	}

	private View buildInfoView() {
		SoftBaseInfoView baseView = new SoftBaseInfoView(this);
		baseView.setAppInfo(appInfo);
		View view = baseView.getScrollView();
		return view;
	}

	/**
	 * Can be called again at any time to redraw the buttons from the current resourceBean; onEvent
	 * calls it each time a matching package event arrives.
	 */
	final void updateButtons() {
		// downloadButton stays null until bindViews has run, so events that arrive earlier change
		// nothing.
		if (resourceBean == null || downloadButton == null) {
			return;
		}
		downloadButton.resetPercent();
		downloadButton.label = context
				.getString(R.string.market_download_tip_pause);
		downloadButton.setTag(resourceBean.resId);
		AppButtonHelper.refreshButton(context, resourceBean, downloadButton);
		StarHelper.updateButtonState(context, downloadButton, resourceBean);
		// The status chooses the secondary buttons: 0 shows pause and cancel with the pause icon,
		// 9 shows them with the continue icon, 4 or 5 shows only the uninstall label on the cancel
		// button, and any other value hides both.
		int mStatus = AppButtonHelper.computeStatus(context, resourceBean);
		if (mStatus == 0) {

			pauseButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setText(R.string.market_download_options_cancel2);
			pauseButton.setText(R.string.market_download_options_pause);
			pauseButton.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.market_btn_pause, 0, 0);
		} else if (mStatus == 9) {
			pauseButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setText(R.string.market_download_options_cancel2);
			pauseButton.setText(R.string.market_download_options_continue);
			pauseButton.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.market_btn_continue, 0, 0);
		} else if (mStatus == 5
				|| mStatus == 4) {
			cancelButton.setVisibility(View.VISIBLE);
			pauseButton.setVisibility(View.INVISIBLE);
			cancelButton.setText(R.string.market_download_options_uninstal);
		} else {
			pauseButton.setVisibility(View.INVISIBLE);
			cancelButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The wait dialog appears on the calling thread before the background work starts, and other
	 * code has to hide it; fetchResource does this after its request returns.
	 */
	final void showLoading() {
		WaitDialog.showWait(context);
		new Thread(loadRunnable).start();
	}

	@Override
	public void onEvent(int type, BaseEvent data) {
		String packagename = null;
		boolean result = false;
		switch (type) {
		case 1:
			packagename = ((StringEvent) data).text;
			break;
		case 2:
			packagename = ((TaggedStringEvent) data).text;
			break;
		case 4:
			result = ((FlaggedStringEvent) data).flag;
			packagename = ((FlaggedStringEvent) data).text;
			break;

		}
		if (type == 1 || type == 2
				|| type == 4) {
			// A type 4 event whose flag is true redraws the buttons whatever package it names;
			// otherwise the package has to equal the one on show.
			if (result
					|| (appInfo != null && packagename != null && packagename
							.equals(appInfo.packageName))) {
				updateButtons();
			}
		}
		// With auto-download on, a type 1 event for this app's package starts the app.
		if (type == 1 && autoDownload && packagename != null && packagename.equals(appInfo.packageName)) {
			AppInstallHelper.launchApp(context, packagename);
		}
	}

	/**
	 * Sets the title bar text and hooks up its back, action and search listeners.
	 */
	void loadRecommendations(String className) {
		ActivityTitleHelper.setTitle(this, className, new FinishListener(this));
		ActivityTitleHelper.setActionListener(this, new DetailClickListener(this));
		ActivityTitleHelper.setSearchListener(this, new SearchClickListener(this));
	}
	
	/**
	 * Waits for the network request, because the JSON comes back from the call itself. It returns
	 * null for a null or empty id, for a Code other than "0" (after an error widget is shown) and
	 * for any exception.
	 */
	public AppInfoHolder fetchResource(String softId) {
		AppInfoHolder app_Info = null;
		try {
			String url = null;
			if (softId != null && !softId.equals("")) {
				url = ApiUrls.getSoftInfoUrl(softId);
				LogUtil2.debug("DetailActivity", "url=" + url);

				JSONObject json;
				json = NetworkApi.getJson(this, url);
				WaitDialog.hideWait();
				// parser
				String code = json.getString("Code");
				// With Code "0" the holder gets name as its title, previewUrl as its icon URL,
				// downloadUrl as its summary and a package name from MarketHelper.getTypeName(1,
				// context).
				if ("0".equals(code)) {
					app_Info = new AppInfoHolder();
					JSONObject subjson = json.getJSONObject("Result");
					String resName = subjson.getString("name");
					String amount = subjson.getString("previewUrl");
					String tips = subjson.getString("downloadUrl");
					app_Info.setPackageName(MarketHelper
							.getTypeName(1, context));
					app_Info.setTitle(resName);
					app_Info.setSummary(tips);
					app_Info.setIconUrl(amount);
				} else {
					WidgetHelper.showWidget(context,
							R.string.market_common_request_error);
				}
			}
		} catch (Exception e) {
			if (context != null) {
				WidgetHelper.showWidget(context,
						R.string.market_common_request_error);
			}
			e.printStackTrace();
		}
		return app_Info;
	}

	/**
	 * The loading container has already been taken out by the callback, so the info view is the
	 * only child; it takes the full width and is as tall as its content.
	 */
	void addDetailView() {
		ViewGroup.LayoutParams rparams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		contentLayout.addView(buildInfoView(), rparams);
	}

	/**
	 * Must run before anything uses contentLayout or the buttons; onCreate calls it before adding
	 * the loading view to contentLayout.
	 */
	void bindViews() {
		contentLayout = (RelativeLayout) findViewById(R.id.market_content);

		pauseButton = (TextView) findViewById(R.id.market_btn_pause);
		cancelButton = (TextView) findViewById(R.id.market_btn_cancel);
		downloadButton = (ProgressButton) findViewById(R.id.market_detailstate);
		loadRecommendations("");
	}

	/**
	 * Runs first after the data loads and again each time DetailHandler gets a message, creating
	 * new listeners every time; it needs resourceBean.resId to be filled already.
	 */
	void initButtons() {
		pauseButton.setOnClickListener(new InstallClickListener(this));

		cancelButton.setOnClickListener(new DownloadClickListener(this));

		downloadButton.progressStyle = 15;
		downloadButton.state = 15;
		downloadButton.radius = 45;
		downloadButton.resetPercent();
		downloadButton.label = context
				.getString(R.string.market_download_tip_pause);
		downloadButton.setTag(resourceBean.resId);
		AppButtonHelper.refreshButton(context, resourceBean, downloadButton);
		downloadButton.setListener(new RetryListener(this));

		downloadButton.setOnClickListener(new UpdateClickListener(this));
		// Sets the pause and cancel buttons to match the current status.
		updateButtons();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.market_detail_soft_page);

        // getExtras() is dereferenced without a check, so the activity has to be started with at
        // least one extra.
        this.url = getIntent().getExtras().getString("URL");

        
        this.resId  = getIntent().getExtras().getString("RESID");
        
        this.identifier = getIntent().getExtras().getString("IDENTIFIER");
        // URL has priority, then RESID, then IDENTIFIER: with no URL and RESID "123", the request
        // goes to ApiUrls.getResourceDetailUrl("123").
        if (this.url == null) {
	        if (resId != null) {
	        	this.url = ApiUrls.getResourceDetailUrl(resId);
	        } else {
	        	this.url = ApiUrls.getDetailUrl(identifier);
	        }
        }
		bindViews();
		loadingView = new LoadingView(this);
		contentLayout.addView(loadingView.getContainer());
		loadData(this.url);
		// The listeners are added only after the load has started, and all three types are removed
		// in onDestroy.
		EventBus.addListener(1, this);
		EventBus.addListener(2, this);
		EventBus.addListener(4, this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The package handler is registered only after a successful load, so there is nothing to
		// unregister while appInfo is still null.
		if(appInfo!=null){
			PackageChangeReceiver
			.unregisterHandler(appInfo.packageName);
		}
		EventBus.removeListener(1, this);
		EventBus.removeListener(4, this);
		EventBus.removeListener(2, this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		LogUtil2.debug(DetailActivity.class.getSimpleName(), "keyCode="+keyCode);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
}
