/*
 * Fetches a list of image URLs through the shared ImageLoader and reports once, with a
 * URL-to-bitmap map, after every non-empty URL has either loaded or failed.
 */
package com.ralrazo.UI.baidu.push;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BitmapBatchLoader {
	int pendingCount = 0;
	HashMap<String,Bitmap> bitmaps = new HashMap<String, Bitmap>();
	BitmapsLoadedCallback callback;
	
	public void loadImages(List<String> urls,BitmapsLoadedCallback callback){
		this.callback = callback;
		pendingCount = 0;
		for(String url : urls){
			if(url != null && url.length() != 0){
				pendingCount++;
			}
		}
		// With no usable URL, e.g. a list of only null or empty strings, the callback fires at
		// once with an empty map.
		if(pendingCount == 0){
			callback.onBitmapsLoaded(null,null,bitmaps);
		}
		for(String url : urls){
			if(url != null && url.length() != 0){
				ImageLoader.getInstance().loadImage(url,new BitmapLoadListener(this, url));
			}
		}
	}
}
