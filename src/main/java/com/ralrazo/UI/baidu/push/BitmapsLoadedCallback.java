/*
 * Receives a batch result; BitmapBatchLoader fills only the bitmap map and passes null for the
 * other two.
 */
package com.ralrazo.UI.baidu.push;

import android.graphics.Bitmap;
import android.view.View;

import java.util.HashMap;

public interface BitmapsLoadedCallback {
	void onBitmapsLoaded(HashMap<String,String> mediaUrls,HashMap<String,View> views,HashMap<String,Bitmap> bitmaps);
}
