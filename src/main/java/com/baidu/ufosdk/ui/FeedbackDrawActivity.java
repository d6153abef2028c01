/*
 * Builds a full-screen, portrait-only annotation screen entirely in code. It has a title bar with
 * back and next buttons, a hint strip, and a hidden sending indicator. When the launching intent
 * carries a non-empty "shot" byte array, it also adds a DrawView over that image, scaled so it
 * fits below the fixed bars. The handler is created in the constructor, so it already exists
 * before onCreate wires the click listeners that receive this activity. drawView, sendingView and
 * handler are package-visible, so same-package classes such as those listeners can reach them.
 * onResume starts FeedbackDrawConfigLoadRunnable on a new thread whenever UfoSDK.clientId is still
 * empty.
 */
package com.baidu.ufosdk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.ufosdk.UfoSDK;
import com.baidu.ufosdk.UfoConfig;
import com.baidu.ufosdk.device.ScreenUtils;
import com.baidu.ufosdk.util.AssetDrawableLoader;
import com.baidu.ufosdk.util.BitmapLoader;
import com.baidu.ufosdk.util.DensityUtils;

@SuppressLint("NewApi")
public class FeedbackDrawActivity extends Activity{


	/**
	 * Fixed view ids let RelativeLayout rules refer to sibling views. Only the title bar and hint
	 * bar ids serve as BELOW anchors here, so those two must stay distinct from each other within
	 * this layout.
	 */
	final private int containerId = 2131296260;
	final private int titleBarId = 2131296261;
	final private int hintBarId = 2131296262;
	final private int backButtonId = 2131296257;
	final private int titleTextId = 2131296258;
	final private int nextButtonId = 2131230723;
	
	DrawView drawView;
	View sendingView;
	private RelativeLayout mainLayout;
	Handler handler;
	
	private Button backButton;
	private Button nextButton;
	
