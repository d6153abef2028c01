/*
 * Runnable that loads a bitmap from its source and posts it to the handler set beforehand as
 * message 0, unless cancel() was called first.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapLoadTask implements Runnable {
	private static final int MSG_LOADED = 0;

	private Context context;
	private BitmapSource source;
	private BitmapHandler handler;
	private boolean cancelled = false;

	public BitmapLoadTask(Context context, BitmapSource source) {
		this.source = source;
		this.context = context;
	}

	public void cancel() {
		this.cancelled = true;
	}

	/**
	 * Sending through the handler moves delivery onto the handler's looper thread; with no handler
	 * the result is dropped.
	 */
	public void sendResult(Bitmap b) {
		if (handler != null && !cancelled)
			handler.sendMessage(handler.obtainMessage(MSG_LOADED, b));
	}

	public void setHandler(BitmapHandler handler) {
		this.handler = handler;
	}

	public BitmapSource getSource() {
		return source;
	}

	@Override
	public void run() {
		if (source != null) {
			sendResult(source.loadBitmap(context));
			// The context is released after one load, so a second run hands null to the source.
			context = null;
		}

	}
}
