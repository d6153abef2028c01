/*
 * Worker thread that gets one item's icon through IconLoader.downloadIcon, caches it under the
 * item's soft id, and posts the result to a handler.
 */
package com.ralrazo.share;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.ralrazo.CommData.SoftTypeInfo;

import java.lang.ref.SoftReference;

class IconLoadThread extends Thread {
	private final SoftTypeInfo info;
	private final Handler handler;
	final IconLoader loader;

	IconLoadThread(IconLoader loader, SoftTypeInfo info, Handler handler) {
		this.loader = loader;
		this.info = info;
		this.handler = handler;
	}

	@Override
	public void run() {
		Drawable icon = loader.downloadIcon(info.getIconPath(), info);
		// Locked because loadIcon reads the cache from another thread; a null result is stored too
		// and later counts as a miss.
		synchronized (loader.iconCache) {
			loader.iconCache.put(info.getSoftId(), new SoftReference(icon));
		}
		Message msg = handler.obtainMessage(0, icon);
		handler.sendMessage(msg);
	}
}
