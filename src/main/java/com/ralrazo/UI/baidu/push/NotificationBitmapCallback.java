/*
 * Bridges BitmapBatchLoader and PushNotifier by copying the loaded bitmaps for the pending
 * message's activity icon and ad image into its PushContent, then showing the notification. A URL
 * that failed to load has no map entry, so its bitmap field becomes null.
 */
package com.ralrazo.UI.baidu.push;

import android.graphics.Bitmap;
import android.view.View;

import java.util.HashMap;

class NotificationBitmapCallback implements BitmapsLoadedCallback {
	final PushNotifier notifier;

	NotificationBitmapCallback(PushNotifier notifier){
		this.notifier = notifier;
	}
	
	@Override
	public void onBitmapsLoaded(
			HashMap<String, String> mediaUrls,
			HashMap<String, View> views,
			HashMap<String, Bitmap> bitmaps) {
		notifier.pendingMessage.stat.adImgBitmap = bitmaps.get(notifier.pendingMessage.stat.adImg);
		notifier.pendingMessage.stat.activityIconBitmap = bitmaps.get(notifier.pendingMessage.stat.activityIcon);
        notifier.showNotification(notifier.pendingMessage);
	}
}
