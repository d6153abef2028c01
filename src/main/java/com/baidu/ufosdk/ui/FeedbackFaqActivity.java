/*
 * Builds the help-and-feedback home screen in code. It has a title bar with back and "my feedback"
 * buttons and a small red badge, a full-width feedback button, a WebView filling the rest, a
 * centred error panel with a reload button, and a loading indicator drawn over everything. At
 * creation the current network type chooses the WebView cache mode and decides whether the error
 * panel replaces the WebView. The "CHECK_WEBVIEW" preference records whether a connected start has
 * ever happened. Every listener, the WebViewClient, the JavaScript interface and FaqHandler
 * receive this activity and share the package-visible fields webView, loadingView, errorLayout,
 * badgeView and handler. onResume starts FaqLoadRunnable while UfoSDK.clientId is empty and
 * FaqSyncRunnable otherwise, and onDestroy clears UfoConfig.callback and releases
 * FeedbackManager.instance.
 */
package com.baidu.ufosdk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.ufosdk.UfoSDK;
import com.baidu.ufosdk.UfoConfig;
import com.baidu.ufosdk.device.NetworkUtils;
import com.baidu.ufosdk.util.AssetDrawableLoader;
import com.baidu.ufosdk.util.BitmapLoader;
import com.baidu.ufosdk.util.DensityUtils;
import com.baidu.ufosdk.util.FeedbackManager;

import java.io.File;
import java.util.Timer;

@SuppressLint({ "InlinedApi", "SetJavaScriptEnabled", "JavascriptInterface" })
public class FeedbackFaqActivity extends Activity {

	private RelativeLayout rootLayout;
	private Button backButton;
	private TextView titleView;
	private LinearLayout feedbackButton;
	private Button myFeedbackButton;
	private Button reloadButton;
	View loadingView;
	LinearLayout errorLayout;

	TextView badgeView;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;

	// These ids give views stable identities for RelativeLayout rules. The title bar id anchors
	// the feedback button, and the feedback button id anchors the WebView, so those pairs must not
	// collide.
	private final int backButtonId = 2131296257;
	private final int titleTextId = 2131296258;
	private final int titleBarId = 2131296259;
	private final int rootId = 2131296260;
	private final int feedbackButtonId = 2131296261;
	private final int myFeedbackButtonId = 2131296262;

	// This name is appended directly to the files-dir path to form the WebView cache and database
	// location.
	private final String cacheDirName = "UfoCacheFile";

	WebView webView;

	Timer timer;

	@SuppressLint({ "NewApi", "HandlerLeak" })
	Handler handler;
	
	// Creating the handler here guarantees it exists before onCreate calls requestData or any
	// background runnable posts to it.
	public FeedbackFaqActivity(){
		handler = new FaqHandler(this);
	}

