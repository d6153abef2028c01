/*
 * Pairs a content page with an integer type and a mode; the constructor sets the mode to 1 and no
 * method here changes it, and all three values are read through getters.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.widget.NdFrameInnerContent;

class LoginItem {
	protected int type;
	protected NdFrameInnerContent content;
	protected int mode;
	
	public LoginItem(int type, NdFrameInnerContent content) {
		this.type = type;
		this.content = content;
		this.mode = 0x1;
		return;
	}
	
	public int getType() {
		return type;
	}
	
	public NdFrameInnerContent getContent() {
		return content;
	}
	
	public int getMode() {
		return mode;
	}
}
