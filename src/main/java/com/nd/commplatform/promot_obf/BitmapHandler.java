/*
 * Handler that casts each message's object to a Bitmap and passes it to onBitmapReceived, which
 * subclasses override.
 */
package com.nd.commplatform.promot_obf;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

public class BitmapHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {

		onBitmapReceived((Bitmap) msg.obj);
	}
	
	public void onBitmapReceived(Bitmap b){}
}
