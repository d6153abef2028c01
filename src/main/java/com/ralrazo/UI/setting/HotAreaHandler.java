/*
 * Main-thread handler that, on message 0 from HotAreaLoadTask, refreshes the selected app and
 * hides the progress bar; other message codes are ignored.
 */
package com.ralrazo.UI.setting;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralrazo.R;

class HotAreaHandler extends Handler {

	final UIHotAreaAppListAty activity ;
	
	HotAreaHandler( final UIHotAreaAppListAty activity ){
		this.activity = activity ;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.refreshSelected();
			activity.findViewById(R.id.process_bar).setVisibility(View.GONE);
			break;
		}
	}
}
