/*
 * Fills the app header of a message detail panel from a MessageViewModel. refresh sets the app
 * name and makes the header clickable for most app ids. It then asks PlatformManager for the app
 * icon and passes an IconCallback that holds this binder.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

import com.nd.commplatform.message.widget.NdSysMessageAppView;

public class MessageViewBinder implements View.OnClickListener {

	NdSysMessageAppView appView;
	MessageViewModel messageModel;
	
	public MessageViewBinder(NdSysMessageAppView appView,
			MessageViewModel messageModel) {
		this.appView = appView;
		this.messageModel = messageModel;
	}
	
	private void populate() {
		appView.appName.setText(messageModel.getAppName2());
		// Only headers whose app id differs from "110000" get this binder as their click listener.
		if (!"110000".equals(messageModel.getAppId2())) {
			appView.moreIndicator.setVisibility(View.GONE);
			appView.setOnClickListener(this);
		} else {
			appView.moreIndicator.setVisibility(View.GONE);
		}
		
		PlatformManager platformManager = PlatformManager.getInstance();
		IconCallback iconCallback = new IconCallback(this);
		// The icon comes back later through IconCallback, not as a return value.
		platformManager.loadIconFromServer(messageModel.getAppId2(), 
				messageModel.getCheckSum2(), 1, 
				appView.getContext(), iconCallback);
	}

	private void handleClick() {
	}
	
	public void refresh() {
		populate();
	}

	@Override
	public void onClick(View view) {
		handleClick();
	}

}