	/**
	 * Runs before onCreate, so handler is non-null for every listener and runnable that is later
	 * given this activity.
	 */
	public FeedbackDrawActivity() {
		handler = new FeedbackDrawHandler(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, so these calls have to stay
		// ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// 总layout
		mainLayout = new RelativeLayout(this);
		mainLayout.setId(containerId);
		mainLayout.setBackgroundColor(0xffededed);

		// 标题
		RelativeLayout titleBar = new RelativeLayout(this);
		titleBar.setId(titleBarId);
		
		backButton = new Button(this);
		backButton.setId(backButtonId);
		Context context = this.getApplicationContext();
		// getIdentifier returns 0 when the drawable name is not found, and
		// setBackgroundResource(0) then leaves the button with no background.
		int resId = context.getResources().getIdentifier("ufo_back_defult_bg", "drawable", context.getPackageName());
		backButton.setBackgroundResource(resId);

		RelativeLayout.LayoutParams backButtonParam = new RelativeLayout.LayoutParams(
				DensityUtils.dipToPx(getApplicationContext(), 50), DensityUtils.dipToPx(getApplicationContext(), 50));
		backButtonParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backButtonParam.addRule(RelativeLayout.CENTER_VERTICAL);
		titleBar.addView(backButton, backButtonParam);

		backButton.setOnClickListener(new BackClickListener(this));

		TextView titleView = new TextView(this);
		titleView.setId(titleTextId);

		titleView.setText("反馈详情");
		titleView.setTextColor(UfoConfig.TITLE_TEXT_COLOR);
		titleView.setTextSize(19);
		titleView.setGravity(Gravity.CENTER);

		RelativeLayout.LayoutParams titleViewParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		titleViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleBar.addView(titleView, titleViewParam);

		nextButton = new Button(this);
		nextButton.setId(nextButtonId);
		nextButton.setText("下一步");
		nextButton.setTextSize(16);
		nextButton.setPadding(0,0,0,0);
		nextButton.setTextColor(UfoConfig.TITLE_BUTTON_TEXT_COLOR);
		nextButton.setGravity(Gravity.CENTER);
		// A failed asset load is only logged, and the button keeps its default background. The
		// same holds for the title bar image below.
		try {
			nextButton.setBackgroundDrawable(AssetDrawableLoader.loadDrawable(getApplicationContext(),
					"ufo_myfeedback_btn_defult.9.png"));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		nextButton.setTextSize(15);
		RelativeLayout.LayoutParams myFeedbackButtonParam = new RelativeLayout.LayoutParams(
				DensityUtils.dipToPx(getApplicationContext(), 51), RelativeLayout.LayoutParams.MATCH_PARENT);
		myFeedbackButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		myFeedbackButtonParam.addRule(RelativeLayout.CENTER_VERTICAL);
		myFeedbackButtonParam.setMargins(0, DensityUtils.dipToPx(getApplicationContext(), 9), 
				DensityUtils.dipToPx(getApplicationContext(), 9), 
				DensityUtils.dipToPx(getApplicationContext(), 9));

		titleBar.addView(nextButton, myFeedbackButtonParam);

		try {
			titleBar.setBackgroundDrawable(new BitmapDrawable(BitmapLoader
					.loadBitmap(getApplicationContext(), "ufo_nav_bg.png")));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The title bar is 50dp tall and pinned to the top. Its height is part of the 105dp
		// subtracted in the scale calculation.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				DensityUtils.dipToPx(getApplicationContext(), 50));
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mainLayout.addView(titleBar, params);
		
		RelativeLayout.LayoutParams titleViewParam2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		titleViewParam2.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		RelativeLayout hintBar=new RelativeLayout(this);
		hintBar.setId(hintBarId);
		TextView hintTextView=new TextView(this);
		hintTextView.setText("请在下方图片区域标注你的反馈");
		hintTextView.setTextColor(0xff333333);
		hintTextView.setTextSize(13);
		hintTextView.setGravity(Gravity.CENTER);
		hintBar.addView(hintTextView,titleViewParam2);
		
		// The 45dp hint strip sits directly under the title bar through its id.
		RelativeLayout.LayoutParams subMainLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				DensityUtils.dipToPx(getApplicationContext(), 45));
		subMainLayoutParam.addRule(RelativeLayout.BELOW, titleBar.getId());
		subMainLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mainLayout.addView(hintBar, subMainLayoutParam);

		// The sending view is added before the shot layout, so the shot layout would cover it.
		// bringToFront at the end of onCreate restores it to the top.
		sendingView= DensityUtils.createLoadingView(FeedbackDrawActivity.this, "发送中...");
		RelativeLayout.LayoutParams sendingViewParams=new RelativeLayout.LayoutParams(DensityUtils.dipToPx(getApplicationContext(), 115),RelativeLayout.LayoutParams.WRAP_CONTENT);
		sendingViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mainLayout.addView(sendingView, sendingViewParams);
		sendingView.setVisibility(View.GONE);
		
		int screenInfo[] = ScreenUtils.getScreenSize(getApplicationContext());
		int width = screenInfo[0];
		int height = screenInfo[1];
		// Here 105dp is the 50dp title bar, the 45dp hint bar and the 10dp bottom margin of the
		// shot area. For example, on a 1080x1920 screen at density 3, 105dp is 315px, so scale =
		// (1920-315)/1920 ≈ 0.836, and the image area is (int)(1080*0.836) = 902px wide.
		float scale = (float) (height - DensityUtils.dipToPx(getApplicationContext(), 105)) / (float) height;
		
		final byte[] buf = getIntent().getByteArrayExtra("shot");
		// With a null or empty extra, no drawing area is built and drawView stays null, so any
		// code that reads it must handle that case.
		if (buf != null && buf.length!=0 ) {
			RelativeLayout shotLayout = new RelativeLayout(this);
			drawView = new DrawView(this, buf, scale);

			shotLayout.setPadding(DensityUtils.dipToPx(getApplicationContext(), 2), DensityUtils.dipToPx(getApplicationContext(), 2),
					DensityUtils.dipToPx(getApplicationContext(), 2), DensityUtils.dipToPx(getApplicationContext(), 2));
			
			shotLayout.setBackgroundDrawable(new BitmapDrawable(BitmapLoader.loadBitmap(getApplicationContext(),
					"ufo_draw_bg.png")));
			
			// The width is truncated toward zero by the int cast. The height fills the shot
			// layout, whose own height fills the space below the hint bar minus the 10dp margin.
			RelativeLayout.LayoutParams drawParams = new RelativeLayout.LayoutParams((int)(width * scale), RelativeLayout.LayoutParams.MATCH_PARENT);
			drawParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			
			shotLayout.addView(drawView, drawParams);
			
			RelativeLayout.LayoutParams shotImageParams = new RelativeLayout.LayoutParams((int) (width * scale),
					RelativeLayout.LayoutParams.MATCH_PARENT);
			shotImageParams.setMargins(0, 0, 0, DensityUtils.dipToPx(getApplicationContext(), 10));
			shotImageParams.addRule(RelativeLayout.BELOW, hintBar.getId());
			shotImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			mainLayout.addView(shotLayout, shotImageParams);
		}
		
		setContentView(mainLayout);
		
		// The next listener is attached only after the content view is set.
		nextButton.setOnClickListener(new NextClickListener(this));
		
		// The last view added otherwise draws on top, so this keeps the sending indicator above
		// the screenshot once it is made visible.
		sendingView.bringToFront();
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// This assumes UfoSDK.clientId is non-null. An empty id starts a config load every time
		// the screen resumes, until some other code fills it.
		if (UfoSDK.clientId.length() == 0) {
			new Thread(new FeedbackDrawConfigLoadRunnable(this)).start();
		}
	}
}
