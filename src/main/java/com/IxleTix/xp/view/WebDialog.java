/*
 * Translucent dialog that fills the window and shows a web page inside an inflated layout, with a
 * spinning loading image and a back button. The constructor sizes the window and sets the layout.
 * When a URL is given, it also starts the spinner, configures the WebView with helper clients that
 * each receive this dialog, loads the page and wires the back button. stopLoadingAnimation is
 * package-visible and clears the spinner and hides its image.
 */
package com.IxleTix.xp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.IxleTix.common.Logger;
import com.IxleTix.xp.config.Config;
import com.IxleTix.xp.resources.AnimResIds;
import com.IxleTix.xp.resources.ContainerResIds;
import com.IxleTix.xp.resources.ViewResIds;

public class WebDialog extends Dialog {
	Context context;
	Animation loadingAnimation;
	
	/**
	 * Both themes drop the title bar, and fullscreen is added only when Config.fullScreen is set.
	 */
	public WebDialog(Context context,String url) {
        super(context, 
        		Config.fullScreen 
        		?android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
        		:android.R.style.Theme_Translucent_NoTitleBar);
        this.context=context;
        
        // Window attributes are fetched, changed and set back so that the dialog fills the screen,
        // centered.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.gravity = Gravity.CENTER;
		getWindow().setAttributes(layoutParams);
		
		int resId=ContainerResIds.getWebviewLandingPage(context);
		RelativeLayout root = (RelativeLayout) LayoutInflater.from(context).inflate(resId, null);
		// The content must be set before any findViewById call, because every lookup below
		// searches this layout.
		getWindow().setContentView(root,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		Logger.print(Config.logTag,url);
		
		// With a null URL the layout is still shown, but the web view stays unconfigured, the
		// spinner never starts and the back button gets no listener.
		if(url!=null){
			startLoadingAnimation();
			
			WebView webview=(WebView) findViewById(ViewResIds.getWebview(this.context));
			WebSettings webSettings=webview.getSettings();  
			// JavaScript is enabled for the loaded page.
			webSettings.setJavaScriptEnabled(true); 
			webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);  
			webview.setWebChromeClient(new ChromeClient(this));
			webview.setWebViewClient(new PageClient(this));
			webview.setDownloadListener(new DownloadListener2(this));
			
			webview.loadUrl(url);
			
			findViewById(ViewResIds.getBack(this.context)).setOnClickListener(new CloseClickListener(this));
		}
	}
	
	private void startLoadingAnimation(){
		ImageView loading=(ImageView) findViewById(ViewResIds.getPb(context));
		loading.setVisibility(View.VISIBLE);
		// The animation is loaded once and reused, but the interpolator and listener are set again
		// on every start.
		if(loadingAnimation==null)loadingAnimation=AnimationUtils.loadAnimation(context, AnimResIds.getProgressBar(context));
		loadingAnimation.setInterpolator(new LinearInterpolator());
		loadingAnimation.setAnimationListener(new AnimListener(this));
		loading.startAnimation(loadingAnimation);
	}
	
	/**
	 * Clears the animation and hides the image; if nothing is running, it only hides the image.
	 */
	final void stopLoadingAnimation(){
		ImageView loading=(ImageView) findViewById(ViewResIds.getPb(context));
		loading.clearAnimation();
		loading.setVisibility(View.GONE);
	}
	
}
