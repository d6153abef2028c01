/*
 * Handler that restarts the owner's round animation view on each message, then queues message 0 on
 * the owner's timer handler 3000 ms later.
 */
package com.ralrazo.UI.weather;

import android.os.Handler;
import android.os.Message;

import com.ralrazo.R;
import com.ralrazo.scenelib.customeview.RoundAnimationView;

class RoundAnimationHandler extends Handler {
	final UIWeatherHomeAty owner;

	RoundAnimationHandler(UIWeatherHomeAty owner) {
		super();
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		// If the layout lacks the view, nothing is restarted or rescheduled.
		if (this.owner.findViewById(R.id.round_view) != null) {
			((RoundAnimationView)this.owner.findViewById(R.id.round_view)).restart();
			this.owner.timerHandler.sendEmptyMessageDelayed(0, 3000L);
		}

	}
}