	// Posts message 2 with no payload to FaqHandler, but only once a client id is known. With an
	// empty id it does nothing.
	final void requestData() {
		String theUid = UfoSDK.clientId;

		if (theUid.length() != 0) {
			handler.obtainMessage(2, null).sendToTarget();
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// The editor is kept in a field so the network check below can write the CHECK_WEBVIEW
		// flag.
		prefs = this.getSharedPreferences("UfoSharePreference", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		// The flag defaults to 0 when the extra is absent. It is stored in a static, so it
		// outlives this activity and is visible to all other readers of UfoConfig.
		UfoConfig.feedbackChannel = this.getIntent().getIntExtra("feedback_channel", 0);

		rootLayout = new RelativeLayout(this);
		rootLayout.setId(rootId);

		// 添加标题
		RelativeLayout titleBar = new RelativeLayout(this);
		titleBar.setId(titleBarId);
		rootLayout.setBackgroundColor(UfoConfig.WEBVIEW_BACKGROUND_COLOR);

		RelativeLayout.LayoutParams advParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		errorLayout = new LinearLayout(this); // 整体信息Layout
		errorLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		ImageView imageView = new ImageView(this);

		int imageWidth = DensityUtils.dipToPx(getApplicationContext(), 115);
		int imageHeight = DensityUtils.dipToPx(getApplicationContext(), 101);
		// The no-network image is fixed at 115x101dp.
		imageParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);

		try {
			imageView.setBackgroundDrawable(AssetDrawableLoader.loadDrawable(getApplicationContext(),
					"ufo_no_netwrok.png"));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		errorLayout.addView(imageView, imageParams);

		TextView errorTextView = new TextView(this);
		errorTextView.setPadding(0, DensityUtils.dipToPx(getApplicationContext(), 18), 0,
				DensityUtils.dipToPx(getApplicationContext(), 11));
		errorTextView.setTextSize(19);
		errorTextView.setTextColor(0xff666666);
		llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		errorTextView.setText("网络不给力，请稍后再试");

		errorLayout.addView(errorTextView, llp);

		reloadButton = new Button(this);
		reloadButton.setText("重新加载");
		reloadButton.setTextSize(16);
		reloadButton.setTextColor(0xff333333);
		// The selector pairs a default and a pressed nine-patch. If loading fails, it is logged
		// and the button keeps its stock look.
		try {
			reloadButton.setBackgroundDrawable(BitmapLoader.createNinePatchSelector(getApplicationContext(),
					"ufo_reload_btn_defult.9.png", "ufo_reload_btn_press.9.png"));
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				DensityUtils.dipToPx(getApplicationContext(), 122), DensityUtils.dipToPx(getApplicationContext(), 40));
		errorLayout.addView(reloadButton, buttonParams);

		// The error panel is centred in the root layout and starts hidden. The network check later
		// in onCreate decides whether it appears.
		advParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		advParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		rootLayout.addView(errorLayout, advParams);
		errorLayout.setGravity(Gravity.CENTER);
		errorLayout.setVisibility(View.GONE);

		backButton = new Button(this);
		backButton.setId(backButtonId);
		
		backButton.setBackgroundDrawable(BitmapLoader.createSelector(getApplicationContext(),
				"ufo_back_defult_bg.png", "ufo_back_press_bg.png"));

		int backButtonWidth = DensityUtils.dipToPx(getApplicationContext(), 50);
		int backButtonHeight = DensityUtils.dipToPx(getApplicationContext(), 50);
		
		RelativeLayout.LayoutParams backButtonParam = new RelativeLayout.LayoutParams(backButtonWidth, backButtonHeight);
		backButtonParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backButtonParam.addRule(RelativeLayout.CENTER_VERTICAL);
		titleBar.addView(backButton, backButtonParam);

		titleView = new TextView(this);
		titleView.setId(titleTextId);

		titleView.setText("帮助与反馈");
		titleView.setTextColor(UfoConfig.TITLE_TEXT_COLOR);
		titleView.setTextSize(19);
		titleView.setGravity(Gravity.CENTER);

		RelativeLayout.LayoutParams titleViewParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		titleViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleBar.addView(titleView, titleViewParam);
		

		myFeedbackButton = new Button(this);
		myFeedbackButton.setText("我的反馈");
		myFeedbackButton.setId(myFeedbackButtonId);
		myFeedbackButton.setTextColor(UfoConfig.TITLE_BUTTON_TEXT_COLOR);
		myFeedbackButton.setTextSize(16);
		myFeedbackButton.setGravity(Gravity.CENTER);
		try {
			myFeedbackButton.setBackgroundDrawable(BitmapLoader.createNinePatchSelector(getApplicationContext(),
					"ufo_myfeedback_btn_defult.9.png", "ufo_myfeedback_btn_press.9.png"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		myFeedbackButton.setPadding(0, 0, 0, 0);

		int myFeedbackWidth = DensityUtils.dipToPx(getApplicationContext(), 84);
		int myFeedbackHeight = DensityUtils.dipToPx(getApplicationContext(), 32);
		
		RelativeLayout.LayoutParams myFeedbackButtonParam = new RelativeLayout.LayoutParams(
				myFeedbackWidth,
				myFeedbackHeight);
		myFeedbackButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		myFeedbackButtonParam.addRule(RelativeLayout.CENTER_VERTICAL);
		myFeedbackButtonParam.setMargins(0, 0, DensityUtils.dipToPx(getApplicationContext(), 10), 0);

		titleBar.addView(myFeedbackButton, myFeedbackButtonParam);

		badgeView = new TextView(this);
		
		// The badge view itself is only 6dp square, so the 20dp bitmap below is scaled down to fit
		// it as a background.
		int badgeViewWidth = DensityUtils.dipToPx(getApplicationContext(), 6);
		int badgeViewHeight = DensityUtils.dipToPx(getApplicationContext(), 6);
		
		RelativeLayout.LayoutParams badgeViewParam = new RelativeLayout.LayoutParams(
				badgeViewWidth, badgeViewHeight);
		badgeView.setTextColor(Color.WHITE);
		TextView badge = badgeView;
		int badgeSize = DensityUtils.dipToPx(getApplicationContext(), 20);
		// The circle is centred at half the bitmap size with the same radius, so it touches all
		// four edges. For example, at density 2, badgeSize = 40px and the circle has centre
		// (20,20) and radius 20. Integer division rounds odd sizes down.
		Bitmap badgeBitmap = Bitmap.createBitmap(badgeSize, badgeSize, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(badgeBitmap);
		canvas.drawColor(0xffffff);
		Paint paint = new Paint();
		paint.setColor(0xffe8534f);
		canvas.drawCircle(badgeSize / 2, badgeSize / 2, badgeSize / 2, paint);
		badge.setBackgroundDrawable(new BitmapDrawable(badgeBitmap));
		badgeView.setGravity(Gravity.CENTER);
		// The badge stays hidden here, so showing it is left to other code that holds badgeView.
		badgeView.setVisibility(View.GONE);

		badgeViewParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Offsets the badge 12dp from the top and the right so it sits near the corner of the
		// title bar.
		badgeViewParam.setMargins(0, DensityUtils.dipToPx(getApplicationContext(), 12),
				DensityUtils.dipToPx(getApplicationContext(), 12), 0);

		titleBar.addView(badgeView, badgeViewParam);

		try {
			Bitmap navBackground = BitmapLoader.loadBitmap(getApplicationContext(),
					"ufo_nav_bg.png");
			titleBar.setBackgroundDrawable(new BitmapDrawable(navBackground));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The title bar is 50dp tall and pinned to the top, and the feedback button is laid out
		// below it.
		int titleLayoutHeight = DensityUtils.dipToPx(getApplicationContext(), 50);
		
		RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, titleLayoutHeight);
		relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rootLayout.addView(titleBar, relativeLayoutParams);

		feedbackButton = new LinearLayout(this);
		ImageView animImage = new ImageView(this);
		animImage.setMinimumHeight(DensityUtils.dipToPx(getApplicationContext(), 25));
		animImage.setMinimumWidth(DensityUtils.dipToPx(getApplicationContext(), 25));

		animImage.setScaleType(ImageView.ScaleType.FIT_XY);

		RelativeLayout.LayoutParams animImageParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		try {
			animImage.setImageBitmap(BitmapLoader.loadFeedbackIcon(getApplicationContext()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		feedbackButton.addView(animImage, animImageParams);

		TextView feedbackText = new TextView(this);
		RelativeLayout.LayoutParams feedbackTextViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		feedbackText.setTextColor(UfoConfig.FEEDBACK_BUTTON_TEXT_COLOR);
		feedbackText.setText("我要反馈");

		feedbackText.setTextSize(19);
		feedbackText.setPadding(DensityUtils.dipToPx(getApplicationContext(), 10), 0, 0, 0);
		feedbackTextViewParams.addRule(RelativeLayout.CENTER_VERTICAL);

		feedbackButton.addView(feedbackText, feedbackTextViewParams);

		feedbackButton.setId(feedbackButtonId);

		try {
			feedbackButton.setBackgroundDrawable(BitmapLoader.createNinePatchSelector(getApplicationContext(),
					"ufo_feedback_btn_defult.9.png", "ufo_feedback_btn_press.9.png"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		int feedbackButtonHeight = DensityUtils.dipToPx(getApplicationContext(), 50);
		RelativeLayout.LayoutParams feedbackButtonParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, feedbackButtonHeight);
		feedbackButtonParams.addRule(RelativeLayout.BELOW, titleBar.getId());
		// Side margins are half the vertical ones: 10dp left and right, 20dp above and below. At
		// density 1.5, that gives 30px vertically and 15px on each side.
		int feedbackButtonMargins = DensityUtils.dipToPx(getApplicationContext(), 20);
		feedbackButtonParams.setMargins(feedbackButtonMargins / 2, feedbackButtonMargins, feedbackButtonMargins / 2,
				feedbackButtonMargins);
		feedbackButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

		rootLayout.addView(feedbackButton, feedbackButtonParams);

		// 添加WebView
		webView = new WebView(this);
		// Build.VERSION.SDK is parsed as a string. On API 11 and later the WebView is forced to a
		// software layer.
		if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// Combining BELOW and ALIGN_PARENT_BOTTOM stretches the WebView over the whole space from
		// under the feedback button to the screen bottom.
		webViewParams.addRule(RelativeLayout.BELOW, feedbackButton.getId());
		webViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rootLayout.addView(webView, webViewParams);

		RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(buttonParams);
		setContentView(rootLayout);

		// The loading view is added after setContentView and after all other children, so it draws
		// on top of the WebView and the error panel.
		loadingView = DensityUtils.createLoadingView(this, "正在加载...");

		int loadingViewWidth = DensityUtils.dipToPx(getApplicationContext(), 130);
		RelativeLayout.LayoutParams loadingViewParams = new RelativeLayout.LayoutParams(
				loadingViewWidth, LayoutParams.WRAP_CONTENT);
		loadingViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		rootLayout.addView(loadingView, loadingViewParams);

		WebSettings settings = webView.getSettings();

		settings.setJavaScriptEnabled(true);
		// The "ufo" bridge is added only on API 17 and later, where JavaScript can reach only
		// methods annotated with @JavascriptInterface.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.addJavascriptInterface(new UfoJavaScriptInterface(this), "ufo");
		}

		// Any network type string containing "UNKNOWN" or "NONE" counts as offline. In that case
		// the WebView reads from cache first, and the loading indicator is hidden at once.
		if (NetworkUtils.getNetworkType(getApplicationContext()).contains("UNKNOWN")
				|| NetworkUtils.getNetworkType(getApplicationContext()).contains("NONE")) {
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

			// The error panel replaces the WebView only while CHECK_WEBVIEW is still at its
			// default of true, meaning no connected start has been recorded. After one has,
			// offline starts show whatever the WebView can serve from its cache.
			if (prefs.getBoolean("CHECK_WEBVIEW", true)) {
				errorLayout.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);
			}
			loadingView.setVisibility(View.GONE);
		} else {
			// A connected start clears the flag for good, because nothing here sets it back to
			// true. commit writes synchronously before the screen continues.
			prefsEditor.putBoolean("CHECK_WEBVIEW", false);
			prefsEditor.commit();

			errorLayout.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		}

		// 开启缓存
		webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
		// Both paths are built from the same files directory. The one from the activity is created
		// if missing, with mkdir creating only the last path component and its result ignored,
		// while the one from the application context is given to the WebView.
		String appCachePath = getApplicationContext().getFilesDir().getAbsolutePath() + cacheDirName;
		String appSaveCachePath = getFilesDir().getAbsolutePath() + cacheDirName;
		File cachePath = new File(appSaveCachePath);
		if (!cachePath.exists()) {
			cachePath.mkdir();
		}

		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath(appCachePath);
		webView.getSettings().setAppCachePath(appCachePath);
		webView.getSettings().setAppCacheEnabled(true);

		// Page-load events go to FaqWebViewClient, which receives this activity and can therefore
		// reach the loading and error views.
		webView.setWebViewClient(new FaqWebViewClient(this));

		backButton.setOnClickListener(new FaqBackClickListener(this));
		myFeedbackButton.setOnClickListener(new FaqMyFeedbackClickListener(this));
		feedbackButton.setOnClickListener(new FaqFeedbackClickListener(this));
		reloadButton.setOnClickListener(new ReloadClickListener(this));

		// requestData repeats this emptiness check, so the guard here only skips the call.
		if (UfoSDK.clientId.length() != 0) {
			requestData();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The callback is static, so clearing it stops it from being held or invoked after this
		// screen is gone.
		UfoConfig.callback = null;

		if (FeedbackManager.instance != null) {
			FeedbackManager.instance.release();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity and is still passed on to the default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, so a background load or sync thread is started each time the
		// screen returns to the foreground.
		if (UfoSDK.clientId.length() == 0) {
			new Thread(new FaqLoadRunnable(this)).start();
		} else {
			new Thread(new FaqSyncRunnable(this)).start();
		}
	}
}
