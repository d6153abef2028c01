/*
 * Handler callback that runs the ShareAction carried in msg.obj. Returning false lets the
 * Handler's own handleMessage run as well.
 */
package com.nd.android.snsshare;

import android.os.Handler;
import android.os.Message;

class ShareTaskHandler implements Handler.Callback {

	final ShareChannelByShareSDK shareChannel;

	ShareTaskHandler(ShareChannelByShareSDK sdk) {
		shareChannel = sdk;
	}

	@Override
	public boolean handleMessage(Message msg) {
		((ShareAction) msg.obj).execute();
		return false;
	}
}
