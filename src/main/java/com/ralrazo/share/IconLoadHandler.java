/*
 * Handler that delivers a finished icon load to its IconCallback, passing the drawable carried in
 * the message (possibly null) along with the icon path of its item.
 */
package com.ralrazo.share;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.ralrazo.CommData.SoftTypeInfo;

class IconLoadHandler extends Handler {
	
	private final IconCallback callback;
	final IconLoader loader;
	private final SoftTypeInfo info;

	IconLoadHandler(IconLoader loader, IconCallback callback, SoftTypeInfo info) {
		this.loader = loader;
		this.callback = callback;
		this.info = info;
	}

	@Override
	public void handleMessage(Message msg) {
		callback.onIconLoaded((Drawable) msg.obj, info.getIconPath());
	}
}
