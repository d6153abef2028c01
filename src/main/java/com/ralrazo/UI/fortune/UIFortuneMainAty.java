/*
 * An Android screen that shows one person's fortune on four tabs: today, tomorrow, this month and
 * this year. onCreate first asks FortuneModule for the current personal profile; if there is none
 * it opens UIPersonalInfoAty and finishes, and otherwise it binds the views and starts a
 * FortuneLoadThread for the tab given by the "type" extra. The shared field fortuneType holds the
 * active tab, and showFortune reads it to choose which page to build and fill from a FortuneInfo.
 * Tab, refresh and share clicks all go through onClick. Tab changes either slide the indicator
 * with a FortuneAnimationListener or post MESSAGE_FORTUNE_REFRESH to FortuneMainHandler.
 */
package com.ralrazo.UI.fortune;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrazo.R;
import com.ralrazo.CommData.ScheduleBlock;
import com.ralrazo.CommData.fate.FortuneInfo;
import com.ralrazo.CommData.fate.FortuneItem;
import com.ralrazo.CommData.fate.PersonInfo;
import com.ralrazo.Control.AdControl;
import com.ralrazo.Control.ControlFactory;
import com.ralrazo.Control.UrlIntentRouter;
import com.ralrazo.UI.AppUiHelper;
import com.ralrazo.UIBase.UIBaseAty;
import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.share.LoginManager;
import com.ralrazo.share.ShareHelper;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.communication.http.HttpToolKitInstance;
import com.nd.calendar.communication.http.UrlParse;
import com.nd.calendar.module.FortuneModule;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIFortuneMainAty extends UIBaseAty implements View.OnClickListener{
	/**
	 * The order of these titles matches the tabs array and the values of fortuneType, so
	 * tabTitles[fortuneType] is the title of the active tab.
	 */
	private final String[] tabTitles = new String[] { "今日运势", "明日运势", "本月运势", "今年运势" };
	private ViewGroup contentRoot;
	private View backButton;
	private TextView titleText;
	private View shareButton;
	private View progressView = null;
	private ViewGroup fortuneContainer = null;
	private FortuneCard dayPage = null;
	private LunarFortuneView monthPage = null;
	private MonthFortuneView yearPage = null;
	private View extraPanel = null;

	/**
	 * Each slot's index equals the Integer tag set in initViews, which onClick reads back as the
	 * tab number.
	 */
	private TextView[] tabs = new TextView[4];
	/**
	 * This flag makes the first-focus indicator placement in onWindowFocusChanged run only once.
	 */
	private boolean initialLoadDone = false;

	/**
	 * Looks up and wires every view this screen uses, so it must run after setContentView. Several
	 * fields it assigns are declared further down the class.
	 */
	private void initViews() {
		contentRoot = (ViewGroup) findViewById(R.id.layout_common_full_content);
		refreshText = (TextView) findViewById(R.id.tv_refresh);
		refreshIcon = findViewById(R.id.im_refresh);
		todayTabView = findViewById(R.id.divider_tab_1);
		refreshIcon.setOnClickListener(this);
		refreshText.setOnClickListener(this);
		titleText = (TextView) contentRoot.findViewById(R.id.tv_common_title);
		backButton = contentRoot.findViewById(R.id.layout_common_title_back);
		shareButton = contentRoot.findViewById(R.id.common_title_share);
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		titleText.setText(tabTitles[0]);
		fortuneContainer = (ViewGroup) findViewById(R.id.layout_fortune_content);
		detailContainer = findViewById(R.id.layout_fortune_comment);
		summaryContainer = findViewById(R.id.layout_fortune_todaysummary);
		commentLabel = (TextView) findViewById(R.id.tv_fortune_comment_label);
		todaySummaryText = (TextView) findViewById(R.id.tv_fortune_todaysummary);
		careerText = (TextView) findViewById(R.id.tv_fortune_career);
		loveText = (TextView) findViewById(R.id.tv_fortune_love);
		wealthText = (TextView) findViewById(R.id.tv_fortune_wealth);
		healthText = (TextView) findViewById(R.id.tv_fortune_health);
		starAnalysisText = (TextView) findViewById(R.id.tv_fortune_star_analysis);
		starDetailText = (TextView) findViewById(R.id.tv_fortune_star_details);
		actionButton = (Button) findViewById(R.id.btn_fortune_launch);
		scrollView = (ScrollView) findViewById(R.id.fortune_scroll);
		loadingContainer = (LinearLayout) findViewById(R.id.fortune_progress_container);
		loadingContainer.setVisibility(View.GONE);
		actionButton.setOnClickListener(this);
		tabs[0] = (TextView) findViewById(R.id.tab_fortune_day);
		tabs[1] = (TextView) findViewById(R.id.tab_fortune_day_next);
		tabs[2] = (TextView) findViewById(R.id.tab_fortune_month);
		tabs[3] = (TextView) findViewById(R.id.tab_fortune_year);
		tabBar = findViewById(R.id.scroll_indicator);
		// These tags are the only link from a clicked tab view back to its index; onClick casts
		// them to Integer.
		tabs[0].setTag(Integer.valueOf(0));
		tabs[1].setTag(Integer.valueOf(1));
		tabs[2].setTag(Integer.valueOf(2));
		tabs[3].setTag(Integer.valueOf(3));
		tabs[0].setOnClickListener(this);
		tabs[1].setOnClickListener(this);
		tabs[2].setOnClickListener(this);
		tabs[3].setOnClickListener(this);
		moreFortuneLink = (TextView) findViewById(R.id.tv_fortune_more);
		moreFortuneLink.setOnClickListener(this);
		this.moreFortuneLink.setText(Html.fromHtml("更多个人运势、姓名测试、爱情婚缘等，点击下载<font color='#593527'><u>\"龙易运势\"</u>"));
		this.downloadView = findViewById(R.id.dowload_my_fate);
		this.downloadView.setOnClickListener(this);
		this.footerText = ((TextView) findViewById(R.id.tv_fortune_foot));
	}

	/**
	 * Shows a LoginManager progress message and then starts a non-guest login, passing the result
	 * to LoginProcessListener. onPause dismisses the same progress message.
	 */
	private void refreshData(Context context) {
		LoginManager loginManager = LoginManager.getInstance(this);
		loginManager.showProgress(this, "正在加载，请稍候...");
		loginManager.loginNoGuest(context, new LoginProcessListener(this, loginManager));
	}

	/**
	 * Used as the message "what" in requestFortuneTab, with the tab index carried in arg1.
	 */
	public static final int MESSAGE_FORTUNE_REFRESH = 500;
	private boolean hasPendingRefresh = false;
	/**
	 * The active tab, from 0 to 3. It is package-private rather than private.
	 */
	int fortuneType = 0;
	private TextView todaySummaryText;
	private TextView careerText;
	private TextView loveText;
	private TextView wealthText;
	private TextView healthText;
	private TextView starAnalysisText;
	private TextView starDetailText;
	private TextView moreFortuneLink;
	private Button actionButton;
	private View tabBar;
	ScrollView scrollView;
	private TextView refreshText;
	private View refreshIcon;

	/**
	 * Chooses a page by fortuneType, creating it on first use, sets the title and binds info to
	 * it. Tabs 0 and 1 share one FortuneCard instance. Any value outside 0 to 3 returns at once
	 * and leaves the current content in place.
	 */
	void showFortune(FortuneInfo info) {
		View content;

		switch (fortuneType) {
		case 0: {
			CalendarAnalytics.onEvent(this, 160101);
			if (dayPage == null)
				dayPage = new FortuneCard(this);

			content = dayPage.getView();
			titleText.setText(tabTitles[0]);

			if (info != null) {
				detailContainer.setVisibility(View.VISIBLE);
				summaryContainer.setVisibility(View.VISIBLE);
				commentLabel.setText("本日\n简评");
				// The item at index -1 fills the summary line. Indices 0 to 3 fill career, love,
				// wealth and health further down.
				FortuneItem item = info.getYunShiExp(-1);
				if (item != null)
					todaySummaryText.setText(item.content);
				dayPage.bind(info);
			}
			break;
		}
		case 1: {
			CalendarAnalytics.onEvent(this, 160102);
			if (dayPage == null)
				dayPage = new FortuneCard(this);

			content = dayPage.getView();
			titleText.setText(tabTitles[1]);

			if (info != null) {
				detailContainer.setVisibility(View.VISIBLE);
				summaryContainer.setVisibility(View.VISIBLE);
				commentLabel.setText("本日\n简评");
				FortuneItem item = info.getYunShiExp(-1);
				if (item != null)
					todaySummaryText.setText(item.content);
				dayPage.bind(info);
			}
			break;
		}
		case 2: {
			CalendarAnalytics.onEvent(this, 160103);
			if (monthPage == null)
				monthPage = new LunarFortuneView(this);

			content = monthPage.getView();
			titleText.setText(tabTitles[2]);

			if (info != null) {
				detailContainer.setVisibility(View.VISIBLE);
				summaryContainer.setVisibility(View.VISIBLE);
				commentLabel.setText("本月\n简评");
				FortuneItem item = info.getYunShiExp(-1);
				if (item != null)
					todaySummaryText.setText(item.content);
				monthPage.bind(info);
			}
			break;
		}
		case 3: {
			CalendarAnalytics.onEvent(this, 160104);
			if (yearPage == null)
				yearPage = new MonthFortuneView(this);

			content = yearPage.getView();
			titleText.setText(tabTitles[3]);

			if (info != null) {
				// Only the year tab hides the comment and summary blocks. The other tabs make them
				// visible again when they have data.
				detailContainer.setVisibility(View.GONE);
				summaryContainer.setVisibility(View.GONE);
		        yearPage.bind(info);
			}
			break;
		}
		default:
			return;
		}

		// The container is always cleared, but the page view is added back only when info is
		// non-null. A null info therefore leaves an empty area and blanks the four aspect texts.
		fortuneContainer.removeAllViews();
		if (info != null) {
			fortuneContainer.addView(content);

			setTextOrEmpty(wealthText, info.getYunShiExp(2));
			setTextOrEmpty(careerText, info.getYunShiExp(0));
			setTextOrEmpty(loveText, info.getYunShiExp(1));
			setTextOrEmpty(healthText, info.getYunShiExp(3));

			// The star texts change only when fateInfo, its title and its detail are all non-null.
			// Otherwise the previous tab's text stays.
			if ((info.fateInfo != null) && (info.fateInfo.title != null) && (info.fateInfo.detail != null)) {
				String title = info.fateInfo.title.replace("。", "");
				// Example: "甲，命宫主星为乙。" first loses "。", then becomes "甲" + newline + eight spaces
				// + "主星乙".
				String detail = info.fateInfo.detail.replace("。", "")
						.replace("，命宫主星为", "\n        主星")
						.replace("，借对宫星", "\n借对宫星");
				starAnalysisText.setText("        " + title + "\n");
				starDetailText.setText("        " + detail + "\n");
			}
			scrollView.setVisibility(View.VISIBLE);
			scrollView.scrollTo(0, 0);
		} else {
			setTextOrEmpty(wealthText, null);
			setTextOrEmpty(careerText, null);
			setTextOrEmpty(loveText, null);
			setTextOrEmpty(healthText, null);
		}

		if (progressView != null)
			progressView.setVisibility(View.GONE);
	}

    /**
     * The ViewStub is inflated on the first request to show the panel, and the result is cached in
     * extraPanel so inflation happens once. The panel's button leads to refreshData through
     * onClick.
     */
    void setExtraPanelVisible(boolean visible)
    {
        if (visible)
        {
            if (extraPanel == null)
            {
                extraPanel = ((ViewStub)findViewById(R.id.layout_fortune_extra_panel)).inflate();
                extraPanel.findViewById(R.id.btn_download_joke).setOnClickListener(this);
            }
            extraPanel.setVisibility(View.VISIBLE);
        }
        else if (extraPanel != null)
        {
            extraPanel.setVisibility(View.GONE);
        }
    }

	PersonInfo currentPersonal = null;

	private void readIntentAndLoad() {
		// With no "type" extra the screen opens on tab 0.
		fortuneType = getIntent().getIntExtra("type", 0);

		loadFortuneAsync(fortuneType);

		initSettings();
	}

	Context appContext;
	FortuneModule fortuneModule;
	View todayTabView;
	View summaryContainer;
	private TextView commentLabel;
	LinearLayout loadingContainer;
	private View detailContainer;
	/**
	 * Clears downloadUrl and hides the download view before the thread starts. The download click
	 * stays inactive until downloadUrl is set to a non-empty value again.
	 */
	private void loadFortuneAsync(int type) {
		downloadUrl = "";

		loadingContainer.setVisibility(View.GONE);
		loadingContainer.removeAllViews();


		this.downloadView.setVisibility(View.GONE);


		Thread loadThread = new FortuneLoadThread(this, type);
		loadThread.start();
	}

	/** The tab indicator has slid to position: that tab's fortune is loaded. */
	final void onSwitchAnimationEnd(int position) {
		fortuneType = position;
		loadFortuneAsync(position);
	}

	/**
	 * With smooth set, the indicator is animated and the load is attached to the animation.
	 * Otherwise the index is posted to messageHandler in arg1.
	 */
	final void requestFortuneTab(int index, boolean smooth) {
		if (smooth) {
			updateTabSelection(index, true);
		} else {
			Message msg = messageHandler.obtainMessage(MESSAGE_FORTUNE_REFRESH, index, 0);
			messageHandler.sendMessage(msg);
		}
	}

	/**
	 * Renders the title area, tab bar and fortune header into one bitmap and hands it to
	 * ShareHelper. The share button is disabled during the capture, and the finally block
	 * re-enables it on every path.
	 */
	private void shareFortuneImage() {
		Bitmap bitmap = null;
		this.shareButton.setEnabled(false);
		this.shareButton.setPressed(false);
		this.shareButton.setFocusable(false);
		try {
			View headView = findViewById(R.id.layout_fortune_content_head);
			View tabBarView = findViewById(R.id.layout_fortune_tab_bar);
			FrameLayout frameLayout = (FrameLayout) findViewById(R.id.layout_common_frame);

			int[] location = new int[2];
			scrollView.getLocationInWindow(location);
			int top = location[1];
			this.contentRoot.getLocationInWindow(location);
			int rootTop = location[1];
			int headHeight = headView.getMeasuredHeight();
			int width = this.contentRoot.getMeasuredWidth();
			// The height is the gap from contentRoot's top to scrollView's top, plus the header
			// height and the frame's bottom padding. Example: scrollView at y=300, root at y=50,
			// header 400 and padding 10 give 250+400+10 = 660.
			int height = 0 + (top - rootTop + headHeight) + frameLayout.getPaddingBottom() - 0;
			System.gc();
			// RGB_565 uses two bytes per pixel, half of ARGB_8888.
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

			// Title bar, tab bar and fortune header are drawn one below another
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(Color.WHITE);
			this.contentRoot.draw(canvas);

			// Each section is drawn below the previous one by shifting the canvas down by that
			// section's measured height.
			canvas.translate(0, this.contentRoot.getMeasuredHeight());


			tabBarView.draw(canvas);
			canvas.translate(0, tabBarView.getMeasuredHeight());


			headView.draw(canvas);


			ShareHelper.getInstance(this).shareFortune(this.controller,
					headView, bitmap, fortuneType, fortuneInfo);

		} catch (Exception e) {
			if (bitmap != null)
				bitmap.recycle();

			return;

		} catch (OutOfMemoryError outOfMemoryError) {
			Toast.makeText(this,
					"系统内存不足，请退出软件后重试！",
					Toast.LENGTH_LONG).show();

			if (bitmap != null)
				bitmap.recycle();

			System.gc();
		} finally {
			this.shareButton.setEnabled(true);
			System.gc();
		}
	}

	private void initSettings() {
	}

	FortuneInfo fortuneInfo = null;

	TextView footerText;
	Handler messageHandler = new FortuneMainHandler(this);

	/**
	 * Returns the cached ad holder for a tab index, or builds one with a GET that runs on the
	 * calling thread. The query tag is index + 1, so index 2 sends tag=3. The holder is cached
	 * even when the request does not succeed, so later calls for that index reuse it without
	 * fetching again.
	 */
	FortuneAdHolder fetchAdHolder(int index) {
		FortuneAdHolder holder = (FortuneAdHolder) adCache.get(index);
		if (holder == null) {
			holder = new FortuneAdHolder(this);
			StringBuilder urlBuilder = new StringBuilder("http://weather.example/api/?act=304&tag=");
			urlBuilder.append(Integer.toString(index + 1));
			UrlParse urlParse = new UrlParse(
					urlBuilder.toString());
			HttpToolKit httpToolKit = HttpToolKitInstance.getInstance(this.appContext);
			StringBuffer buffer = new StringBuffer();
			int result = httpToolKit.DoGet(urlParse.toString(), buffer);
			AdControl adControl = ControlFactory.getInstance(this);
			if (result == HttpToolKit.SERVER_SUCCESS)
				try {
						JSONObject response = new JSONObject(buffer.toString());
						JSONArray ads = response.optJSONArray("ads");
						if ((ads != null) && (ads.length() > 0)) {
							for (int i = 0; i < ads.length(); i++) {
								JSONObject adJson = ads.optJSONObject(i);
								if (adJson != null) {
									ScheduleBlock adItem = new ScheduleBlock();
									adItem.parse(adJson);
									// Every parsed ad is passed to the ad settings' close-status
									// handling, whatever its position id.
									adControl.getAdSettings().asynCloseStatus(
											adItem);
									// Only ads whose positionId is "231" or "232" are kept. A
									// later ad with the same id replaces an earlier one.
									if ("231".equals(adItem.positionId))
										holder.topAd = adItem;
									else if ("232".equals(adItem.positionId))
										holder.bottomAd = adItem;
								}
							}
						}
				} catch (JSONException jsonException) {
					// After the remove, the put below still caches the holder, along with any ads
					// parsed before the error.
					adCache.remove(Integer.valueOf(index));
					jsonException.printStackTrace();
				}
			adCache.put(index, holder);
		}

		return holder;
	}

	/**
	 * An index of -1 becomes 0 with no listener, so the indicator moves but no load is triggered
	 * here. A listener is attached only for a real index with scroll set.
	 */
	public void updateTabSelection(int index, boolean scroll) {
		FortuneAnimationListener fortuneAnimationListener = null;

		if (index != -1) {
			if (scroll)
				fortuneAnimationListener = new FortuneAnimationListener(this, index);
		} else {
			index = 0;
		}
		AppUiHelper.slideToTab(tabBar, tabs, index, fortuneAnimationListener);
	}

	/**
	 * A null item or null content clears the text, so stale text from another tab never stays.
	 */
	final void setTextOrEmpty(TextView textView, FortuneItem fortuneItem) {
		if ((fortuneItem != null) && (fortuneItem.content != null)) {
			textView.setText(fortuneItem.content);
		} else {
			textView.setText("");
		}
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.layout_common_title_back:
			this.finish();
			break;
		case R.id.common_title_share:
			if (this.fortuneInfo == null) {
				Toast.makeText(this , "运势不完整，无法分享", Toast.LENGTH_SHORT).show();
			}else {
				this.shareFortuneImage();
			}
			break;
		case R.id.im_refresh:
		case R.id.tv_refresh:
			// Refresh reloads the current tab through the same animated path that a tab click
			// uses.
			requestFortuneTab(this.fortuneType, true);
			break;
		case R.id.tab_fortune_day:
		case R.id.tab_fortune_day_next:
		case R.id.tab_fortune_month:
		case R.id.tab_fortune_year:
			requestFortuneTab(((Integer)view.getTag()).intValue(), true);
			break;
		case R.id.tv_fortune_more:
			// An empty string is passed as the app argument.
			AppUiHelper.launchOrDownloadApp(this, "");
			break;
		case R.id.btn_download_joke:
			refreshData(this);
			break;
		case R.id.dowload_my_fate:
			// The intent is started only when downloadUrl is non-empty and UrlIntentRouter
			// resolves it to a non-null intent.
			if (!TextUtils.isEmpty(downloadUrl)) {
				Intent intent = UrlIntentRouter.resolveIntent(appContext, this.downloadUrl);
				if (intent != null) {
					appContext.startActivity(intent);
				}
			}
			break;
		}
	}

	String downloadUrl;

	View downloadView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CalendarAnalytics.onEvent(this, 160006);
		// appContext is the activity itself, and onClick starts intents through it.
		this.appContext = this;
		long uid = LoginManager.getInstance(this.getApplicationContext()).getUapUid();
		// controller comes from UIBaseAty and must be ready before this line.
		this.fortuneModule = this.controller.getFortuneModule();
		this.currentPersonal = this.fortuneModule.getCurrentPersonal(uid);
		if (this.currentPersonal == null) {
			Intent intent = new Intent(this, UIPersonalInfoAty.class);
			this.startActivity(intent);
			this.finish();
			return;
		}
		// The layout is set only after a profile exists, so the redirect path never inflates
		// views.
		setContentView(R.layout.fortune_main);
		initViews();
		readIntentAndLoad();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only id 0 builds a cancelable progress dialog. Any other id returns null.
		ProgressDialog dialog = null;
		switch (id) {
		case 0:
			dialog = new ProgressDialog(this);
			dialog.setMessage("正在更新...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);
			break;
		default:
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		// The day page's bitmap is freed before the container drops its views.
		if (this.dayPage != null)
			dayPage.recycleBitmap();
        if (fortuneContainer != null)
            fortuneContainer.removeAllViews();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// This closes the progress message opened by refreshData, so it does not outlive the
		// visible screen.
		LoginManager.getInstance(this).dismissProgress();
	}

	@Override
	protected void onStart() {
		super.onStart();
		showMessage("Fortune");
	}

	/**
	 * A raw Hashtable keyed by the tab index. get and put box the int to Integer, and the JSON
	 * error path removes the Integer key explicitly.
	 */
	Hashtable adCache = new Hashtable();

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The first time the window gains focus, the indicator moves to the starting tab without a
		// listener. Loading was already started from onCreate.
		if ((hasFocus) && (!initialLoadDone)) {
			initialLoadDone = true;
			updateTabSelection(fortuneType, false);
		}
	}
}
