/*
 * Click handler for the welcome banner. When the loading info has a target URL, it reports the
 * banner, resolves the URL to an intent, starts it and sets needsRedirect, which stops
 * WelcomeDelayTask and WelcomeHandler from navigating.
 */
package com.ralrazo.UI;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ralrazo.Control.UrlIntentRouter;

class WelcomeBannerClickListener implements View.OnClickListener {
	/**
	 * We hold onto the original instance.
	 */
	final UIWelcome activity;
	
	WelcomeBannerClickListener( final UIWelcome activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if ( this.activity.loadingInfo != null && !TextUtils.isEmpty( this.activity.loadingInfo.targetUrl ) ) {
			this.activity.reportLoadingShown( this.activity.loadingInfo );
			Intent intent = UrlIntentRouter.resolveIntent( this.activity, this.activity.loadingInfo.targetUrl );
			// An unresolvable URL leaves needsRedirect false, so normal navigation still happens.
			if ( intent != null ) {
				this.activity.startActivity(intent);
				this.activity.needsRedirect = true;
			}
		}
	}
}
