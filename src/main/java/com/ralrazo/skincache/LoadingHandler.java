/*
 * Advances the download chain on the looper of the thread that created the LoadingManager. It pops
 * the item just attempted and logs a per-type analytics event on success. It then starts the next
 * download, or the logo download once the queue is empty, clearing the downloading flag.
 */
package com.ralrazo.skincache;

import android.os.Handler;
import android.os.Message;

import com.ralrazo.CommData.LoadingInfo;
import com.ralrazo.analytics.CalendarAnalytics;

class LoadingHandler extends Handler {

	final LoadingManager manager;

	LoadingHandler(LoadingManager snow) {
		manager = snow;
	}

	public void handleMessage(Message message) {
		if (manager.pendingItems == null || manager.pendingItems.isEmpty()) {
			manager.startLogoDownload();
			manager.downloading = false;
			return;
		}

		// Index 0 is removed for both outcomes, so a failed item is dropped, not retried.
		LoadingInfo info = (LoadingInfo) manager.pendingItems.remove(0);
		if (message.what == 0) // 表明下载成功
		{
			switch (info.type) {
			case 0:
				CalendarAnalytics.onEvent(manager.context,
						100013, info.statParam);
				break;

			case 1:
				CalendarAnalytics.onEvent(manager.context,
						460004, info.statParam);
				break;

			case 2:
				CalendarAnalytics.onEvent(manager.context,
						100014, info.statParam);
				break;

			default:
				break;
			}
		}
		
		if (manager.pendingItems.size() > 0) {
			manager.startNextDownload();
		} else {
			manager.startLogoDownload();
			manager.downloading = false;
		}
	}
}
