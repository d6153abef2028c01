/*
 * Handler for the welcome screen: message 1 goes on to navigateNext unless needsRedirect is set,
 * and any other code is ignored.
 */
package com.ralrazo.UI;

import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {
	/**
	 * We hold onto the original instance.
	 */
	final UIWelcome activity;

	WelcomeHandler( final UIWelcome activity ) {
		this.activity = activity;
	}

	@Override
	public void handleMessage( Message msg ) {

		switch ( msg.what ) {
			// 不管加载图片是否成功，都尝试跳转进入主界面
			case 1:
				if (!this.activity.needsRedirect ) {
					this.activity.navigateNext();
				}
				break;
		}
	}
}
