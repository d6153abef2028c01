/*
 * For what 2, passes arg1 to the hot-area click handler; for what 5, shows the toast for flag
 * arg1. All other codes are ignored.
 */
package com.ralrazo.Widget;

import android.os.Handler;
import android.os.Message;

class WidgetProviderHandler extends Handler{
	final WidgetBaseProvider provider;
	WidgetProviderHandler(WidgetBaseProvider provider) {
		this.provider = provider;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2:
			WidgetUtils.onHotAreaClicked(provider.context, msg.arg1);
			break;
		case 5:
			WidgetUtils.showToastForFlag(provider.context, msg.arg1);
			break;
		}
	}
}
