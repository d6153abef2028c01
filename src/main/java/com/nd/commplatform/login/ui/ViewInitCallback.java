/*
 * When the register content becomes invisible with reason 1, it removes pending message 31314341
 * from the owner's handler and drops the handler; other reasons do nothing.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.widget.NdFrameInnerContent.OnInvisibleListener;

final class ViewInitCallback implements OnInvisibleListener {
	final RegisterInnerContent owner;
	
	ViewInitCallback(RegisterInnerContent owner) {
		this.owner = owner;
	}
	
	@Override
	public void onInvisible(int reason) {
		if (reason == 1) {
			if (owner.handler != null) {
				owner.handler.removeMessages(31314341);
				owner.handler = null;
			}
		}
	}
}
