/*
 * Per-URL listener for BitmapBatchLoader. Each success or failure decrements the owner's shared
 * pendingCount. The result that brings the count to zero passes the collected map to the owner's
 * callback, so failed URLs simply have no entry.
 */
package com.ralrazo.UI.baidu.push;

import android.graphics.Bitmap;
import android.view.View;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BitmapLoadListener implements	ImageLoadingListener{
	private final String url;
	final BitmapBatchLoader owner;

	BitmapLoadListener(BitmapBatchLoader owner,String url){
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		
		owner.pendingCount --;
		// Keyed by the URL the batch requested, not the loader's imageUri, so
		// NotificationBitmapCallback can look it up with the same string.
		owner.bitmaps.put(url, loadedImage);
		
		if(owner.pendingCount <=0){
			owner.callback.onBitmapsLoaded(null,null,owner.bitmaps);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		
		owner.pendingCount --;
		
		if(owner.pendingCount <=0){
			owner.callback.onBitmapsLoaded(null,null,owner.bitmaps);
		}
	}
}
