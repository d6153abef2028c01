package com.ralrazo.UI.baidu.push;

import android.graphics.Bitmap;
import android.view.View;

class BitmapLoadListener implements	com.ralrazo.scenelib.thirdparty.a.b.a.d{
	private final String url;
	final BitmapBatchLoader owner;

	BitmapLoadListener(BitmapBatchLoader owner,String url){
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void a(String imageUri, View view) {
	}

	@Override
	public void b(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view,
			Bitmap loadedImage, String imagePath) {
		
		owner.pendingCount --;
		owner.bitmaps.put(url, loadedImage);
		
		if(owner.pendingCount <=0){
			owner.callback.onBitmapsLoaded(null,null,owner.bitmaps);
		}
	}

	@Override
	public void a(String imageUri, View view,
			com.ralrazo.scenelib.thirdparty.a.b.a.a_2 failReason) {
		
		owner.pendingCount --;
		
		if(owner.pendingCount <=0){
			owner.callback.onBitmapsLoaded(null,null,owner.bitmaps);
		}
	}
}
