/*
 * Opens the contact-pick flow for the popup, using the tapped view's context to start it.
 */
package com.nd.android.snsshare;

import android.view.View;

class SocialShareClickListener implements View.OnClickListener {
	final SharePopupWindow popup;
	SocialShareClickListener(SharePopupWindow share){
		popup = share;
	}
	
	public void onClick(View v) {
		popup.showSocialShareActivity(v.getContext());
		
	}
}
